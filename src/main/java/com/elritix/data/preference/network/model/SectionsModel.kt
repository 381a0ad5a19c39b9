package com.elritix.data.preference.network.model

class SectionsModel
