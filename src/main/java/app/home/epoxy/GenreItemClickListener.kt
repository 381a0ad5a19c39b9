/*
 * Sends a click on a genre row to the GenresItem's optional listener, along with the matching
 * genre.
 */
package app.home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briveto.app.ui.home.epoxy_models.GenresItem

class GenreItemClickListener(private val genre: GenresItem) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The row position indexes recommend.genres directly. A null listener makes the click do
        // nothing.
        genre.listener?.invoke(genre.recommend.genres[position])
    }
}
