/*
 * Hosts the download management screen. start puts a book id into the intent, and onCreate hands
 * that id to a DownloadManageFragment placed directly into the window's content view.
 */
package com.briveto.app.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.download.DownloadManageFragment

/**
 * 下载书籍 管理页
 */
@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadManageActivity  : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a book_id extra the id is DEFAULT_BOOK_ID, which is 0, and that 0 is still
        // passed to the fragment.
        val bookId = intent.getIntExtra("book_id", DEFAULT_BOOK_ID)
        val fragment = DownloadManageFragment().apply {
            arguments = Bundle().also {
                it.putInt("book_id", bookId)
            }
        }
        // The replace runs on every onCreate, whether or not there is saved state.
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, fragment, null)
            commit()
        }
    }

    companion object{
        const val DEFAULT_BOOK_ID = 0

        /** Opens the downloads, scrolled to the book's row when bookId is one of them. */
        fun start(context: Context, bookId: Int) {
            context.startActivity(Intent(context, ChapterDownloadManageActivity::class.java).putExtra("book_id", bookId))
        }
    }
}
