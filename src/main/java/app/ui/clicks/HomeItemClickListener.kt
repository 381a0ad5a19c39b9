package app.ui.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
/* kinds 1 to 5 wait on ExoPlayer's inner classes (a copy, out of the build)
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
*/
/* the last kind waits on the LINE SDK's LoginButton (the stand-in has no widget)
import com.linecorp.linesdk.widget.LoginButton
*/
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bytedance.sdk.openadsdk.activity.single.a_2
import com.briveto.app.ui.home.epoxy_models.BookChannelFreeItem
import com.briveto.app.ui.home.epoxy_models.BookGridItem
import com.briveto.app.ui.home.epoxy_models.BookGridSmallItem
import com.briveto.app.ui.home.epoxy_models.BookLikeItem
import com.briveto.app.ui.home.epoxy_models.BookListItem
import com.briveto.app.ui.home.epoxy_models.BookListLiteItem
import com.briveto.app.ui.home.epoxy_models.BookListSmallItem
import com.briveto.app.ui.home.epoxy_models.BookRankingSmallItem
/* kind 15: no line builds BookTopTagItemModel (the top-tag rows' books; out); its onBookClick is the item's listener
import com.briveto.app.ui.home.epoxy_models.BookTopTagItem
*/
import com.briveto.app.ui.home.epoxy_models.ErrorItem
import com.briveto.app.ui.home.epoxy_models.HomeBookRankingItem
import com.briveto.app.ui.home.epoxy_models.RankCatalogItem
import com.briveto.app.ui.home.epoxy_models.RankErrorItem
import com.briveto.app.ui.home.epoxy_models.RankTitleItem
import com.briveto.app.ui.home.epoxy_models.TitleItem
import com.briveto.app.ui.home.epoxy_models.TopicStreamerItem
import com.briveto.app.ui.home.more.BookMoreListItem
import com.briveto.app.ui.home.tag.TagListItem
import com.briveto.app.ui.search.SearchBookByNameItem
import com.briveto.app.ui.search.result.SearchResultItem
/* kinds 1 to 5 wait on ExoPlayer's inner classes (a copy, out of the build)
import jb.f_2
import jb.g_2
import kb.f0_2
import kb.h_2
import kb.l_2
import kb.r_2
import kb.w_2
*/
import app.binding.VipCardBinding
import ui.RecommendDialogFragment
import app.actiondialog.ActionDialogType4
import app.actiondialog.UserActionType6Dialog

/**
 * Dispatches a click by a numeric type. Each branch casts data unchecked to the object for that
 * type, so a mismatch throws ClassCastException. Any type outside 0..28 falls through to the last
 * branch.
 */
class HomeItemClickListener(val data: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Branches 1 to 5 and the fallback never report to the analytics helper. All other
        // branches report after their handler runs.
        when (type) {
            /* no caller: these items click through their own listener lambdas in this build (named and shaped otherwise)
            0 -> {
                (data as SearchBookByNameItem).run {
                    listener.invoke(book)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            */
            /* kinds 1 to 5 wait on ExoPlayer's inner classes (a copy, out of the build)
            1 -> {
                StyledPlayerControlView.a(data as StyledPlayerControlView)
            }
            2 -> {
                (data as r_2).run {
                    // When l.h0 is null nothing happens and l.k is not dismissed.
                    l.h0?.let {
                        val builder = f_2((it as s_2).B0())
                        builder.a(1)
                        builder.e(1)
                        (l.h0 as s_2).Q0(g_2(builder))
                        // Slot 1 of l.f.j gets the localized auto-selection string before l.k is
                        // dismissed.
                        l.f.j[1] = l.resources.getString(l_2.exo_track_selection_auto)
                        l.k.dismiss()
                    }
                }
            }
            3 -> {
                (data as w_2).run {
                    // Positions 0 and 1 call f.d with different first arguments. Any other
                    // position only dismisses f.k.
                    when (this.adapterPosition) {
                        0 -> {
                            f.d(f.g, f.z)
                        }
                        1 -> {
                            f.d(f.i, f.z)
                        }
                        else -> {
                            f.k.dismiss()
                        }
                    }
                }
            }
            4 -> {
                (data as r_2).run {
                    // This has the same null guard as type 2, but this path leaves l.f.j
                    // unchanged.
                    l.h0?.let {
                        val builder = f_2((it as s_2).B0())
                        builder.a(3)
                        builder.u = -3
                        (l.h0 as s_2).Q0(g_2(builder))
                        l.k.dismiss()
                    }
                }
            }
            5 -> {
                (data as f0_2).run {
                    g()
                    // v must be non-null here. g() runs before the id check. An id other than the
                    // two overflow buttons starts neither q nor r.
                    if (v!!.id == h_2.exo_overflow_show) {
                        q.start()
                    } else if (v.id == h_2.exo_overflow_hide) {
                        r.start()
                    }
                }
            }
            */
            /* no caller: these items click through their own listener lambdas in this build (named and shaped otherwise)
            6 -> {
                (data as SearchResultItem).run {
                    // Callbacks in this and the following branches are nullable. When one is
                    // unset, the click only produces the analytics report.
                    onBookClick?.let {
                        it(book, position)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                (data as BookChannelFreeItem).run {
                    onBookClick?.invoke(book, recommend, recommend.url, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                (data as BookGridItem).run {
                    onBookClick?.invoke(book, recommend, recommend.url, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                (data as BookGridSmallItem).run {
                    onBookClick?.invoke(book, recommend, recommend.url, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                (data as BookLikeItem).run {
                    onBookClick?.invoke(book, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                (data as BookListItem).run {
                    onBookClick?.invoke(book, recommend, recommend.url, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            */
            12 -> {
                (data as BookListLiteItem).run {
                    listener?.invoke(book, recommend, recommend.moreUrl, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                (data as BookListSmallItem).run {
                    listener?.invoke(book, recommend, recommend.moreUrl, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                (data as BookRankingSmallItem).run {
                    listener?.invoke(book, recommend, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            /* kind 15 (see above)
            15 -> {
                (data as BookTopTagItem).run {
                    onBookClick?.invoke(book, recommend)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            */
            /* no caller: these items click through their own listener lambdas in this build (named and shaped otherwise)
            16 -> {
                (data as ErrorItem).run {
                    onRetryClick?.invoke(recommend.id)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                (data as HomeBookRankingItem).run {
                    onBookClick?.invoke(book, recommend, sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                (data as RankCatalogItem).run {
                    onTitleSelected?.invoke(selectTitle)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                (data as RankErrorItem).run {
                    onRetryClick?.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                (data as RankTitleItem).run {
                    onTitleClick?.invoke(rankTitle)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                (data as TitleItem).run {
                    // Example: url "/list" with name "Top" gives "/list?name=Top", and url
                    // "/list?p=1" gives "/list?p=1&name=Top". An empty url yields "" and drops the
                    // name.
                    val queryUrl = if (this.recommend.url.isNotEmpty()) {
                        val symbol =
                            if (this.recommend.url.contains("?")) "&" else "?"
                        "${this.recommend.url}${symbol}name=${this.recommend.name}"
                    } else {
                        ""
                    }
                    onUrlClick?.invoke(queryUrl)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                (data as TopicStreamerItem).run {
                    onBannerClick?.invoke(posId, recommendBanner)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            */
            23 -> {
                (data as BookMoreListItem).run {
                    listener?.invoke(book)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                (data as VipCardBinding).run {
                    // This is an implicit VIEW intent. If no installed app can handle it,
                    // startActivity throws ActivityNotFoundException.
                    root.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            /* no caller: these items click through their own listener lambdas in this build (named and shaped otherwise)
            25 -> {
                (data as TagListItem).run {
                    onBookClick?.invoke(book)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            */
            26 -> {
                (data as RecommendDialogFragment).run {
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> {
                (data as ActionDialogType4).run {
                    // The dialog is dismissed before the click is forwarded. A null adConfig
                    // forwards nothing, and a non-null adConfig of another type throws.
                    dismiss()
                    (this.adConfig as a_2?)?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            28 -> {
                (data as UserActionType6Dialog).apply {
                    // listener gets the same view after dismiss() runs. A null listener is
                    // skipped.
                    dismiss()
                    this.listener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            /* the last kind waits on the LINE SDK's LoginButton (the stand-in has no widget)
            else -> {
                // Every unlisted type treats data as a LoginButton.
                LoginButton.d(data as LoginButton, v)
            }
            */
            else -> error("HomeItemClickListener kind $type")
        }
    }

}
