package androidx.compose.animation.core

import kotlinx.coroutines.h1_2

/**
 * Represents an intent to mutate, wrapping a priority value.
 *
 * @param priority [MutatePriority] used for cancellation priorities
 * @param job job which mutates the [MutatorMutex]
 */
public class h0_2(
    @JvmField val priority: MutatePriority,
    @JvmField val job: h1_2
)
