package com.elritix.data.network.model

class AdConfigItemModel
