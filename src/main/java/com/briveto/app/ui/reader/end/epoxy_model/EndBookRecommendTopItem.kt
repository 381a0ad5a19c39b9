/*
 * Epoxy model for a selectable book cover. bind loads the vertical cover with Glide, using
 * placeholder and error images. When book.checked is true it raises the card to 10f and tints it
 * colorAccent; otherwise the card is flat and white. A click on the root is passed to listener.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import androidx.core.content.ContextCompat
import app.binding.CoverBinding
import app.model.EndPageBook
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.image.ImageOptions

/**
 * 推荐头部控制按钮
 */
@EpoxyModelClass
abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverBinding>() {

    @EpoxyAttribute
    lateinit var book: EndPageBook

    @EpoxyAttribute
    @JvmField var listener: ((Any?, Any?, Any?) -> Unit)? = null

    override fun CoverBinding.bind() {
        val cover = this.cover
        val cardView = this.cardView

        val coverUrl = book.cover?.vert
        Glide.with(cover)
            .load(coverUrl)
            .transition(ImageOptions.defaultOptions())
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover))
            .into(this.cover)
        // Both branches set the elevation and the color, so a recycled view never keeps the
        // previous item's checked style.
        cardView.cardElevation = if (book.checked) 10f else 0f
        cardView.setCardBackgroundColor(
            if (book.checked) ContextCompat.getColor(
                cardView.context,
                R.color.colorAccent
            ) else ContextCompat.getColor(cardView.context, R.color.white)
        )

        root.setOnClickListener {
            listener?.invoke(book, root, book.bookId)
        }

    }


}
