/*
 * Turns clicks on home-feed items into actions by switching on an integer type code and then on
 * the runtime type of the data payload. Every branch runs inside with(fragment), so
 * requireContext, startActivity, homeViewModel, lifecycleScope and refreshHome all resolve against
 * the HomeFragment given to the constructor. Depending on the code, a click opens a deep link
 * through a new DeepLinkRouter, starts the reader, tag or login screen, changes view-model state,
 * or reports analytics through SensorsEvents and a queued background worker. Codes that are not
 * listed, and payloads that fail a branch's is-check, do nothing.
 */
package com.briveto.app.ui.home

import android.net.Uri
import jobs.WorkScheduler
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import app.util3.AppUtils
import app.deeplink.DeepLinkRouter
import app.core2.AppGlobals
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import com.briveto.app.ui.bookdetail.ListenerRegistry
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.briveto.app.ui.home.tag.TagBookListActivity
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsEvents
import kotlinx.coroutines.launch
import worker.workManager

internal class HomeItemClickListener(private val fragment: HomeFragment) : EpoxyOnItemClickListener {
    /**
     * sensorData is optional: when it is null, the book branch still tracks the click with indices
     * of 0 and an empty section, and it skips the worker.
     */
    override fun onClick(type: Int, data: Any?, fromPage: String?, sensorData: ItemSensorData?) {
        with(fragment) {
            when (type) {
                0 -> { // link, falls back to login when it can't be opened
                    if (data is String) {
                        if (!DeepLinkRouter().openUrlFromSource(requireContext(), data, "home")) {
                            startActivity(
                                LoginActivity.loginIntent(requireContext()).apply {
                                    putExtra("source_page", "home")
                                }
                            )
                        }
                    }
                }
                5 -> { // act
                    if (data is ActOperation) {
                        // Handled like a string link but uses the operation's url, and falls back
                        // to login tagged with source page home.
                        if (!DeepLinkRouter().openUrlFromSource(requireContext(), data.url, "home")) {
                            startActivity(
                                LoginActivity.loginIntent(requireContext()).apply {
                                    putExtra("source_page", "home")
                                }
                            )
                        }
                    }
                }
                6, 7 -> { // topic (type 6 only) and recommend banners
                    if (type == 6 && data is Topic) {
                        val opened = DeepLinkRouter().openUrlFromSource(requireContext(), data.link, "home")
                        // The click is tracked whether or not the link opened; a Topic has no
                        // event or group id, so empty strings take their place.
                        SensorsEvents.trackBannerClick(data.id, data.popPosition, "", "", AppGlobals.countText)
                        if (!opened) {
                            startActivity(
                                LoginActivity.loginIntent(requireContext()).apply {
                                    putExtra("source_page", "home")
                                }
                            )
                        }
                    }
                    // This check does not test the type code, so a StoreRecommendBanner payload is
                    // handled under both code 6 and code 7.
                    if (data is StoreRecommendBanner) {
                        val opened = DeepLinkRouter().openUrlFromSource(requireContext(), data.appLink, "home")
                        SensorsEvents.trackBannerClick(data.id, data.popPosition, data.eventId, data.groupId, AppGlobals.countText)
                        if (!opened) {
                            startActivity(
                                LoginActivity.loginIntent(requireContext()).apply {
                                    putExtra("source_page", "home")
                                }
                            )
                        }
                    }
                }

                1 -> { //book
                    if (data is Pair<*, *>) {
                        // The pair's first value must be a String book id that toInt can parse,
                        // because both the cast and the conversion throw otherwise.
                        val bookId = (data.first as String)
                        val bookList = mutableListOf<Book>()
                        // The second value picks the collection key: a String is used as is, a
                        // StoreRecommend gives its id and its books, and anything else gives "0"
                        // with no books. Example: Pair("123", a StoreRecommend with id 7 and two
                        // books) registers two top books under "7" and opens book 123.
                        val collectionId = when (data.second) {
                            is String -> { data.second as String }
                            is StoreRecommend -> {
                                val sr = data.second as StoreRecommend
                                bookList.addAll(sr.books)
                                sr.id.toString()
                            }
                            else -> { "0" }
                        }
                        // A book whose cover or vertical image is missing maps to an empty cover
                        // string.
                        val topBooks = bookList.map { BookDetailTopBook(it.cover?.vert ?: "", it.id, totalPv = it.totalPv) }
                        ListenerRegistry.register(collectionId, BookDetailViewPagerInfo(bookId, topBooks = topBooks))
                        ReaderActivity.start(requireContext(), bookId.toInt(), source = "home")
                        SensorsEvents.trackItemClick(
                            sensorData?.indexInGroup ?: 0,
                            sensorData?.indexInPage ?: 0,
                            sensorData?.recommendId,
                            "home",
                            null,
                            bookId,
                            sensorData?.rankId,
                            sensorData?.rankingScope,
                            sensorData?.dataId,
                            sensorData?.section ?: "",
                            sensorData?.traceId
                        )

                        // Sensor data report
                        if (!sensorData?.traceId.isNullOrBlank()) {
                            // Converts the map into the vararg of pairs that workDataOf takes;
                            // section may be null, and recommend_id falls back to an empty string.
                            val sensorDataPairs =
                                mapOf(
                                    "book_id" to bookId,
                                    "page" to "home",
                                    "section" to sensorData?.section,
                                    "trace_id" to sensorData?.traceId,
                                    "recommend_id" to (sensorData?.recommendId ?: "")
                                ).toList().toTypedArray()
                            // All book clicks share the unique name BookClickWorker; under
                            // WorkManager's APPEND_OR_REPLACE policy a new request is chained
                            // after pending work of that name rather than dropped, or starts a new
                            // chain if that work failed or was cancelled.
                            WorkScheduler.enqueueUnique(
                                "BookClickWorker",
                                workDataOf(*sensorDataPairs),
                                workManager,
                                "BookClickWorker",
                                ExistingWorkPolicy.APPEND_OR_REPLACE
                            )
                        }
                    }
                }
                9 -> { // plain link
                    if (data is String) {
                        // Unlike code 0, a link that fails to open is ignored and there is no
                        // login fallback.
                        DeepLinkRouter().openUrlFromSource(requireContext(), data, "home")
                    }
                }
                10 -> { // link held in the pair's first value
                    if (data is Pair<*, *>) {
                        val link = data.first
                        if (link is String) {
                            DeepLinkRouter().openUrlFromSource(requireContext(), link, "home")
                        }
                    }
                }
                17 -> { //rank_list
                    if (data is RankTitle) {
                        // Called without a source argument, unlike the other link branches.
                        DeepLinkRouter().openUrlFromSource(
                            requireContext(),
                            data.deepLink
                        )
                    }
                }
                12 -> { // genre
                    if (data is StoreCategoryNew) {
                        // groupId is passed as a string both to the genre screen and to tracking.
                        AppUtils.openGenreMore(requireContext(), data.name, data.groupId.toString())
                        SensorsEvents.trackViewGenres("${data.groupId}")
                    }
                }
                8 -> { // Genre tag
                    if (data is Pair<*, *>) {
                        // Both pair values are cast to String and passed in order, so values of
                        // any other type throw.
                        TagBookListActivity.start(
                            requireContext(),
                            data.first as String,
                            data.second as String
                        )
                    }
                }
                14 -> { // book of a tag
                    if (data is Pair<*, *>) {
                        val bookId = data.first as String
                        val deepLink = data.second as String
                        val uri = Uri.parse(deepLink.trim())
                        val tagText = uri.getQueryParameter("keyword").orEmpty()
                        // The reader opens with source tag_books, while tracking still reports the
                        // page as home.
                        ReaderActivity.start(requireContext(), bookId.toInt(), source = "tag_books")
                        SensorsEvents.trackTagBookClick("home", bookId, tagText)
                    }
                }
                15 -> {
                    if (data is Pair<*, *>) {
                        // when compares the Any? value by equality, so only a boxed Int of 141 or
                        // 140 matches; any other value does nothing.
                        when (data.first) {
                            141 -> {
                                // Replays the view model's last app link and only then updates the
                                // page, if the second value is present; code 13 applies these two
                                // steps in the opposite order.
                                homeViewModel.handleAppLink(homeViewModel.lastAppLink)
                                if (data.second != null) {
                                    homeViewModel.page = data.second as Int
                                }
                            }
                            140 -> {
                                // The second value is the target tab position, and the currently
                                // selected tab is passed alongside it.
                                homeViewModel.selectTab(data.second as Int, homeViewModel.selectedTab)
                            }
                        }
                    }
                }
                18 -> { // change_ranking
                    if (data is Pair<*, *>) {
                        val (position, rankTitle) = data
                        if (position is Int && rankTitle is RankTitle) {
                            // Selects the tab at that position using the clicked title's rankId.
                            homeViewModel.selectTab(position, rankTitle.rankId)
                        }
                    }
                }
                11 -> { // recommend_reload
                    if (data is Pair<*, *>) {
                        val (position, store) = data
                        if (position is Int && store is StoreRecommend) {
                            // Reloads the recommend group at that position, then reports the
                            // change click with the group's id.
                            homeViewModel.reLoadRecommend(position, store)
                            SensorsEvents.trackRecommendChangeClick("home", store.id.toString())
                        }
                    }
                }
                13 -> { // page and app link
                    if (data is Pair<*, *>) {
                        // Each half is applied independently, so a pair with a null link only
                        // changes the page, and a pair with a null page only handles the link.
                        if (data.second != null) {
                            homeViewModel.page = data.second as Int
                        }
                        if (data.first != null) {
                            homeViewModel.handleAppLink(data.first as String)
                        }
                    }
                }
                26 -> {
                    // lifecycleScope belongs to the fragment, so the refresh coroutine is
                    // cancelled when the fragment is destroyed; the payload is ignored.
                    lifecycleScope.launch {
                        refreshHome()
                    }
                }
            }
        }
    }
}
