/*
 * Builds the fan list for Epoxy. Fans ranked below 4 go together into one TopFansTopItemModel_,
 * placed first, and every other fan gets its own TopFansItemModel_ in list order. A null or empty
 * list builds no models.
 */
package com.briveto.app.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>>() {

    override fun buildModels(list: List<BookReward>?) {
        val topFans = ArrayList<BookReward>()
        val others = ArrayList<BookReward>()
        if (list != null) {
            for ((i, reward) in list.withIndex()) {
                val rank = reward.ranking
                if (rank < 4) {
                    topFans.add(reward)
                } else {
                    others.add(reward)
                }
            }
        }
        if (topFans.size > 0) {
            TopFansTopItemModel_()
                .id("topFansItem ${topFans.size}")
                .also { model ->
                    model.topList(topFans)
                }
                .also(::add)
        }
        // Ids come from userId, and Epoxy ids must be unique within one build, so two non-top
        // entries with the same userId would clash.
        if (others.size > 0) {
            for ((i, reward) in others.withIndex()) {
                TopFansItemModel_()
                    .id("topFansItem ${reward.userId}")
                    .also { model ->
                        model.bookReward(reward)
                    }
                    .also(::add)
            }
        }
    }

}
