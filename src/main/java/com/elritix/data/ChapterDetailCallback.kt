/*
 * Hands each ChapterDetailNewModel it receives to consumer unchanged, because both cases of the
 * when make the same call whatever branch holds.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

class ChapterDetailCallback(val consumer: ActionHandler, val branch: Int) :
    (ChapterDetailNewModel) -> Unit {
    override fun invoke(model: ChapterDetailNewModel) {
        when (branch) {
            0 -> consumer.invoke(model)
            else -> consumer.invoke(model)
        }
    }
}
