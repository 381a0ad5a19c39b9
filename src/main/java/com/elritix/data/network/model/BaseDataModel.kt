package com.elritix.data.network.model

/** A payload wrapped under "data". */
data class BaseDataModel<T>(val data: T)
