package app.framework.common.ui.reader_group

import android.content.Context
import android.os.Build
import app.framework.common.ui.reader_group.extra.ExtraView
/* waits (the reader's, home's and library copies' classes)
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ka
import com.inmobi.media.Uc
import com.inmobi.media.pe_2
*/
import com.obvevel.app.R
/* waits (the reader's, home's and library copies' classes)
import com.moloco.sdk.publisher.MediationInfo
import com.briveto.app.checkLoginThen
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeExposureState
import com.briveto.app.ui.library.LibraryBookListFragment
*/
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.rewards.RewardsActivity
import com.xm.analytics.Analytics
/* waits (the reader's, home's and library copies' classes)
import databinding.ReaderNativeAdBinding
import databinding.ReaderPageHomeBinding
import event.HomeEvent
import format.NumberFormatter
*/
import group.mix.ad.view.native_.MixNativeAdView
/* waits (the reader's, home's and library copies' classes)
import http.HeadersWriter
import kotlinx.coroutines.w1_2
import model.HomeBook
import model.LibraryBook
*/
import org.json.JSONObject
/* waits (the reader's, home's and library copies' classes)
import state.AdLoadState
import state.PageHomeState
*/
import util.ToastUtils
import app.model.ExtendBookShelf
import com.briveto.app.ui.library.BookInfoDialogFragment

// Shared single-argument callback; the behaviour is selected by kind.
class WelvaNoAction2(
    @JvmField val arg1: Any?,
    @JvmField val kind: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : (Any?) -> Any? {

/* waits on the classes these kinds call (the reader's WelvaNoFragment and views, home's HomeController, Moloco, Ktor, InMobi)
    /**
     * Each constructor fixes kind and places its values in arg1..arg3. invoke casts them back from
     * the same slots, so reordering here breaks those casts.
     */
    constructor(ka: Ka, adId: String, job: w1_2) : this(adId, 8, ka, job)

    constructor(
        initializer: com.moloco.sdk.internal.services.init.d_2,
        service: com.moloco.sdk.internal.services.y_2,
        info: MediationInfo,
        appInfo: com.moloco.sdk.internal.services.r_2,
    ) : this(service, 3, info, appInfo)

    constructor(
        content: io.ktor.http.content.h_2,
        userAgent: (String) -> String?,
        values: (String) -> List<String>?,
    ) : this(content, 7, userAgent, values)

    /**
     * The event goes to arg1, from to arg2 and the fragment to arg3.
     */
    constructor(event: String, fragment: WelvaNoFragment, from: String) : this(event, 0, from, fragment)
*/

    /**
     * Every branch casts p0 and the args to fixed types, so a mismatched kind or argument throws
     * ClassCastException. Branches that only have side effects return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
/* waits on the classes these kinds call (the reader's WelvaNoFragment and views, home's HomeController, Moloco, Ktor, InMobi)
            0 -> {
                val event = arg1 as String
                val fragment = arg3 as WelvaNoFragment
                val from = arg2 as String
                val bookId = fragment.bookId().toString()
                val chapterId = fragment.readerViewModel().currentChapter().chapterId.toString()
                val detail = fragment.readerViewModel().currentChapter().detail
                // A chapter without detail is reported with chapter code 0.
                Analytics.reportRewardsClick(event, bookId, detail?.chapterCode ?: 0, chapterId, from)
                val context = fragment.requireContext()
                fragment.startActivity(RewardsActivity.createIntent(context))
                Unit
            }

            1 -> {
                val binding = arg1 as MixNativeAdView
                val adLayout = arg2 as ExtraView
                val adView = arg3 as ReaderNativeAdBinding
                // Only status 4 removes the ad and its root view. Any other load state leaves the
                // ad in place.
                if (p0 is AdLoadState && p0.status == 4) {
                    binding.destroyAd()
                    adLayout.removeView(adView.root)
                }
                Unit
            }

            2 -> {
                val binding = arg2 as ReaderPageHomeBinding
                val context = arg3 as Context
                val bean = arg1
                if (bean is PageHomeState) {
                    // p0 is either a review count (Int) or a library flag (Boolean). Any other
                    // type is ignored.
                    if (p0 is Int) {
                        val reviewsNum = bean.reviewsNum
                        // The label is rewritten only when the count changes, so a repeated count
                        // skips the formatting.
                        if (reviewsNum == null || reviewsNum != p0) {
                            bean.reviewsNum = p0
                            binding.reviews.text = context.getString(
                                R.string.reader_page_home_reviews,
                                NumberFormatter.format(p0)
                            )
                        }
                    }
                    if (p0 is Boolean) {
                        if (bean.addToLibrary != p0) {
                            bean.addToLibrary = p0
                        }
                    }
                }
                Unit
            }

            3 -> {
                val info = arg2 as MediationInfo
                val c = arg3 as com.moloco.sdk.internal.services.r_2
                val url = p0 as HeadersWriter
                val osVersion = Build.VERSION.RELEASE

                com.facebook.applinks.b_2.f(url, info)
                val bundle = c.a
                url.append(
                    "X-Moloco-App-Bundle",
                    if (bundle == "com.example.demo2") "com.trickytribe.penetrator" else bundle
                )
                Unit
            }

            4 -> {
                val book = arg1 as HomeBook
                val controller = arg2 as HomeController
                val eventBean = arg3 as HomeEvent
                val like = p0 as Boolean?

                HomeController.handleToggle(book, controller, eventBean, like)
            }

            5 -> {
                val bookId = arg1 as String
                val pageName = arg2 as String?
                val fragment = arg3 as HomeExposureState
                val recommendId = p0 as Long?

                val traceId = ""
                val props = JSONObject().apply {
                    if (pageName != null) {
                        put("tag", pageName)
                    }
                    if (traceId.isNotBlank()) {
                        put("trace_id", traceId)
                    }

                    put("page", "home")
                    put("book_id", bookId)
                }
                Analytics.sensors?.track("tag_book_show", props)

                // The id moves from pendingIds to reportedIds even when Analytics.sensors is null
                // and no event is sent.
                fragment.reportedIds.add(bookId)
                fragment.pendingIds.remove(bookId)
                Unit
            }

*/
            6 -> {
                val hostFragment = arg1 as LibraryFragment
                val listFragment = arg2 as BookInfoDialogFragment
                val book = arg3 as ExtendBookShelf
                val showDeleteMenu = p0 as ExtendBookShelf
                // While a folder is open the action is refused with a toast. Otherwise it runs
                // behind a login check.
                if (hostFragment.isFolderOpen) {
                    ToastUtils.showToast(listFragment.requireContext(), listFragment.getString(R.string.library_book_migration_full))
                } else {
                    hostFragment.launchLoginIfNeeded(
                        sourcePage = "library",
                        starter = { androidx.compose.runtime.m(hostFragment, 4, book, showDeleteMenu).invoke() },
                    )
                }
                Unit
            }

/* waits on the classes these kinds call (the reader's WelvaNoFragment and views, home's HomeController, Moloco, Ktor, InMobi)
            7 -> {
                val rawMessage = arg1 as io.ktor.http.content.h_2
                val begin = arg2 as (String) -> String?
                val end = arg3 as (String) -> List<String>?
                val name = p0 as String
                // The message's own values win, then the fallback functions. Content-Length and
                // Content-Type come only from the content and give "" when absent. User-Agent
                // falls back to "ktor-client". Other headers join several values with ";" and give
                // "" when there are none.
                when (name) {
                    "Content-Length" -> rawMessage.a()?.toString() ?: ""
                    "Content-Type" -> rawMessage.b()?.toString() ?: ""
                    "User-Agent" -> rawMessage.c().get("User-Agent")
                        ?: begin("User-Agent") ?: "ktor-client"

                    else -> (rawMessage.c().f(name)
                        ?: end(name)
                        ?: emptyList())
                        .joinToString(";")
                }
            }

            8 -> Ka.a(arg2 as Ka, arg1 as String, arg3 as w1_2, p0 as Throwable?)

            else -> Uc.a(arg1 as Uc, arg2 as pe_2, arg3 as AdMetaInfo, p0 as InMobiNative?)
*/
            else -> throw UnsupportedOperationException("WelvaNoAction2 kind $kind waits on the classes it calls")
        }
    }
}
