/*
 * Supplies lazily needed values to DownloadManageFragment, and n picks which one. For 0 it reads
 * the book_id argument, and for 1 and 2 it builds fragment-scoped view models through
 * ViewModelProvider. ViewModelProvider returns the existing instance on later calls for the same
 * fragment. Any other n deletes the adapter's selected downloads.
 */
package app.download

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.db.tasks.ViewModelFactory
import app.reader.ViewModelFactory as TaskViewModelFactory
import com.briveto.app.ui.home.HomeExposureViewModel

class FragmentViewModelFactory(val fragment: DownloadManageFragment, val n: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (n) {
            0 -> {
                val downloadManageFragment = this.fragment
                val arguments: Bundle? = downloadManageFragment.getArguments()
                // Missing arguments and a missing book_id key both give 0.
                return if (arguments != null) arguments.getInt("book_id", 0) else 0
            }
            1 -> {
                val downloadManageFragment2 = this.fragment
                // book.value must be a Number; its Int value is passed to ViewModelFactory
                // together with 1.
                val viewModelFactory = ViewModelFactory((downloadManageFragment2.book.value as Number).toInt(), 1)
                return ViewModelProvider(downloadManageFragment2, viewModelFactory).get(DownloadViewModel::class.java)
            }
            2 -> {
                val downloadManageFragment3 = this.fragment
                val factory = TaskViewModelFactory(10)
                return ViewModelProvider(downloadManageFragment3, factory).get(HomeExposureViewModel::class.java)
            }
            else -> {
                val downloadManageFragment4 = this.fragment
                // The selectedIds are read when this runs, which is when the delete dialog's
                // positive button is pressed.
                downloadManageFragment4.viewModel.deleteDownloads(downloadManageFragment4.adapter.selectedIds)
                return kotlin.Unit
            }
        }
    }
}
