@file:JvmName("g1_2")

package androidx.compose.animation.core

import geometry.FloatRect

/**
 * Rectangle with 0.5 on every side.
 */
@JvmField
public val a: FloatRect = FloatRect(0.5f, 0.5f, 0.5f, 0.5f)

/**
 * Threshold value for each type converter.
 */
@JvmField
public val b: Any = mapOf(
    x0_2.b to 1f,
    x0_2.h to 1f,
    x0_2.g to 1f,
    x0_2.b(kotlin.jvm.internal.h_2.a) to 0.01f,
    x0_2.i to 0.5f,
    x0_2.e to 0.5f,
    x0_2.f to 0.5f,
    x0_2.c to 0.1f,
    x0_2.d to 0.1f,
)
