/*
 * Binds each StoreCategoryNew to a list row: the background tint is picked by row position, the
 * cover loads through Glide with placeholder and error drawables, and the category name fills the
 * title.
 */
package app.home.epoxy

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import app.model.StoreCategoryNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.Glide

class GenreAdapter(layoutResId: Int) :
    BaseQuickAdapter<StoreCategoryNew, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, genre: StoreCategoryNew) {
        // Tint the background with a color picked by position
        val colorArray = mContext.resources.getIntArray(R.array.color_genre)
        val backgroundView = helper.getView<View>(R.id.bg_genre_item)
        // Only the first four colors are ever used, so row 5 takes index 1 (5 % 4). The array
        // needs at least four entries or this throws.
        val colorStateList = ColorStateList.valueOf(colorArray[helper.layoutPosition % 4])
        backgroundView.setBackgroundTintList(colorStateList)
        // Load cover image
        Glide.with(mContext)
            .load(genre.cover)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .into(helper.getView<ImageView>(R.id.genre_img))
        // Set title
        helper.setText(R.id.genre_title, genre.name)
    }
}
