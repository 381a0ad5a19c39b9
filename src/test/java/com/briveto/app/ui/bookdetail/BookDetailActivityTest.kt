package com.briveto.app.ui.bookdetail

import com.elritix.data.assertCommentReported
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import com.elritix.data.appStore
import com.elritix.data.resumed
import com.elritix.data.scrolledTo
import com.elritix.data.shelfIds
import com.elritix.data.tapAt
import com.elritix.data.texts
import com.elritix.data.until
import com.obvevel.app.R
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The detail page as the route /novel/detail/{id} opens it: the stand-in server's book and its rows, the shelf, the comments. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookDetailActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** The route's intent, as app.deeplink.DeepLinkRouter sends it for /novel/detail/101. */
    private fun routeIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent("elritix.intent.action.NAVIGATION").addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse("lmxsapp://navigator/novel/detail/101?source_page=push")).setPackage(app.packageName)
    }

    @Test
    fun theDeepLinkOpensTheDetailWithTheServersBook() {
        val app = RuntimeEnvironment.getApplication()
        // The app's router sends the link's intent, which reaches this screen through its manifest filter.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        assertTrue(DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/detail/101"))
        val sent = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        val target = app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(BookDetailActivity::class.java.name, target)

        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, Intent(sent).setClassName(app, target)).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().firstOrNull() }!!
        assertEquals("101", fragment.bookId)
        val shown = until { texts(fragment.binding!!.bookDetailList).takeIf { "The Glass Forest" in it } }
        // The cover row names the book, the intro row below it gives its intro.
        assertTrue(shown!!.indexOf("The Glass Forest") < shown.indexOf("A young cartographer maps a forest that moves every night."))
        // Below them, the catalogue row (the chapter count and the latest chapter) and the top fans' gifts.
        val rows = scrolledTo(fragment.binding!!.bookDetailList) { texts(fragment.binding!!.bookDetailList).takeIf { "Latest: Night Paths" in it && "0 gift received" in it } }
        assertTrue(rows.indexOf("4 chapters") > rows.indexOf("A young cartographer maps a forest that moves every night."))
    }

    /** The detail of book 101 as the route's intent opens it, once its book is shown. */
    private fun openDetail(): Pair<BookDetailActivity, BookDetailFragment> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, routeIntent().setClassName(app, BookDetailActivity::class.java.name)).setup().get()
        return activity to until { activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().firstOrNull()?.takeIf { it.book != null } }!!
    }

    @Test
    fun addToLibraryPutsTheBookOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        val (_, fragment) = openDetail()
        assertFalse(fragment.inLibrary)

        fragment.binding!!.bookDetailAdd.performClick()
        val shelf = until { shelfIds().takeIf { 101 in it } }
        assertEquals(listOf(101), shelf)
        until { fragment.inLibrary.takeIf { it } }
        assertEquals(app.getString(R.string.added_to_library), until { ShadowToast.getTextOfLatestToast() })
        assertTrue(fragment.inLibrary)
    }

    /** The detail's first comment row's like count, once the row is laid out. */
    private fun likeView(list: androidx.recyclerview.widget.RecyclerView): TextView? {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        return list.findViewById(R.id.comment_item_like)
    }

    /** All comments, as the comments' title row opens them, once they list [comment]; their list. */
    private fun openAllComments(activity: BookDetailActivity, fragment: BookDetailFragment, comment: String): Pair<com.briveto.app.ui.comment.CommentActivity, androidx.recyclerview.widget.RecyclerView> {
        val list = fragment.binding!!.bookDetailList
        scrolledTo(list) { list.findViewById<View>(R.id.detail_comment_all) }.performClick()
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.briveto.app.ui.comment.CommentActivity::class.java.name, started.intent.component!!.className)
        val comments = Robolectric.buildActivity(com.briveto.app.ui.comment.CommentActivity::class.java, started.intent).setup().get()
        val rows = comments.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.comment_list_rv)
        until { texts(rows).takeIf { comment in it } }
        return comments to rows
    }

    @Test
    fun aCommentIsListedAndItsLikeCountsOnce() {
        env.signIn()
        val state = env.server.state
        val (_, _, posted) = wrensComment()

        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        // The comment section lists the server's comment under the book.
        val like = until { likeView(list) }!!
        assertTrue("The map chapter is the best part." in texts(list))
        assertEquals("", like.text.toString())

        // Two quick taps on the like send one like.
        like.performClick()
        like.performClick()
        until { likeView(list)?.text?.toString()?.takeIf { it == "1" } }
        assertEquals("1", likeView(list)!!.text.toString())
        assertEquals(1, posted.likes.size)
    }

    @Test
    fun aCommentAndStarScoreWrittenFromTheScoreRowAreKeptAndAnEmptyCommentIsRefused() {
        env.signIn()
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        // The score row under the comments' title opens the comment dialog.
        val scoreRow = until { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewById<View>(R.id.book_detail_right_score) }!!
        scoreRow.performClick()
        val dialog = resumed<CommentDialogFragment>(fragment, "CommentDialogFragment")
        val edit = dialog.mBinding

        // No text and no stars: the dialog offers no submit.
        assertFalse(edit.commentEditSubmit.isEnabled)

        edit.commentEditInput.setText("A forest worth getting lost in.")
        until { edit.commentEditSubmit.isEnabled.takeIf { it } }
        // Four stars for the story, sent with the score view's own submit.
        val stars = edit.scoreView.starView
        val x = stars.paddingLeft + 3.5f * (stars.width - stars.paddingLeft - stars.paddingRight) / stars.starCount
        tapAt(stars, x, 1f)
        assertEquals(4.0, stars.rating, 0.0)
        edit.scoreView.binding.submitText.performClick()
        val score = until { (env.store.getRemote().getUserScore(101).blockingGet().scoreInfo as Map<*, *>?)?.get("story_development")?.takeIf { it != 0 && it != 0.0 } }
        assertEquals(4, (score as Number).toInt())
        edit.commentEditSubmit.performClick()
        // The posted comment is listed under the book, and the dialog is gone.
        until { texts(list).takeIf { "A forest worth getting lost in." in it } }
        assertTrue("A forest worth getting lost in." in texts(list))
        assertEquals(listOf("A forest worth getting lost in."), env.server.state.comments.map { it.content })
        assertFalse(dialog.isAdded)
        // The score row shows the user's four stars.
        val rated = until { list.findViewById<StarView>(R.id.book_detail_rating)?.takeIf { it.rating == 4.0 } }
        assertEquals(4.0, rated!!.rating, 0.0)
    }

    @Test
    fun theScoreRowOfAllCommentsWritesACommentWithItsStars() {
        env.signIn()
        wrensComment()
        val (activity, fragment) = openDetail()
        val (comments, rows) = openAllComments(activity, fragment, "The map chapter is the best part.")
        val all = comments.supportFragmentManager.fragments.filterIsInstance<com.briveto.app.ui.comment.CommentFragment>().single()
        // Once the user's score is loaded, its row opens the comment dialog with its stars.
        val score = all.binding!!.addCommentLayout
        until { score.rightScoreLayout.takeIf { it.hasOnClickListeners() } }!!.performClick()
        val dialog = until { (comments.supportFragmentManager.findFragmentByTag("CommentDialogFragment") as CommentDialogFragment?)?.takeIf { it.isResumed } }!!
        val edit = dialog.mBinding
        edit.commentEditInput.setText("Worth a second read, slowly.")
        val stars = edit.scoreView.starView
        tapAt(stars, stars.paddingLeft + 2.5f * (stars.width - stars.paddingLeft - stars.paddingRight) / stars.starCount, 1f)
        edit.scoreView.binding.submitText.performClick()
        until { (env.store.getRemote().getUserScore(101).blockingGet().scoreInfo as Map<*, *>?)?.get("story_development")?.takeIf { it != 0 && it != 0.0 } }
        edit.commentEditSubmit.performClick()
        // The comment is kept, the dialog closes, and the row shows the user's three stars.
        until { dialog.isAdded.takeIf { !it } }
        assertTrue("Worth a second read, slowly." in env.server.state.comments.map { it.content })
        assertEquals(3.0, until { score.ratingView.rating.takeIf { it == 3.0 } }!!, 0.0)
        // The page lists it at once.
        until { texts(rows).takeIf { "Worth a second read, slowly." in it } }
    }

    @Test
    fun starsAloneArePostedAsTheUsersScore() {
        env.signIn()
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        until { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewById<View>(R.id.book_detail_right_score) }!!.performClick()
        val dialog = resumed<CommentDialogFragment>(fragment, "CommentDialogFragment")
        val edit = dialog.mBinding
        val stars = edit.scoreView.starView
        tapAt(stars, stars.paddingLeft + 1.5f * (stars.width - stars.paddingLeft - stars.paddingRight) / stars.starCount, 1f)
        // Two stars and no text: Rate and Post are offered, and Post sends the score alone.
        assertTrue(edit.scoreView.binding.submitText.isEnabled)
        assertTrue(edit.commentEditSubmit.isEnabled)
        edit.commentEditSubmit.performClick()
        until { dialog.isAdded.takeIf { !it } }
        assertEquals(2, (env.store.getRemote().getUserScore(101).blockingGet().scoreInfo as Map<*, *>)["story_development"].let { (it as Number).toInt() })
        assertEquals(emptyList<String>(), env.server.state.comments.map { it.content })
    }

    @Test
    fun theReplyGuideShowsOnceWhenACommentRowIsFirstSeenWhole() {
        wrensComment()
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        val guide = { fragment.childFragmentManager.findFragmentByTag("CommentReplyGuideFragment") as com.briveto.app.ui.comment.ReplyTipsDialogFragment? }
        scrolledTo(list) { guide()?.takeIf { it.isResumed } }.mBinding.closeButton.performClick()
        until { (guide() == null).takeIf { it } }
        // Seen whole again, the row shows no second guide.
        repeat(list.adapter!!.itemCount) { list.scrollToPosition(it); until { true } }
        assertEquals(null, guide())
    }

    @Test
    fun theShareMenuItemOffersTheBooksShareCard() {
        val (_, fragment) = openDetail()
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.book_detail_share, 0)
        val share = until { fragment.childFragmentManager.findFragmentByTag("ShareDialogFragment") }!!
        assertEquals("The Glass Forest", share.requireArguments().getString("title"))
        assertEquals("lmxsapp://navigator/novel/detail/101", share.requireArguments().getString("link"))
    }

    @Test
    fun theTopFansRowOpensTheFansRankedByTheirGifts() {
        val app = RuntimeEnvironment.getApplication()
        val uid = env.signIn()
        env.server.state.users[uid]!!.coin = 100
        env.store.getRemote().rewardBookCoin(101, 10).blockingGet()
        val (activity, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        val gifts = scrolledTo(list) { list.findViewById<View>(R.id.send_num)?.takeIf { (it as TextView).text == "1 gift received" } }
        gifts.performClick()

        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.briveto.app.ui.bookdetail.topfans.TopFansActivity::class.java.name, started.intent.component!!.className)
        val fans = Robolectric.buildActivity(com.briveto.app.ui.bookdetail.topfans.TopFansActivity::class.java, started.intent).setup().get()
        // The one fan leads the ranking, with the name the server knows.
        val name = env.server.state.users[uid]!!.nick
        val shown = until { texts(fans.window.decorView).takeIf { name in it } }
        assertTrue(shown!!.contains(name))
    }

    @Test
    fun aRecommendedBookOfTheGenreOpensItsDetail() {
        val (activity, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        // The other book of the genre is recommended below the book (the list is scrolled row by row until its card is laid out).
        val name = scrolledTo(list) { found(list, "Dragon Tax") }
        clickable(name).performClick()
        val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("104", next.getStringExtra("book_id"))
    }

    @Test
    fun aRecommendedCardSeenForASecondIsReportedShown() {
        val events = java.util.concurrent.LinkedBlockingQueue<Pair<String, org.json.JSONObject>>()
        com.xm.analytics.SensorsEvents.sensorsApi!!.setTrackEventCallBack { name, props -> if (!name.startsWith("$")) events += name to org.json.JSONObject(props.toString()); true }
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        scrolledTo(list) { found(list, "Dragon Tax") }
        // After a second in view, the card's book and its recommendation row are reported shown from the details page.
        val seen = mutableListOf<Pair<String, org.json.JSONObject>>()
        until { events.poll()?.let { seen += it }; seen.filter { it.second.optString("page") == "details" }.map { it.first }.toSet().takeIf { it.containsAll(listOf("item_show", "recommend_show")) } }!!
        assertEquals("104", seen.single { it.first == "item_show" }.second.getString("book_id"))
    }

    @Test
    fun theCatalogueRowListsTheServersChapters() {
        val (activity, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        clickable(until { found(list, "4 chapters") }!!).performClick()
        val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(com.briveto.app.ui.bookdetail.index.BookIndexActivity::class.java.name, next.component!!.className)
        val index = Robolectric.buildActivity(com.briveto.app.ui.bookdetail.index.BookIndexActivity::class.java, next).setup().get()
        // The catalogue lists the book's chapters in order, as the server gives them.
        val chapters = until { texts(index.window.decorView).filter { it in listOf("The Map That Moved", "Roots and Rivers", "The Warden", "Night Paths") }.takeIf { it.size == 4 } }
        assertEquals(listOf("The Map That Moved", "Roots and Rivers", "The Warden", "Night Paths"), chapters)
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.index_list_refresh).visibility)
        // The server's free download info shows the download button.
        until { index.findViewById<View>(R.id.index_download).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun allCommentsListTheBooksCommentsAndALikeThereCountsOnce() {
        env.signIn()
        val state = env.server.state
        val (_, _, posted) = wrensComment()
        val (activity, fragment) = openDetail()
        // The comments' title row opens all comments of the book.
        val (_, rows) = openAllComments(activity, fragment, "The map chapter is the best part.")

        // Two quick taps on its like send one like.
        val like = until { rows.findViewById<TextView>(R.id.comment_item_like_num) }!!
        like.performClick()
        like.performClick()
        assertEquals("1", until { rows.findViewById<TextView>(R.id.comment_item_like_num).text.toString().takeIf { it == "1" } })
        assertEquals(1, posted.likes.size)
    }

    @Test
    fun theCataloguesDownloadOffersTheLockedChaptersForCoinsAndTheExchangeBuysThemAndStoresThemWithTheFreeRun() {
        val uid = env.signIn()
        val state = env.server.state
        val paid = state.book(101).chapters.filter { !state.isReadable(state.users[uid], it) }
        val free = state.book(101).chapters.takeWhile { state.isReadable(state.users[uid], it) }.map { it.id }
        val price = paid.sumOf { it.price }
        synchronized(state) { state.users[uid]!!.apply { coin = 0; premium = price + 5 } }
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(premium = price + 5)) } }
        until { AppGlobals.currentUser()?.takeIf { it.premium == price + 5 } }!!
        val (activity, fragment) = openDetail()
        clickable(until { found(fragment.binding!!.bookDetailList, "4 chapters") }!!).performClick()
        val index = Robolectric.buildActivity(com.briveto.app.ui.bookdetail.index.BookIndexActivity::class.java, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity).setup().get()
        val catalogue = index.supportFragmentManager.fragments.single() as com.briveto.app.ui.bookdetail.index.BookIndexFragment
        // A signed-in reader without VIP: the catalogue's download offers the locked chapters (BookIndexFragmentHandler 6).
        val download = until { index.findViewById<View>(R.id.index_download).takeIf { it.visibility == View.VISIBLE } }!!
        until { null as Any? }
        // The rows' icons (BookIndexAdapter): the lock on an unbought VIP chapter, the unlock icon on a bought one.
        val list = catalogue.binding!!.indexList
        val shown = { icon: Int -> (0 until list.count).filter { list.adapter.getView(it, null, list).findViewById<View>(icon).visibility == View.VISIBLE }.map { (list.adapter.getItem(it) as app.model.Chapter).id } }
        assertEquals(paid.map { it.id } to listOf<Int>(), shown(R.id.item_vip_lock) to shown(R.id.item_vip_unlock))
        download.performClick()
        val dialog = until { catalogue.childFragmentManager.findFragmentByTag("ExchangeDialog") as app.ui.exchange.ExchangeDialog? }!!
        until { dialog.binding }
        assertTrue(paid.isNotEmpty() && free.isNotEmpty())
        // The user's balance against their price.
        assertEquals(price + 5, dialog.coinCount)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exchange_dialog_price, price), dialog.binding!!.exchangeButton.text.toString())
        // The exchange (9: v1/free/consume) buys them with the coins, and then (11) the offer, the free run and them, is downloaded and stored.
        dialog.binding!!.exchangeButton.performClick()
        until { synchronized(state) { state.users[uid]!!.bought.containsAll(paid.map { it.id }).takeIf { it } } }
        assertEquals(5, state.users[uid]!!.premium)
        val stored = until { AppGlobals.createHistoryStore().getDownloadedChapterIds(101).takeIf { it.containsAll(free + paid.map { it.id }) } }
        assertEquals((free + paid.map { it.id }).toSet(), stored!!.toSet())
        // The downloads list the book, done, with the chapters it stored.
        assertEquals(listOf(101, 0, free.size + paid.size), until { env.io { AppGlobals.createHistoryStore().getDownloadList().blockingFirst() }.singleOrNull()
            ?.let { listOf(it.bookId, it.downloadState, it.downloadedChapterNum) }?.takeIf { it[1] == 0 } })
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.exchange_exchange_success_toast)))
        // The bought chapters show unlocked without a reload (the subscribe table that the download's subscription fills).
        assertEquals(listOf<Int>() to paid.map { it.id }, until { (shown(R.id.item_vip_lock) to shown(R.id.item_vip_unlock)).takeIf { it.first.isEmpty() } })
    }

    @Test
    fun theBookIsReportedWithTheReasonChosenAndNoneChosenSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        // The copyright row's report opens the report dialog.
        val report = scrolledTo(list) { list.findViewById<View>(R.id.detail_bottom_report_view) }
        report.performClick()
        val dialog = resumed<ReportDialogFragment>(fragment)
        val sent = { synchronized(env.server.state) { env.server.state.reports["v1/report.book_content"].orEmpty().toList() } }
        // No reason chosen: the dialog stays and nothing is sent.
        dialog.mBinding.submit.performClick()
        until { null as Any? }
        assertTrue(dialog.isAdded)
        assertTrue(sent().isEmpty())

        dialog.mBinding.radioGroup.check(R.id.book_report_type2)
        // A chosen reason lights the submit button (CheckedChangeListener kind 1).
        assertTrue(dialog.chapterReportFlag)
        dialog.mBinding.submit.performClick()
        val reports = until { sent().takeIf { it.isNotEmpty() } }!!
        assertEquals("101", reports.single()["book_id"])
        assertEquals(app.getString(R.string.book_report_content2), reports.single()["type"])
        assertEquals("Thanks for your report", until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Thanks for your report" } })
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theReportMenuListsTheInfringementClaimsAndReportsTheContent() {
        val app = RuntimeEnvironment.getApplication()
        val (_, fragment) = openDetail()
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.book_detail_report, 0)
        // The claims against the book are listed in the infringement dialog.
        val claims = resumed<InfringementReportDialogFragment>(fragment)
        assertTrue("The Moving Wood" in texts(claims.mBinding.dynamicItem))
        // Its content report opens the report dialog; the reason chosen there is sent as the book's report.
        claims.mBinding.reportContent.performClick()
        val dialog = resumed<ReportDialogFragment>(claims)
        dialog.mBinding.radioGroup.check(R.id.book_report_type1)
        dialog.mBinding.submit.performClick()
        val reports = until { synchronized(env.server.state) { env.server.state.reports["v1/report.book_content"]?.toList() } }!!
        assertEquals(app.getString(R.string.book_report_content1), reports.single()["type"])
    }

    @Test
    fun aReplyPostedFromAllCommentsIsListedUnderItsComment() {
        env.signIn()
        val state = env.server.state
        val (_, _, posted) = wrensComment()
        val (activity, fragment) = openDetail()
        val (comments, rows) = openAllComments(activity, fragment, "The map chapter is the best part.")
        // The row as the list holds it once bound (a row found while the list is bound again can be detached).
        val item = until { found(rows, "The map chapter is the best part.")?.let { var v: View = it; while (v.parent is View && v.parent !== rows) v = v.parent as View; v.takeIf { it.parent === rows } } }!!
        // A tap on the comment opens the reply dialog; the reply written there is posted under the comment.
        item.performClick()
        val all = comments.supportFragmentManager.fragments.first()
        val dialog = resumed<com.briveto.app.ui.comment.dialog.PostCommentDialog>(all, "CommentDialogFragment")
        send(dialog, "It really is, the river scene too.")
        val reply = until { synchronized(state) { state.comments.firstOrNull { it.parentId == posted.id } } }!!
        assertEquals("It really is, the river scene too.", reply.content)
        assertTrue(until { texts(rows).takeIf { t -> t.any { "It really is, the river scene too." in it } } } != null)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theReadButtonOpensTheReaderAtTheBook() {
        val (activity, fragment) = openDetail()
        fragment.binding!!.bookDetailRead.performClick()
        val next = until { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }!!
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("book_id"))
        assertEquals("details", next.getStringExtra("source_page"))
    }

    @Test
    fun aReplyFromTheDetailsCommentRowIsListedUnderIt() {
        env.signIn()
        val state = env.server.state
        val (_, _, posted) = wrensComment()
        val (_, fragment) = openDetail()
        val list = fragment.binding!!.bookDetailList
        val reply = scrolledTo(list) { list.findViewById<View>(R.id.comment_item_reply) }
        reply.performClick()
        val dialog = resumed<com.briveto.app.ui.comment.dialog.PostCommentDialog>(fragment, "PostCommentDialogFragment")
        send(dialog, "Agreed, and the warden too.")
        val sent = until { synchronized(state) { state.comments.firstOrNull { it.parentId == posted.id } } }!!
        assertEquals("Agreed, and the warden too.", sent.content)
        // The reply is listed under the comment on the detail page.
        scrolledTo(list) { texts(list).takeIf { t -> t.any { "Agreed, and the warden too." in it } } }
    }

    /** The comment detail that a tap on the detail's comment row opens, once it lists the comment's replies. */
    private fun openCommentDetail(fragment: BookDetailFragment, reply: String): com.briveto.app.ui.comment.dialog.CommentDetailDialog {
        val list = fragment.binding!!.bookDetailList
        scrolledTo(list) { list.findViewById<View>(R.id.comment_item_user_area) }.performClick()
        val dialog = resumed<com.briveto.app.ui.comment.dialog.CommentDetailDialog>(fragment, "CommentListDetailDialog")
        until { texts(dialog.binding!!.commentList).takeIf { t -> t.any { reply in it } } }
        return dialog
    }

    /** Wren (the writer), Ash (a replier) and Wren's comment on book 101, as the stand-in server keeps them. */
    private fun wrensComment() = env.server.state.let { state ->
        val author = state.register("device-2", "Wren").first
        Triple(author, state.register("device-3", "Ash").first, state.postComment(author, 101, 1, 0, "The map chapter is the best part."))
    }

    /** Wren's comment and Ash's reply to it, and the reply's comment detail opened from the book's page. */
    private fun ashsReplyOpened() = wrensComment().let { (_, replier, posted) ->
        env.server.state.postComment(replier, 101, 1, 0, "The river scene beats it.", posted.id)
        posted to openCommentDetail(openDetail().second, "The river scene beats it.")
    }

    @Test
    fun aTapOnACommentOpensItsRepliesFromTheServer() {
        env.signIn()
        val state = env.server.state
        val (author, replier, posted) = wrensComment()
        state.postComment(replier, 101, 1, 0, "The river scene beats it.", posted.id)
        state.postComment(replier, 101, 1, 0, "Though the warden is great too.", posted.id)
        val (_, fragment) = openDetail()
        val dialog = openCommentDetail(fragment, "Though the warden is great too.")
        val shown = texts(dialog.binding!!.commentList)
        // The comment replied to heads the list, the count of its replies and the newest reply under it; the input
        // offers a reply to its writer.
        assertTrue(shown.toString(), shown.indexOf("The map chapter is the best part.") in 0 until shown.indexOf("All 2 replies"))
        assertTrue(shown.indexOf("All 2 replies") < shown.indexOf("Though the warden is great too."))
        assertEquals(dialog.getString(R.string.comment_reply_to, "Wren"), dialog.binding!!.input.text.toString())
    }

    @Test
    fun aLikeOnTheCommentInItsDetailCountsOnceAndTheDetailStaysOpen() {
        val me = env.signIn()
        val state = env.server.state
        val (posted, dialog) = ashsReplyOpened()
        val list = dialog.binding!!.commentList
        // The comment replied to heads the list; its like is sent once and its count shows it.
        list.findViewById<TextView>(R.id.comment_item_like_num).performClick()
        until { list.findViewById<TextView>(R.id.comment_item_like_num)?.text?.toString()?.takeIf { it == "1" } }
        assertEquals("1", list.findViewById<TextView>(R.id.comment_item_like_num).text.toString())
        assertEquals(setOf(me), synchronized(state) { posted.likes.toSet() })
        assertTrue(dialog.isResumed && dialog.dialog!!.isShowing)
    }

    @Test
    fun theCommentDetailsLatestToggleListsTheNewestReplyFirst() {
        env.signIn()
        val state = env.server.state
        val (author, replier, posted) = wrensComment()
        val liked = state.postComment(replier, 101, 1, 0, "The river scene beats it.", posted.id)
        state.likeComment(author, liked.id)
        state.postComment(replier, 101, 1, 0, "Though the warden is great too.", posted.id)
        val (_, fragment) = openDetail()
        // Most liked first, as the replies open.
        val dialog = openCommentDetail(fragment, "The river scene beats it.")
        val list = dialog.binding!!.commentList
        assertTrue(texts(list).indexOf("The river scene beats it.") in 0 until texts(list).indexOf("Though the warden is great too.").let { if (it < 0) Int.MAX_VALUE else it })
        list.findViewById<View>(R.id.comment_sort_latest).performClick()
        val shown = until { texts(list).takeIf { t -> t.indexOf("Though the warden is great too.") >= 0 && t.indexOf("The river scene beats it.").let { it < 0 || it > t.indexOf("Though the warden is great too.") } } }
        assertTrue(shown != null)
    }

    @Test
    fun aReplyPostedInTheCommentDetailIsListedAndAShortOneIsRefused() {
        env.signIn()
        val state = env.server.state
        val (posted, detail) = ashsReplyOpened()
        // The input bar opens the writing dialog for a reply to the comment.
        detail.binding!!.commentRoot.performClick()
        val dialog = resumed<com.briveto.app.ui.comment.dialog.PostCommentDialog>(detail, "CommentDialogFragment")
        // Blank text offers no submit; six characters or fewer are refused with the rule's words, and nothing is sent.
        dialog.mBinding.commentEditInput.setText("   ")
        until { null as Any? }
        assertFalse(dialog.mBinding.commentEditSubmit.isEnabled)
        send(dialog, "Agreed")
        assertEquals(dialog.getString(R.string.post_comments_more), until { ShadowToast.getTextOfLatestToast() })
        assertEquals(2, state.comments.size)

        send(dialog, "Agreed, and the warden too.")
        val sent = until { synchronized(state) { state.comments.firstOrNull { it.content == "Agreed, and the warden too." } } }!!
        assertEquals(posted.id, sent.parentId)
        // The reply is listed in the comment detail, and the replies' count goes up.
        val shown = until { texts(detail.binding!!.commentList).takeIf { t -> t.any { "Agreed, and the warden too." in it } } }!!
        assertTrue(shown.toString(), "All 2 replies" in shown)
    }

    @Test
    fun aReplyToAReplyIsListedAsAReplyToItsWriterWithTheNameMarked() {
        env.signIn()
        val (_, detail) = ashsReplyOpened()
        val list = detail.binding!!.commentList
        // The reply's row has its own Reply (the comment replied to, heading the list, has none).
        list.findViewById<View>(R.id.comment_item_reply).performClick()
        send(resumed<com.briveto.app.ui.comment.dialog.PostCommentDialog>(detail), "Thanks, the appeal chapter too")
        // Listed as a reply to the reply's writer, whose name has its own colour.
        val row = until { found(list, "Reply to Ash:Thanks, the appeal chapter too") as TextView? }!!
        val text = row.text as android.text.Spanned
        assertTrue(text.getSpans(0, text.length, android.text.style.ForegroundColorSpan::class.java)
            .any { text.getSpanStart(it) == 9 && text.getSpanEnd(it) == 12 })
    }

    /** The comment detail's "more" popup on the comment replied to, and its action [id] tapped. */
    private fun tapMoreAction(dialog: com.briveto.app.ui.comment.dialog.CommentDetailDialog, id: Int): TextView {
        dialog.binding!!.commentList.findViewById<View>(R.id.comment_more).performClick()
        val action = until { dialog.binding!!.layout.findViewById<TextView>(id) }!!
        action.performClick()
        return action
    }

    @Test
    fun aCommentIsReportedFromItsMorePopupWithTheReasonChosen() {
        val me = env.signIn()
        val state = env.server.state
        val author = state.register("device-2", "Wren").first
        val posted = state.postComment(author, 101, 1, 0, "Buy coins cheap at my site!")
        state.postComment(author, 101, 1, 0, "Really cheap.", posted.id)
        val (_, fragment) = openDetail()
        val detail = openCommentDetail(fragment, "Really cheap.")
        assertEquals(detail.getString(R.string.report_upper), tapMoreAction(detail, R.id.tooltips_report).text.toString())
        val report = resumed<com.briveto.app.ui.comment.dialog.ReportDialogFragment>(detail)
        // The popup closes; the report button waits for a reason.
        assertTrue(detail.binding!!.layout.findViewById<View>(R.id.tooltips_report) == null)
        assertFalse(report.mBinding.btnReport.isEnabled)
        report.mBinding.rgTypes.check(R.id.comment_report_type1)
        assertTrue(report.mBinding.btnReport.isEnabled)
        report.mBinding.btnReport.performClick()
        assertCommentReported(state, posted.id, "1", me)
    }

    @Test
    fun ownCommentIsDeletedFromItsMorePopupAndAnothersCannotBe() {
        val me = env.signIn()
        val state = env.server.state
        val mine = state.postComment(state.users[me], 101, 1, 0, "My first thoughts on the map.")
        val (_, fragment) = openDetail()
        val detail = openCommentDetail(fragment, "My first thoughts on the map.")
        // An own comment offers delete; the confirm dialog's delete button sends it.
        assertEquals(detail.getString(R.string.delete), tapMoreAction(detail, R.id.tooltips_delete).text.toString())
        val confirm = resumed<app.dialog.NoticeDialog>(detail, "DetailDeleteCommentDialog")
        assertEquals(detail.getString(R.string.delete), confirm.requireView().findViewById<TextView>(R.id.negative).text.toString())
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        until { synchronized(state) { state.comments.none { it.id == mine.id }.takeIf { it } } }
        // The comment was the one replied to, so its detail closes.
        until { (!detail.isAdded).takeIf { it } }
        assertTrue(synchronized(state) { state.comments.isEmpty() })
        // The server refuses to delete another user's comment.
        val other = state.postComment(state.register("device-2", "Wren").first, 101, 1, 0, "Not yours to delete.")
        val refused = runCatching { AppGlobals.createCommentStore().follow(other.id).blockingGet() }
        assertTrue(refused.isFailure)
        assertEquals(1, state.comments.size)
    }

    @Test
    fun anOwnReplyIsDeletedFromItsRowsMorePopupInTheCommentDetail() {
        val me = env.signIn()
        val state = env.server.state
        val (_, _, posted) = wrensComment()
        val mine = state.postComment(state.users[me], 101, 1, 0, "I disagree about the map.", posted.id)
        val (_, fragment) = openDetail()
        val detail = openCommentDetail(fragment, "I disagree about the map.")
        // A reply's row has its own more button (the row's comment_more), as the comment replied to has.
        val list = detail.binding!!.commentList
        until { (0 until list.childCount).map(list::getChildAt).filterIsInstance<com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem>().firstOrNull { it.comment.commentId == mine.id } }!!
            .findViewById<View>(R.id.comment_more).performClick()
        val delete = until { detail.binding!!.layout.findViewById<TextView>(R.id.tooltips_delete) }!!
        assertEquals(detail.getString(R.string.delete), delete.text.toString())
        delete.performClick()
        val confirm = resumed<app.dialog.NoticeDialog>(detail, "DetailDeleteCommentDialog")
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        // The reply leaves the server and the replies; the comment replied to stays, and so does its detail.
        until { detail.comments.none { it.commentId == mine.id }.takeIf { it } }
        assertTrue(synchronized(state) { state.comments.none { it.id == mine.id } && state.comments.any { it.id == posted.id } })
        assertTrue(detail.isAdded)
    }

    @Test
    fun blockingTheWriterFromThePopupHidesTheirReplies() {
        env.signIn()
        val state = env.server.state
        val (author, replier, posted) = wrensComment()
        state.postComment(replier, 101, 1, 0, "The river scene beats it.", posted.id)
        state.postComment(author, 101, 1, 0, "I stand by the map chapter.", posted.id)
        val (_, fragment) = openDetail()
        val detail = openCommentDetail(fragment, "I stand by the map chapter.")
        // Another user's comment offers block; confirming it blocks the writer, and the replies load again without theirs.
        assertEquals(detail.getString(R.string.block), tapMoreAction(detail, R.id.tooltips_delete).text.toString())
        val confirm = resumed<app.dialog.NoticeDialog>(detail)
        confirm.requireView().findViewById<TextView>(R.id.negative).performClick()
        val shown = until { texts(detail.binding!!.commentList).takeIf { t -> "I stand by the map chapter." !in t && "The river scene beats it." in t } }
        assertTrue(shown != null)
    }

    /** Writes [text] in the writing dialog and sends it, once the dialog has checked it. */
    private fun send(dialog: com.briveto.app.ui.comment.dialog.PostCommentDialog, text: String) {
        dialog.mBinding.commentEditInput.setText(text)
        until { null as Any? }
        dialog.mBinding.commentEditSubmit.performClick()
    }

    /** [v] or the nearest view above it that takes a tap. */
    private fun clickable(v: View): View = if (v.hasOnClickListeners()) v else clickable(v.parent as View)

    private fun found(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { found(g.getChildAt(it), text) } }
}
