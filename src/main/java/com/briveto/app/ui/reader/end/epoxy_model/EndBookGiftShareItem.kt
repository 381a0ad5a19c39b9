/*
 * Epoxy model that attaches a GiftShareClickListener to each of three buttons, passing this model
 * and an index that differs by button: 0 for sendGiftButton, 1 for voteButton and 2 for
 * shareButton.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import app.binding.EndBookActionsBinding
import app.gift.GiftShareClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.briveto.app.ui.reader.end.EndControllerFunction

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookActionsBinding>() {
    @EpoxyAttribute
    lateinit var listener: EndControllerFunction

    override fun EndBookActionsBinding.bind() {
        // Each bind creates new listener objects, which replace whatever a recycled view held from
        // an earlier model.
        sendGiftButton.setOnClickListener(
            GiftShareClickListener(this@EndBookGiftShareItem, 0)
        )
        voteButton.setOnClickListener(
            GiftShareClickListener(this@EndBookGiftShareItem, 1)
        )
        shareButton.setOnClickListener(
            GiftShareClickListener(this@EndBookGiftShareItem, 2)
        )
    }
}
