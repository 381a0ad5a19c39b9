package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

/**
 * A context key for the reentrant mutex
 */
internal data class ReentrantMutexContextKey(val mutex: Mutex) :
    CoroutineContext.Key<ReentrantMutexContextElement>
