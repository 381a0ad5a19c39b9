package app.ui.status

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * The recommendation dialogs' horizontal book list snaps a book into place when a fling ends
 * (the callers attach it with attachToRecyclerView, a SnapHelper's call). [kind] is the callers'
 * argument (4 in both); nothing reads it.
 */
class EpoxySpacingDecoration(val kind: Int) : LinearSnapHelper()
