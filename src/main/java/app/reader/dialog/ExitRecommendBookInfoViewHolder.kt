package app.reader.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A book's name, genre, status, length, tags and intro in the exit recommendation's info pager. */
class ExitRecommendBookInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var name: TextView? = null
    var category: TextView? = null
    var status: TextView? = null
    var count: TextView? = null
    var tags: ViewGroup? = null
    var content: TextView? = null
}
