/*
 * Picks one action by kind: 0 shows the gift dialog in the fragment's child fragment manager, with
 * the fragment as its send-success listener, and returns Unit; any other kind returns a
 * ViewModelFactory for the book id.
 */
package com.briveto.app.ui.gift.giftwall

import app.db.tasks.ViewModelFactory
import app.event.AppUtils

final class GiftWallAction(private val fragment: GiftWallFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind){
            0->{
                val dialog = AppUtils.newGiftFragment(fragment.bookId.toInt(), 28, "gift_wall")
                dialog.setOnSendGiftSuccessListener(fragment)
                dialog.show(fragment.childFragmentManager, null)
                return Unit
            }
            else -> return ViewModelFactory(fragment.bookId.toInt(),7)
        }
    }
}
