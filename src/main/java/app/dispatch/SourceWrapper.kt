package app.dispatch

import app.ui.status.ScrollListener

/** Holds the object a listener acts for; CustomNestScrollView reads the mine tab from it. */
class SourceWrapper<T>(@JvmField val source: T) : ScrollListener {
    /** The popups' store (c_2.c, over the user-action database): records that the popup [id] was shown at [time] (seconds). */
    fun updateShowTime(id: Int, time: Int) =
        ((source as app.adapter.DatabaseHolder).delegate as com.elritix.data.useraction.database.AppDatabase).userActionDao().saveShowTime(id, time.toLong())
}
