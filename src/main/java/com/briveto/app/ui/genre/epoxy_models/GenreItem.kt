/*
 * A custom FrameLayout for one genre cell. Once genre, listener and realPos are set, bind() tints
 * the background by position, loads the genre image with Glide, and sets the name and the click
 * handler.
 */
package com.briveto.app.ui.genre.epoxy_models

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GenreItemBinding
import app.model.NewGenreItem
import com.bumptech.glide.Glide
import com.obvevel.app.R

class GenreItem(context: Context) : FrameLayout(context) {

    /**
     * This is lateinit, so calling bind() before it is assigned throws.
     */
    lateinit var genre: NewGenreItem
    var listener: ((genre: Any?) -> Any?)? = null
    @JvmField var realPos = 0

    /**
     * The binding inflates and attaches the layout on first access, which is the first bind().
     */
    private val binding by lazy { GenreItemBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bind() {
        val colors = context.resources.getIntArray(R.array.color_genre)
        // The colors cycle through the first four array entries: realPos 5 uses index 1, so the
        // array needs at least four colors.
        binding.bgGenreItem.backgroundTintList = ColorStateList.valueOf(colors[realPos % 4])
        var request =
            Glide.with(binding.genreImg).load(genre.group_img).placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
        // centerInside scales the image to fit inside the view without cropping. The result is
        // reassigned because Glide returns a new request.
        request = request.centerInside()
        request.into(binding.genreImg)
        binding.genreTitle.text = genre.group_name
        // The listener is read at tap time, so a later assignment still applies, and a null
        // listener ignores the tap.
        setOnClickListener { listener?.invoke(genre) }
    }

}
