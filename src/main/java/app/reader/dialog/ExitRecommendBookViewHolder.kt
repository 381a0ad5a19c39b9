package app.reader.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A cover page of the exit recommendation's book pager. */
class ExitRecommendBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cover: ImageView? = null
    var totalPv: TextView? = null
}
