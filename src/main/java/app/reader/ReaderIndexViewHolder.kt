/*
 * Each view is looked up once in the constructor. A missing id makes its non-null property throw
 * when the holder is built.
 */
package app.reader

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import com.obvevel.app.R

/**
 * Holds the views of one reader index row.
 */
class ReaderIndexViewHolder(view: View) {

    val lineView: View = view.findViewById<View>(R.id.reader_index_line)
    val nameView: CheckedTextView = view.findViewById<CheckedTextView>(R.id.reader_index_name)
    val vipIcon: ImageView = view.findViewById<ImageView>(R.id.reader_index_vip)
}
