package com.elritix.data.network.model

class Wz4Model
