package com.briveto.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obvevel.app.R
import com.briveto.app.launchLoginIfNeededDefaults
import com.briveto.app.ui.bookdetail.index.BookIndexActivity
import com.briveto.app.ui.bookdetail.topfans.TopFansActivity
import com.briveto.app.ui.comment.CommentActivity
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.comment.dialog.PostCommentAction
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.briveto.app.ui.reader.end.ReadEndFragment
import com.briveto.app.ui.reader.end.EndPageProvider
import com.briveto.app.ui.home.HomeExposureViewModel
import com.xm.analytics.SensorsEvents
import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import app.channel.recommend.ChannelRecommendFragment
import com.briveto.app.ui.home.tag.TagBookListActivity
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.reader.ReaderActivity
import app.comment.Comment
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
/* waits on DetailUtils
import detail.DetailUtils
*/
/* waits on GenreUtils
import genre.GenreUtils
*/
/* waits on HomeFragment
import app.channel.HomeFragment
*/
/* waits on LoginUtils
import login.LoginUtils
*/
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.LastPageBookInfo
import app.model.RankTitle
import app.model.Recommend
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import ui.RecommendDialogFragment
/* waits on BookReaderActivity
import readerlauncher.BookReaderActivity
*/
import replytitle.CommentDetailReplyTitle
import app.recommend2.SubRecommendFragment
import app.event.AppUtils
import util.ToastUtils
/* waits on ReaderEndTracker
import tracking.ReaderEndTracker
*/
import app.actiondialog.UserActionType6Dialog

/**
 * Dispatches on the type given at construction. The fragment must be of the class that the
 * matching handler casts to; otherwise the cast throws ClassCastException on the first click.
 */
class BookDetailClickListener2(val fragment: Fragment, val type: Int) :
    EpoxyOnItemClickListener {
    override fun onClick(
        type2: Int,
        value: Any?,
        sourcePage: String?,
        itemTrackData: ItemSensorData?
    ) {
        // Any type outside 0..7 falls to handleGlobal, which requires a UserActionType6Dialog.
        when (type) {
            //书籍详情
            0 -> {
                handleDetail(type2, value, sourcePage, itemTrackData)
            }
            //评论详情
            1 -> {
                handleCommentDetail(type2, value)
            }
            //评论列表
            2 -> {
                handleCommentList(type2, value)
            }
            //阅读引擎结束页
            3 -> {
                handleReadEnd(type2, value, sourcePage)
            }
            // 首页
            4 -> {
                handleHomeClicks(type2, value, itemTrackData)
            }
            // 频道推荐列表
            5 -> {
                handleChannelRecommend(type2, value, itemTrackData)
            }
            //子推荐列表
            6 -> {
                handleSubRecommend(type2, value, sourcePage, itemTrackData)
            }
            // 推荐Dialog
            7 -> {
                handleRecommend(type2, value, sourcePage, itemTrackData)
            }
            else -> {
                handleGlobal(type2, value)
            }
        }
    }

    private fun handleDetail(
        type2: Int,
        value: Any?,
        sourcePage: String?,
        itemTrackData: ItemSensorData?
    ) {
        // Every branch below needs a BookDetailFragment; the cast throws for any other fragment.
        val bookDetailFragment = (fragment as BookDetailFragment)
        // request code handed to the login flow
        val requestCode = 665
        when (type2) {
            1 -> {
                // first must be the book id as String. second is either a String position or a
                // BookSetEndRecommendList. For any other value, position stays "0" and the pager
                // list is empty.
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val list = ArrayList<BookSetOtherBook>()
                    var position = "0"
                    when (val second = value.second) {
                        is String -> {
                            position = second
                        }
                        is BookSetEndRecommendList -> {
                            // With a list whose id is 12 and which holds three books, the cache
                            // key is "12", it holds three pager entries, and recommendId is 12.
                            position = second.posId.toString()
                            list.addAll(second.list)
                        }
                    }
                    val arrayList = list.map {
                        // A missing cover becomes an empty string, so every book still gets a
                        // pager entry.
                        BookDetailTopBook(it.cover?.vert ?: "", it.id, totalPv = it.totalPv)
                    }
                    // The data is cached before the screen starts, under the same position that is
                    // passed as recommendId, so both carry the same number. position must be
                    // decimal text, or toInt throws.
                    ListenerRegistry.register(
                        position,
                        BookDetailViewPagerInfo(
                            id,
                            topBooks = arrayList
                        )
                    )
                    BookDetailActivity.start(
                        bookDetailFragment.requireContext(),
                        id,
                        recommendId = position.toInt()
                    )
                    // Tracked after navigation starts, with details as the page and position as
                    // the recommend id.
                    SensorsEvents.trackItemClick(
                        itemTrackData?.indexInGroup ?: 0,
                        itemTrackData?.indexInPage ?: 0,
                        position,
                        "details",
                        null,
                        id,
                        section = itemTrackData?.section ?: "",
                        traceId = itemTrackData?.traceId
                    )
                }
            }
            2 -> {
                if (value != null && value is Pair<*, *>) {
                    val comId = value.first as Int
                    val comment = value.second as Comment
                    // Connectivity is checked before the login flow. Offline, only a toast is
                    // shown; no login is started and no reward screen opens.
                    val cm =
                        bookDetailFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        bookDetailFragment.launchLoginIfNeededDefaults(requestCode) {
                            bookDetailFragment.showRewardNativeOrWeb(comId, comment.commentId)
                        }
                    } else {
                        ToastUtils.showToast(
                            bookDetailFragment.context,
                            bookDetailFragment.getString(R.string.no_network)
                        )
                    }
                }
            }
            3 -> {
                bookDetailFragment.launchLoginThrottled(requestCode, "details") {
                    bookDetailFragment.goToReader()
                }
            }
            4 -> {
                if (value != null && value is Pair<*, *>) {
                    val link = value.first
                    // Only a String first element is opened; anything else is ignored.
                    if (link != null && link is String) {
                        DeepLinkRouter().openUrlFromSource(
                            bookDetailFragment.requireContext(),
                            link
                        )
                    }
                }
            }
            // 点击所有评论
            5 -> {
                val book = bookDetailFragment.book
                if (book != null) {
                    val context = bookDetailFragment.requireContext()
                    val bookId = book.id.toString()
                    val isAuthor = bookDetailFragment.detailViewModel.isAuthor()
                    // The book is read again through the nullable property; a missing score is
                    // sent as 0f.
                    val score = bookDetailFragment.book?.score ?: 0f
                    val intent = Intent(context, CommentActivity::class.java)
                    intent.putExtra("book_id", bookId)
                    intent.putExtra("is_author", isAuthor)
                    intent.putExtra("book_score", score)
                    // 776 here and 777 for top fans let the fragment tell the two results apart.
                    bookDetailFragment.startActivityForResult(intent, 776)
                }
            }
            6 -> {
                val reportDialogFragment = ReportDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_report_chapter", false)
                reportDialogFragment.arguments = bundle
                // The report callback hands the chosen reason back to the fragment's report.
                reportDialogFragment.reportBookDetail {
                    bookDetailFragment.report(it)
                }
                reportDialogFragment.show(bookDetailFragment.childFragmentManager, null)
            }
            7 -> {
                bookDetailFragment.launchLoginIfNeededDefaults(requestCode) {
                    BookDetailTask(bookDetailFragment, 11)()
                }
            }
            8 -> {
                val context = bookDetailFragment.requireContext()
                val bookId = bookDetailFragment.bookId
                val intent = Intent(context, TopFansActivity::class.java)
                intent.putExtra("book_id", bookId)
                bookDetailFragment.startActivityForResult(intent, 777)
            }
            // 点击标签
            9 -> {
                if (value != null && value is String) {
                    AppUtils.openTagBooks(
                        bookDetailFragment.requireContext(),
                        value,
                        bookDetailFragment.book?.sectionId.toString()
                    )
                }
            }
            // 查看章节目录
            10 -> {
                val book = bookDetailFragment.book
                if (book != null) {
                    val context = bookDetailFragment.requireContext()
                    val intent = Intent(context, BookIndexActivity::class.java)
                    intent.putExtra("book_id", book.id.toString())
                    context.startActivity(intent)
                }
            }
            //  点击作者
            11 -> {
                bookDetailFragment.book?.let {
                    val authorHomeLink = it.authorHomeLink
                    // The author link wins. emptyString is used only when the author link is
                    // empty; when both are empty, nothing opens.
                    if (authorHomeLink.isNotEmpty()) {
                        DeepLinkRouter().openUrlFromSource(
                            bookDetailFragment.requireContext(),
                            authorHomeLink,
                            "details"
                        )
                    } else if (bookDetailFragment.emptyString.isNotEmpty()) {
                        DeepLinkRouter().openUrlFromSource(
                            bookDetailFragment.requireContext(),
                            bookDetailFragment.emptyString,
                            "details"
                        )
                    }
                }
            }
            16 -> {
/* waits on selectedBookId
                if (value != null && value is Comment) {
                    val bookId = value.commentId
                    bookDetailFragment.launchLoginIfNeededDefaults(requestCode) {
                        bookDetailFragment.selectedBookId(bookId)
                    }
                }
*/
            }
            23 -> {
/* waits on the delete dialog (f_2.p, removeComment)
                // Needs a Pair of an Int id and a Comment; any other value is ignored. The dialog
                // is shown with a fixed tag in the child fragment manager.
                value?.let {
                    if (it is Pair<*, *>) {
                        val comId = it.first as Int
                        val comment = it.second as Comment
                        androidx.work.impl.model.f_2
                            .p(
                                52,
                                bookDetailFragment.getString(R.string.comment_delete_title),
                                bookDetailFragment.getString(R.string.comment_delete_desc),
                                null,
                                bookDetailFragment.getString(R.string.delete_cap)
                            ).apply {
                                onDismissListener = {
                                    bookDetailFragment.removeComment(comId, comment)
                                }
                            }
                            .show(bookDetailFragment.childFragmentManager, "DetailDeleteCommentDialog")
                    }
                }
*/
            }
            24 -> {
/* waits on onBookKeyword
                bookDetailFragment.launchLoginIfNeededDefaults(requestCode) {
                    bookDetailFragment.onBookKeyword()
                }
*/
            }
            25 -> {
                // The Int book id is passed as text; any other value is ignored.
                if (value != null && value is Int) {
                    BookDetailActivity.start(
                        bookDetailFragment.requireContext(),
                        value.toString()
                    )
                }
            }
            28 -> {
/* waits on bookDetailHelper (the top pager)
                if (value != null) {
                    val newBookId = value as Int
                    // 0 and the book already shown are ignored, so repeating a click does not
                    // reload. bookId must be decimal text for toInt. The helper is updated before
                    // the fragment's bookId is replaced.
                    if (newBookId != 0 && newBookId != bookDetailFragment.bookId.toInt()) {
                        bookDetailFragment.bookDetailHelper.updateBook(newBookId.toString())
                        bookDetailFragment.bookId = newBookId.toString()
                    }
                }
*/
            }
        }
    }

    private fun handleCommentDetail(type2: Int, value: Any?) {
        val commentDetailFragment = (fragment as CommentDetailDialog)
        when (type2) {
            // vm更新排序
            33 -> {
                if (value != null && value is CommentDetailReplyTitle) {
                    val viewModel = commentDetailFragment.viewModel
                    // The page is reset before the sort changes, so the reload starts from the
                    // first page in the new order.
                    viewModel.page = 0
                    viewModel.sort = value.sort
                    viewModel.refreshComments()
                }
            }
            2 -> {
                if (value != null && value is Pair<*, *>) {
                    // A like: the tapped row's position (0 is the comment replied to) and its comment.
                    val type = value.first as Int
                    val comment = value.second as Comment
                    val cm =
                        commentDetailFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        commentDetailFragment.requireLogin {
                            // The view model sends the like; its handlers update the row.
                            commentDetailFragment.viewModel.showSubject.onNext(Pair(type, comment))
                            /* waits on reportComment, deleteCommentDialog, inputReply (another version's members, found nowhere); as written it switches on the like's row position, CommentDetailController's only type-2 sender, so a like would report, delete or reply: report, delete and reply go through the more popup (DialogLambda) and the reply button (x_2)
                            when (type) {
                                0 -> {
                                    commentDetailFragment.reportComment(comment)
                                }
                                1 -> {
                                    commentDetailFragment.deleteCommentDialog(comment)
                                }
                                2 -> {
                                    commentDetailFragment.inputReply(comment, false)
                                }
                            }
                            */
                        }
                    } else {
                        ToastUtils.showToast(
                            commentDetailFragment.requireContext(), commentDetailFragment.getString(
                                R.string.no_network
                            )
                        )
                    }
                }
            }
        }
    }

    private fun handleCommentList(type2: Int, value: Any?) {
        val commentListDialogFragment = (fragment as CommentListDialogFragment)
        when (type2) {
            // vm更新排序
            33 -> {
                if (value != null && value is CommentDetailReplyTitle) {
                    val viewModel = commentListDialogFragment.viewModel
                    // Same reset order as for replies: page first, then sort, then reload.
                    viewModel.page = 0
                    viewModel.sort = value.sort
                    viewModel.loadComments()
                }
            }
            2 -> {
                if (value != null && value is Pair<*, *>) {
                    // A like: the tapped row's position and its comment.
                    val type = value.first as Int
                    val comment = value.second as Comment
                    val cm =
                        commentListDialogFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        commentListDialogFragment.requireLogin {
                            // PostCommentAction mode 1 hands the like to the view model; its handlers update the row.
                            PostCommentAction(commentListDialogFragment, type, comment)()
                            /* waits on reportComment, deleteCommentDialog, inputReply (another version's members, found nowhere); as written it switches on the like's row position, CommentDetailController's only type-2 sender, so a like would report, delete or reply: report, delete and reply go through the more popup (DialogLambda) and the reply button (x_2)
                            when (type) {
                                0 -> {
                                    commentListDialogFragment.reportComment(comment)
                                }
                                1 -> {
                                    commentListDialogFragment.deleteCommentDialog(comment)
                                }
                                2 -> {
                                    commentListDialogFragment.inputReply(comment, false)
                                }
                            }
                            */
                        }
                    } else {
                        ToastUtils.showToast(
                            commentListDialogFragment.requireContext(),
                            commentListDialogFragment.getString(
                                R.string.no_network
                            )
                        )
                    }
                }
            }
        }
    }

    private fun handleReadEnd(type2: Int, value: Any?, sourcePage: String?) {
        val readEndFragment =
            (fragment as ReadEndFragment)
        when (type2) {
            // 推荐书籍点击
            1 -> {
                val recommendList = readEndFragment.controller().recommend
                if (recommendList != null) {
                    // sourcePage carries the clicked index as decimal text and must fall within
                    // recommendList, because it is used as a list index below. When it is null,
                    // the first entry is used.
                    val position = if (sourcePage != null) sourcePage.toInt() else 0
                    // The list returned by mapIndexed is discarded; the loop runs only to set
                    // checked. Exactly one entry ends up checked: with position 2 of four entries,
                    // only the third has checked = true.
                    recommendList.mapIndexed { index, bean ->
                        bean.let {
                            it.checked = index == position
                        }
                    }
                    // The checked flags are pushed to the controller before the end page book is
                    // switched to the chosen entry.
                    readEndFragment.controller().setRecommend(recommendList)
                    readEndFragment.controller().setEndPageBook(recommendList[position])
                    val recommendViewModel2 =
                        readEndFragment.recommendLazy.value as HomeExposureViewModel
                    // The exposure uses position for both the group index and the page index.
                    recommendViewModel2.updateSensorExposure(
                        true,
                        "reader_end", ItemSensorData(
                            indexInGroup = position,
                            indexInPage = position,
                            bookId = recommendList[position].bookId.toString(),
                            recommendId = "10001"
                        )
                    )
                }
            }
            20 -> {
                // The share: the view model asks for the book's share text, which the page then shares.
                readEndFragment.viewModel().tryAgain()
                /* waits on tracking.ReaderEndTracker (exists nowhere)
                ReaderEndTracker.onRetry()
                */
            }
            // 关注作者
            21 -> {
                if (value is LastPageBookInfo) {
                    // Toggles the follow state. A status of 1 becomes 0 and any other value
                    // becomes 1, so 0 -> 1, 1 -> 0 and 2 -> 1.
                    val followStatus = if (value.followStatus != 1) 1 else 0
                    readEndFragment.viewModel().followAuthor(
                        value.userId,
                        followStatus
                    )
                    // The controller is updated with the new state right after the request is
                    // issued, without waiting for its result.
                    readEndFragment.controller().updateFollow(followStatus)
                }
            }
            18 -> {
                // The gift (18) and vote (19) dialogs open only after the login check, with reader_end as the source.
                readEndFragment.launchLoginIfNeeded(
                    sourcePage = "reader_end",
                    starter = { EndPageProvider(readEndFragment, 6)() }
                )
            }
            19 -> {
                readEndFragment.launchLoginIfNeeded(
                    sourcePage = "reader_end",
                    starter = { EndPageProvider(readEndFragment, 7)() }
                )
            }
        }
    }

    private fun handleHomeClicks(type2: Int, value: Any?, itemTrackData: ItemSensorData?) {
/* waits on HomeFragment, DetailUtils, BookDetailHelper
        val homeFragment =
            (fragment as HomeFragment)
        when (type2) {
            // 点击书籍分类
            12 -> {
                // The group id is passed as text both to the genre screen and to the tracking
                // event.
                if (value != null && value is StoreCategoryNew) {
                    val groupId = value.groupId
                    GenreUtils.openGenreMore(
                        homeFragment.requireContext(),
                        value.name,
                        groupId.toString()
                    )
                    SensorsEvents.trackViewGenres(groupId.toString())
                }
            }
            // 换一换
            11 -> {
                if (value != null && value is Pair<*, *>) {
                    // The Pair is destructured; nothing happens unless first is Int and second is
                    // StoreRecommend.
                    val (position, recommendBook) = value
                    if (position is Int && recommendBook is StoreRecommend) {
                        homeFragment.viewModel.getRecommend(position, recommendBook)
                        SensorsEvents.trackRecommendChangeClick(
                            homeFragment.title, recommendBook.id.toString()
                        )
                    }
                }
            }
            13 -> {
                if (value != null && value is Pair<*, *>) {
                    val cursorNext = value.second
                    // Either part may be null and is then skipped. A non-null second must be Int
                    // and a non-null first must be String, or the casts throw. pageIndex is set
                    // before the link is handled.
                    if (cursorNext != null)
                        homeFragment.viewModel.pageIndex = cursorNext as Int
                    val deeplink = value.first
                    if (deeplink != null)
                        homeFragment.viewModel.handleAppLink(deeplink as String)
                }
            }
            // tag点击
            14 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val deeplink = value.second as String
                    // The link is trimmed before parsing. A missing keyword is tracked as an empty
                    // string. id must be decimal text.
                    val uri = Uri.parse(deeplink.trim())
                    val keyword = uri.getQueryParameter("keyword") ?: ""
                    BookReaderActivity.show(
                        homeFragment.requireContext(),
                        id.toInt(),
                        sourcePage = "tag_books"
                    )
                    SensorsEvents.trackTagBookClick(
                        homeFragment.title,
                        id,
                        keyword
                    )
                }
            }
            15 -> {
                if (value != null && value is Pair<*, *>) {
                    // first selects the action. 141 re-handles the last app link and then sets
                    // pageIndex, the reverse of the order in case 13. 140 loads the page given in
                    // second. Other values do nothing.
                    when (value.first) {
                        141 -> {
                            homeFragment.viewModel.handleAppLink(homeFragment.viewModel.lastAppLink)
                            if (value.second != null)
                                homeFragment.viewModel.pageIndex = value.second as Int
                        }
                        140 -> {
                            homeFragment.viewModel.loadPage(
                                value.second as Int,
                                homeFragment.viewModel.currentPage
                            )
                        }
                    }
                }
            }
            10 -> {
                if (value != null && value is Pair<*, *>) {
                    val link = value.first
                    if (link != null && link is String) {
                        // openUrlFromSource returns false when the link was not opened. The login
                        // screen then starts, carrying the same link as login_uri and the home
                        // title as source_page.
                        if (!DeepLinkRouter().openUrlFromSource(
                                homeFragment.requireContext(),
                                link,
                                homeFragment.title
                            )
                        ) {
                            homeFragment.startActivity(
                                LoginUtils.loginIntent(homeFragment.requireContext()).apply {
                                    putExtra("source_page", homeFragment.title)
                                    putExtra("login_uri", link)
                                })
                        }
                    }
                }
            }
            // 点击排行榜
            17 -> {
                if (value is RankTitle) {
                    DeepLinkRouter().openUrlFromSource(
                        homeFragment.requireContext(),
                        value.deepLink
                    )
                }
            }
            0 -> {
                if (value != null && value is String) {
                    // Same fallback as case 10, but value is the link itself rather than a Pair.
                    if (!DeepLinkRouter().openUrlFromSource(
                            homeFragment.requireContext(), value, homeFragment.title
                        )
                    ) {
                        homeFragment.startActivity(
                            LoginUtils.loginIntent(homeFragment.requireContext()).apply {
                                putExtra("source_page", homeFragment.title)
                                putExtra("login_uri", value)
                            })
                    }
                }
            }
            1 -> {
                if (value != null && value is Pair<*, *>) {
                    // Same shape as the detail case: a String position or a StoreRecommend list.
                    // Here the reader opens instead of the detail screen.
                    val id = value.first as String
                    val list = ArrayList<Book>()
                    var position = "0"
                    when (val second = value.second) {
                        is String -> {
                            position = second
                        }
                        is StoreRecommend -> {
                            position = second.id.toString()
                            list.addAll(second.books)
                        }
                    }
                    val arrayList = list.map {
                        BookDetailTopBook(it.cover?.vert ?: "", it.id, totalPv = it.totalPv)
                    }
                    ListenerRegistry.register(
                        position,
                        BookDetailViewPagerInfo(
                            id,
                            topBooks = arrayList
                        )
                    )
                    BookReaderActivity.show(
                        homeFragment.requireContext(),
                        id.toInt(),
                        sourcePage = "exclusive"
                    )
                    // Unlike the other item clicks, this passes every tracking field through, with
                    // the home title as the page.
                    SensorsEvents.trackItemClick(
                        itemTrackData?.indexInGroup ?: 0,
                        itemTrackData?.indexInPage ?: 0,
                        itemTrackData?.recommendId,
                        homeFragment.title,
                        itemTrackData?.rankingType,
                        id,
                        itemTrackData?.rankId,
                        itemTrackData?.rankingScope,
                        itemTrackData?.dataId,
                        itemTrackData?.section ?: "",
                        itemTrackData?.traceId
                    )
                }
            }
            7 -> {
                if (value != null && value is StoreRecommendBanner) {
                    val appLink = value.appLink
                    // The link is opened before the banner click is tracked. The click is tracked
                    // whether or not the link opened.
                    val isSuccess = DeepLinkRouter().openUrlFromSource(
                        homeFragment.requireContext(),
                        appLink, homeFragment.title
                    )
                    SensorsEvents.trackBannerClick(
                        value.id,
                        value.popPosition,
                        value.eventId,
                        value.groupId,
                        AppGlobals.getCountText()
                    )
                    // On failure the login screen gets the banner link and source page as extras.
                    if (!isSuccess) {
                        homeFragment.startActivity(
                            LoginUtils.loginIntent(
                                homeFragment.requireContext()
                            ).apply {
                                putExtra("source_page", homeFragment.title)
                                putExtra("login_uri", appLink)
                            })
                    }
                }
            }
            8 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    // second is passed as the name argument; both parts must be String.
                    val name = value.second as String
                    EventUtils.openTagBooks(homeFragment.requireContext(), id, name)
                }
            }
            9 -> {
                // Without braces, the if binds only to the following if, so nothing happens for a
                // non-String value.
                if (value != null && value is String)
                    if (!DeepLinkRouter().openUrlFromSource(
                            homeFragment.requireContext(), value, homeFragment.title
                        )
                    ) {
                        homeFragment.startActivity(
                            LoginUtils.loginIntent(homeFragment.requireContext()).apply {
                                putExtra("source_page", homeFragment.title)
                                putExtra("login_uri", value)
                            })
                    }
            }
            18 -> {
                if (value is Pair<*, *>) {
                    // Loads the rank page only when first is Int and second is a RankTitle.
                    val (position, bookStoreRank) = value
                    if (position is Int && bookStoreRank is RankTitle) {
                        homeFragment.viewModel.loadPage(position, bookStoreRank.rankId)
                    }
                }
            }
        }
*/
        throw IllegalStateException("waits on HomeFragment, DetailUtils, BookDetailHelper")
    }

    private fun handleChannelRecommend(type2: Int, value: Any?, itemTrackData: ItemSensorData?) {
        val channelRecommendFragment = (fragment as ChannelRecommendFragment)
        when (type2) {
            1 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val list = ArrayList<Book>()
                    var position = "0"
                    // A String second is used as the position. A StoreRecommend supplies both the
                    // position and the pager books.
                    when (val second = value.second) {
                        is String -> {
                            position = second
                        }
                        is StoreRecommend -> {
                            position = second.id.toString()
                            list.addAll(second.books)
                        }
                    }
                    mapOf("position" to position, "book_id" to id)
                    val arrayList = list.map {
                        BookDetailTopBook(it.cover?.vert ?: "", it.id, totalPv = it.totalPv)
                    }
                    ListenerRegistry.register(
                        position,
                        BookDetailViewPagerInfo(
                            id,
                            topBooks = arrayList
                        )
                    )
                    ReaderActivity.start(
                        channelRecommendFragment.requireContext(),
                        id.toInt(),
                        source = "channel"
                    )
                    // Tracked after the reader is launched, with channel as the page.
                    SensorsEvents.trackItemClick(
                        itemTrackData?.indexInGroup ?: 0,
                        itemTrackData?.indexInPage ?: 0,
                        position,
                        "channel",
                        null,
                        id,
                        section = itemTrackData?.section ?: "",
                        traceId = itemTrackData?.traceId
                    )
                }
            }
            7 -> {
                if (value != null && value is StoreRecommendBanner) {
                    val appLink = value.appLink
                    val isSuccess = DeepLinkRouter().openUrlFromSource(
                        channelRecommendFragment.requireContext(),
                        appLink, "channel"
                    )
                    mapOf("position" to channelRecommendFragment.channelId, "url" to appLink)
                    SensorsEvents.trackBannerClick(
                        value.id,
                        value.popPosition,
                        value.eventId,
                        value.groupId,
                        AppGlobals.countText
                    )
                    // On failure the login screen starts without the source or link extras that
                    // the home handler adds.
                    if (!isSuccess) {
                        channelRecommendFragment.startActivity(
                            LoginActivity.loginIntent(channelRecommendFragment.requireContext())
                        )
                    }
                }
            }
            8 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val name = value.second as String
                    TagBookListActivity.start(channelRecommendFragment.requireContext(), id, name)
                }
            }
            9 -> {
                // In this case a link that fails to open is not followed by a login screen.
                if (value != null && value is String) {
                    DeepLinkRouter().openUrlFromSource(
                        channelRecommendFragment.requireContext(), value, "channel"
                    )
                }
            }
            0 -> {
                if (value != null && value is String) {
                    // A failed open falls back to a login screen with no extras.
                    if (!DeepLinkRouter().openUrlFromSource(
                            channelRecommendFragment.requireContext(), value, "channel"
                        )
                    ) {
                        channelRecommendFragment.startActivity(
                            LoginActivity.loginIntent(channelRecommendFragment.requireContext())
                        )
                    }
                }
            }
        }
    }

    private fun handleSubRecommend(
        type2: Int,
        value: Any?,
        sourcePage: String?,
        itemTrackData: ItemSensorData?
    ) {
        // The lists of a store row's books: the sub-recommend list and the row's more list (MoreRecommendFragment).
        val subRecommendFragment = fragment
        when (type2) {
            0 -> {
                if (value != null && value is String) {
                    // No source is passed here, unlike the other channel links.
                    val isSuccess = DeepLinkRouter().openUrlFromSource(
                        subRecommendFragment.requireContext(), value
                    )
                    if (!isSuccess) {
                        subRecommendFragment.startActivity(
                            LoginActivity.loginIntent(subRecommendFragment.requireContext())
                        )
                    }
                }
            }
            // Same position and cache rules as the channel case. The reader opens without a
            // sourcePage.
            1 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val list = ArrayList<Book>()
                    var position = "0"
                    when (val second = value.second) {
                        is String -> {
                            position = second
                        }
                        is StoreRecommend -> {
                            position = second.id.toString()
                            list.addAll(second.books)
                        }
                    }
                    val arrayList = list.map {
                        BookDetailTopBook(it.cover?.vert ?: "", it.id, totalPv = it.totalPv)
                    }
                    ListenerRegistry.register(
                        position,
                        BookDetailViewPagerInfo(
                            id,
                            topBooks = arrayList
                        )
                    )
                    // The cache entry above is written before the reader opens.
                    ReaderActivity.start(
                        subRecommendFragment.requireContext(),
                        id.toInt()
                    )

                    SensorsEvents.trackItemClick(
                        itemTrackData?.indexInGroup ?: 0,
                        itemTrackData?.indexInPage ?: 0,
                        position,
                        "channel",
                        null,
                        id,
                        section = itemTrackData?.section ?: "",
                        traceId = itemTrackData?.traceId
                    )
                }
            }
            9 -> {
                if (value != null && value is String) {
                    DeepLinkRouter().openUrlFromSource(
                        subRecommendFragment.requireContext(), value, "channel"
                    )
                }
            }
            7 -> {
                if (value != null && value is StoreRecommendBanner) {
                    val isSuccess = DeepLinkRouter().openUrlFromSource(
                        subRecommendFragment.requireContext(),
                        value.appLink,
                        "channel"
                    )
                    if (!isSuccess) {
                        subRecommendFragment.startActivity(
                            LoginActivity.loginIntent(subRecommendFragment.requireContext())
                        )
                    }
                }
            }
            8 -> {
                if (value != null && value is Pair<*, *>) {
                    val id = value.first as String
                    val name = value.second as String
                    TagBookListActivity.start(subRecommendFragment.requireContext(), id, name)
                }
            }
        }

    }

    private fun handleRecommend(
        type2: Int,
        value: Any?,
        sourcePage: String?,
        itemTrackData: ItemSensorData?
    ) {
        val recommendDialogFragment =
            (fragment as RecommendDialogFragment)
        when (type2) {
            1 -> {
                if (value != null && value is Pair<*, *>) {
                    val book = value.first as Book
                    val bookId = book.id
                    val recommend = value.second as Recommend
                    val recommendId = recommend.id
                    val bookList = ArrayList<BookDetailTopBook>()
                    // Every entry of recommend.data becomes a pager entry; a missing cover becomes
                    // an empty string.
                    recommend.data.forEach { bean ->
                        val bookDetailTopBook =
                            BookDetailTopBook(bean.cover?.vert ?: "", bean.id, totalPv = bean.totalPv)
                        bookList.add(bookDetailTopBook)
                    }
                    // The same pager info is kept on the dialog and cached under the recommend id.
                    recommendDialogFragment.presenter =
                        BookDetailViewPagerInfo(bookId.toString(), topBooks = bookList)
                    ListenerRegistry.register(
                        recommendId.toString(),
                        recommendDialogFragment.presenter!!
                    )
                    ReaderActivity.start(
                        recommendDialogFragment.requireContext(),
                        bookId,
                        source = "popup"
                    )
                    // traceId defaults to an empty string here, while the other handlers pass
                    // null.
                    SensorsEvents.trackItemClick(
                        itemTrackData?.indexInGroup ?: 0,
                        itemTrackData?.indexInPage ?: 0,
                        recommendId.toString(),
                        "popup",
                        null,
                        bookId.toString(),
                        section = itemTrackData?.section ?: "",
                        traceId = itemTrackData?.traceId ?: ""
                    )
                }
            }
            12 -> {
                if (value != null && value is Book) {
                    // Adds the book to the shelf and tracks the add with status as text and "0" as
                    // the third argument.
                    recommendDialogFragment.bookshelfViewModel.value.insertBook(
                        value.id
                    )
                    SensorsEvents.trackAddToLibrary(
                        value.id.toString(),
                        value.status.toString(),
                        "0",
                        true
                    )
                }
            }
        }
        // This runs after the when for every click on this dialog, including type2 values that
        // matched no branch.
        SensorsEvents.trackPopupClick(
            recommendDialogFragment.recommend.id.toString(),
            "1",
            "init_bookshelf",
            "",
            "",
            AppGlobals.getCountText()
        )
    }

    private fun handleGlobal(type2: Int, value: Any?) {
        val userActionType6Dialog = (fragment as UserActionType6Dialog)
        when (type2) {
            1 -> {
                if (value != null && value is Book) {
                    ReaderActivity.start(
                        userActionType6Dialog.requireContext(),
                        value.id,
                        source = "popup"
                    )
                    // The dialog is closed only after the reader was launched, and only for this
                    // type2.
                    userActionType6Dialog.dismiss()
                }
            }
            12 -> {
                if (value != null && value is Book) {
                    // Same shelf add and tracking as in the recommend dialog, through this
                    // dialog's view model.
                    userActionType6Dialog.viewModel.insertBook(
                        value.id
                    )
                    SensorsEvents.trackAddToLibrary(
                        value.id.toString(),
                        value.status.toString(),
                        "0",
                        true
                    )
                }
            }
        }
        // The popup click is tracked for every type2 value, and mActionDetail is read after the
        // branch has already acted.
        val actionId = userActionType6Dialog.mActionDetail.id.toString()
        val actionDetail = userActionType6Dialog.mActionDetail
        SensorsEvents.trackPopupClick(
            actionId,
            "1",
            actionDetail.popPosition,
            actionDetail.eventId,
            actionDetail.groupId,
            AppGlobals.getCountText()
        )
    }
}
