/*
 * Opens BookHistoryActivity with an explicit intent, using the context of the read-books handler's
 * fragment, which must be attached at the time.
 */
package com.obvevel.app.ui.home.user

import android.content.Intent

import com.obvevel.app.ui.readedlog.BookHistoryActivity

import shared.app.ui.main.home.account.ReadBooksClickHandler

class GroupReadBooksAction(
    private val readBooksClickHandler: ReadBooksClickHandler
) : () -> Unit {
    override fun invoke() {
        val context = readBooksClickHandler.fragment.requireContext()
        context.startActivity(Intent(context, BookHistoryActivity::class.java))
    }
}
