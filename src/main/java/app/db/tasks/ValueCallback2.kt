package app.db.tasks

/* waits on compose's MutableState and the moloco SDK copy (kind else)
import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
*/
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList

class ValueCallback2(val owner: Any?, val muted: Boolean, val state: Any?, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
		return when (mode) {
			0 -> {
				val viewModel = owner as DownloadViewModel
				val list = state as ChapterDownloadList?
				val it = t as List<Int>?
				val indexes = viewModel.chapterIndexes
				// Clear-then-add replaces the stored indexes rather than appending. t must be
				// non-null, or the !! below throws.
				if (indexes.isNotEmpty()) {
					indexes.clear()
				}
				indexes.addAll(it!!)
				viewModel.resultSubject.onNext(it)

				// Only when muted is true are the observers and save started. Progress is pushed
				// only if list is also non-null.
				if (muted) {
					if (list != null) {
						list.data.forEach {
							viewModel.isRangeDownloaded((it as ChapterDownloadItem).chapterNum, it.chapterId)
						}
						viewModel.progressSubject.onNext(list)
					}
					viewModel.observeCatalog()
					viewModel.scheduleSave()
					viewModel.observeDownloads()
					viewModel.observeStatus()
				}
				Unit
			}
			/* waits on compose's MutableState and the moloco SDK copy (kind else)
			else -> {
				val callback = owner as (c_2, a.a.c.a) -> Unit
				val mute = state as MutableState<c_2>
				mute.value = t as c_2
				callback.invoke(
					mute.value,
					if (muted) a.a.c.a.MUTE else a.a.c.a.UNMUTE
				)
				Unit
			}
			*/
			else -> throw UnsupportedOperationException("ValueCallback2 kind $mode waits") // until kind else is in
		}
    }
}
