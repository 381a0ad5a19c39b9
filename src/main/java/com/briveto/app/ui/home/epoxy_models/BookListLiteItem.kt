/*
 * Shows one book as a compact row on the home screen: a Glide-loaded cover, the name, subclass
 * name, tag and total page-view text. A caller assigns book and then calls bind(), which fills the
 * lazily inflated layout and sets a HomeItemClickListener on the whole row.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.clicks.HomeItemClickListener
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.binding.StoreBookItemBinding
import app.image.ImageOptions
import app.functions2.QuadFunction
import app.model.Book
import app.model.StoreRecommend

class BookListLiteItem @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * bind() reads this without a check, so it must be set before bind() or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: QuadFunction? = null
    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    /**
     * Inflated on first access, normally the first bind(), and attached straight to this frame, so
     * the row holds one copy.
     */
    private val  binding:StoreBookItemBinding by lazy { StoreBookItemBinding.inflate(LayoutInflater.from(context), this, true) }

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(){
        Glide.with(binding.storeItemBookCover).load(book.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover).transition(ImageOptions.getBookCover()).into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.name
        binding.storeItemBookCategory.text = book.subclassName
        binding.bookTag.text = book.bookTag
        binding.bookTag.visibility = if(book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTotalPv.text = book.totalPv
        // Only the exact text "0" hides the count; an empty string stays visible.
        binding.tvTotalPv.visibility = if(book.totalPv != "0") View.VISIBLE else View.GONE
        setOnClickListener(HomeItemClickListener(this,12))
    }
}
