/*
 * A required int array of sections and nothing else.
 */
package com.elritix.data.preference.network.model

data class SectionsModel(
    val sections: IntArray,
)
