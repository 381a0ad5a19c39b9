package com.evbetor.app.domain

/** A list request's state for the old screens: loading, the data, or an error with its message. */
enum class ResourceState { LOADING, SUCCESS, ERROR }

class Resource<T>(val state: ResourceState, val data: T?, val message: String?) {
    constructor(data: T) : this(ResourceState.SUCCESS, data, null)
    constructor(state: ResourceState, message: String?) : this(state, null, message)
}
