package com.elritix.data.preference.network.model

class ReadingPrefersModel
