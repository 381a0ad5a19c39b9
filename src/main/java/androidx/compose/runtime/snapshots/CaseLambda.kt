/*
 * Bundles many unrelated one-argument callbacks into a single Function1. The integer a picks which
 * branch of invoke runs, and b_4 holds the captured object that the branch casts to its own type.
 * Most branches cast p1, hand it to that object and return Unit. Others return a value: a page
 * predicate, a clamped rating, the same page after it is changed in place, or a success state. The
 * code in a must match the runtime type of b_4, because a mismatch fails with ClassCastException
 * at the cast. Any code above 28 falls into the else branch.
 */
package androidx.compose.runtime.snapshots

import android.net.Uri
import android.os.Build
import android.view.View
import app.framework.common.ui.reader_group.PageView
import com.ironsource.z8_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k
import com.welvano.app.model.PageItem.PageStyle
import com.briveto.app.TotoroApplication
import com.briveto.app.ui.bookdetail.StarView
import com.briveto.app.ui.discover.IndicatorAdapter
import com.briveto.app.ui.feedback.detail.FeedBackDetailFragment
import com.briveto.app.ui.feedback.detail.FeedBackDetailViewModel
import com.briveto.app.ui.feedback.submit.FeedbackSubmitViewModel
import com.briveto.app.ui.feedback.user.UserFeedBackFragment
import com.briveto.app.ui.feedback.user.UserFeedBackViewModel
import com.briveto.app.ui.history.HistoryViewModel
import com.briveto.app.ui.ranking.RankingController
import com.briveto.app.ui.ranking.RankingFragment
import com.briveto.app.ui.ranking.RankingListFragment
import com.elritix.data.comment.database.AppDatabase
import com.elritix.domain.model.RankingTab
import comment.CommentLikeDao
import content.TextPageContent
import cursor.CursorHelper
import dimens.Dimens
import drawing.CanvasScope
import app.comment.Comment
import geometry.SizeUtils
import group.deny.totoro.common.config.ChannelConfig
import app.adapter.DatabaseHolder
import indicator.PagerIndicatorBinder
import launcher.ReaderEntryFragment
import model.HistoryItem
import app.model.Pagination
import model.SubmitResult
import navigation.ReaderNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import network.RequestHeaders
import offset.OffsetUtils
import repository.RepositoryProvider
import retry.RetryCondition
import source.LocalDataSource
import state.ResourceStatus
import state.StateHolderValue
import support.SupportUtils
import androidx.room.RoomSQLiteQuery

public class y_2 : Function1<Any?, Any?> {
  /**
   * Chooses the invoke branch; it is set once in a constructor and never reassigned.
   */
  @JvmField
  public val a: Int

  /**
   * Captured receiver for the chosen branch, typed Any? so every branch can share this one field.
   */
  @JvmField
  public val b_4: Any?

  public constructor(
      owner: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2,
      context: com.moloco.sdk.common_adapter_internal.a_2
  ) {
    // Fixes the code to 15, so invoke later casts b_4 back to this same context type and passes it
    // with p1 to l_2.a.
    a = 15
    b_4 = context
  }

  /**
   * General form: the caller must pair each code with an object of the type that branch expects.
   */
  public constructor(b_4: Any?, a: Int) {
    this.a = a
    this.b_4 = b_4
  }

  public override fun invoke(p1: Any?): Any? {
    when (a) {
      0 ->  {
        val observer = b_4 as a0_2
        // The null check, the creation and the recording all run under one monitor. Callers
        // locking the same object therefore cannot each create and register a separate reads
        // collection for this scopeMap.
        synchronized(observer.g) {
          // Throws NullPointerException if observer.i, or its b, is null at call time.
          val scopeMap = observer.i!!
          val scope = scopeMap.b!!
          val token = scopeMap.d
          var reads = scopeMap.c
          // The collection is created lazily on first use, cached in scopeMap.c and passed with
          // the scope to scopeMap.f.j before p1 is recorded.
          if (reads == null) {
            reads = androidx.collection.y_2()
            scopeMap.c = reads
            scopeMap.f.j(scope, reads)
          }
          scopeMap.c(p1, token, scope, reads)
        }
        return Unit
      }
      1 ->  {
        val fragment = b_4 as ReaderEntryFragment
        val bookId = p1 as Int
        val activity = fragment.requireActivity()
        // The book id comes in as p1 and the fragment supplies the activity; 0, null and 28 are
        // fixed arguments.
        ReaderNavigator.openReader(activity, bookId, 0, null, 28)
        return Unit
      }
      2 ->  {
        val pair = b_4 as Pair<*, *>
        val view = p1 as View
        // True only for a PageView on a CONTENT page with TextPageContent whose index equals
        // pair.first as an Int. For example, pair.first = 3 matches page index 3 only, and any
        // other View gives false.
        return view is PageView && view.currentPageItem.type === PageStyle.CONTENT &&
            view.currentPageItem.content is TextPageContent &&
            view.currentPageItem.index == (pair.first as Number).toInt()
      }
      3 ->  {
        val repository = b_4 as CommentLikeDao
        // For each comment on the page, looks up its comment_like row by commentId and copies the
        // like column into isVote. The same Pagination is returned, changed in place.
        val page = p1 as Pagination<*>
        (page.data as Iterable<*>).map { item ->
          val dataSource = (repository.delegate as io.ktor.client.plugins.api.c_2).c as LocalDataSource
          val likeId = (item as Comment).commentId
          val dao = ((dataSource.holder as DatabaseHolder).database as AppDatabase).commentDao()
          // One bind slot for the single placeholder. Acquired queries are pooled and must be
          // released, which the finally block does.
          val query = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1)
          query.bindLong(1, likeId.toLong())
          val db = dao.delegate as androidx.room.RoomDatabase
          // Room throws here if this blocking read runs inside a suspending transaction.
          db.assertNotSuspendingTransaction()
          val cursor = SupportUtils.query(db, query, false)
          try {
            val idIndex = CursorHelper.columnIndex(cursor, "id")
            val likeIndex = CursorHelper.columnIndex(cursor, "like")
            // Only the first row is read; a comment with no row keeps its existing isVote.
            if (cursor.moveToFirst()) {
              cursor.getInt(idIndex)
              item.isVote = cursor.getInt(likeIndex)
            }
          } finally {
            // Cursor and query are freed even when reading a column throws.
            cursor.close()
            query.release()
          }
          Unit
        }
        return page
      }
      4 ->  {
        return com.ironsource.sdk.controller.v_2.e(b_4 as com.ironsource.sdk.controller.v_2, p1 as z8_2)
      }
      5 ->  {
        @Suppress("UNCHECKED_CAST")
        return androidx.databinding.g_2.d(
            b_4 as com.moloco.sdk.acm.db.b_2,
            p1 as kotlin.coroutines.d_2<Any?>
        )
      }
      6 ->  {
        val listener = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2
        val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
        listener.a(button)
        return Unit
      }
      7 ->  {
        val result = (b_4 as com.moloco.sdk.internal.publisher.d0_2).k.a()
        return kotlin.time.d_2(result)
      }
      8 ->  {
        b_4 as com.moloco.sdk.internal.services.bidtoken.c_2
        val headers = p1 as RequestHeaders
        val osVersion = Build.VERSION.RELEASE
        com.facebook.applinks.b_2.f(headers, null)
        return Unit
      }
      9 ->  {
        val image = b_4 as androidx.compose.ui.graphics.x_2
        val canvas = p1 as CanvasScope
        // Assumes the image is the d_2 implementation; its bitmap size sets the tile step on each
        // axis.
        val bitmap = (image as androidx.compose.ui.graphics.d_2).a
        val tileSizeX = bitmap.width.toFloat()
        val tileSizeY = bitmap.height.toFloat()
        val width = SizeUtils.width(canvas.size())
        val height = SizeUtils.height(canvas.size())
        // repeat the bitmap until the whole canvas is covered
        var tileX = 0f
        // Tiles start at 0,0 and advance by the bitmap size. For example, a 100x50 bitmap on a
        // 250x120 canvas draws at x 0, 100, 200 and y 0, 50, 100, nine tiles in all, with the edge
        // tiles running past the canvas.
        while (tileX < width) {
          var tileY = 0f
          while (tileY < height) {
            CanvasScope.drawImage(canvas, image, OffsetUtils.pack(tileX, tileY), null, 60)
            tileY += tileSizeY
          }
          tileX += tileSizeX
        }
        return Unit
      }
      10 ->  {
        val controller = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2
        val finalURL = p1 as String
        val bridge = controller.e
        val clickThrough = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.l_2.ClickThrough
        kotlinx.coroutines.e0_2.F(bridge.b, null, null, k.a(bridge, clickThrough, null), 3)
        // Only bridge.d receives the clicked URL, and only when it is non-null; the call above it
        // does not get the URL.
        val inlineInstall = bridge.d
        if (inlineInstall != null) {
          inlineInstall.a(finalURL)
        }
        return Unit
      }
      11 ->  {
        val publisher = b_4 as com.moloco.sdk.internal.publisher.b0
        val adError = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
        publisher.a(adError)
        return Unit
      }
      12 ->  {
        return G.b.a(
            b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2,
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
        )
      }
      13 ->  {
        val downloader = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2
        val config = p1 as io.ktor.client.plugins.e0_2
        // Branches 13 and 14 set the same numbers on the config. They differ only in the
        // RetryCondition code (6 or 7) and the x_2 code (2 or 3) that wraps the downloader.
        config.f = 10
        config.a(RetryCondition(6))
        config.b(10, true)
        config.c(10)
        val block = x_2(downloader, 2)
        config.e = block
        return Unit
      }
      14 ->  {
        val downloader = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2
        val config = p1 as io.ktor.client.plugins.e0_2
        config.f = 10
        config.a(RetryCondition(7))
        config.b(10, true)
        config.c(10)
        val block = x_2(downloader, 3)
        config.e = block
        return Unit
      }
      15 ->  {
        val converter = b_4 as com.moloco.sdk.common_adapter_internal.a_2
        val documents = p1 as List<*>
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2.a(documents, converter)
      }
      16 ->  {
        val renderer = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
        val actionImpl = renderer.y
        // True restarts the countdown with actionImpl.e when that value is above zero as unsigned.
        // False cancels the timer and reports a time to renderer.k.
        if (p1 as Boolean) {
          if (actionImpl.e.toUInt() > 0u) {
            actionImpl.a(actionImpl.e.toUInt().toLong())
          }
        } else {
          MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
          actionImpl.d?.b(null)
          // Takes n minus 10 when m_2 holds true and n is positive, otherwise A. For example, n =
          // 5000 gives 4990, and n = 0 falls back to A.
          val timeMs = if ((renderer.m_2.value as Boolean) && renderer.n > 0) {
            renderer.n - 10
          } else {
            renderer.A
          }
          renderer.k.k(
              null,
              com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2(timeMs.toLong())
          )
        }
        return Unit
      }
      17 ->  {
        val r = b_4 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2
        val error = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
        r.adShowListener?.a(androidx.credentials.u_2.b(error))
        return Unit
      }
      18 ->  {
        val application = b_4 as TotoroApplication
        val uri = p1 as Uri
        // A missing ndl_pid becomes an empty string, which is then stored everywhere as the media
        // source.
        val ndlPid = uri.getQueryParameter("ndl_pid") ?: ""
        val context = application.applicationContext
        // Marks the install as non-default channel 19000. The pid is written both to ChannelConfig
        // and to the channel preferences under keys fc and media_source.
        ChannelConfig.isDefaultChannel = false
        ChannelConfig.channel = "19000"
        ChannelConfig.mediaSource = ndlPid
        // Mode 0 is private; apply saves the preferences in the background without blocking this
        // call.
        val preferences = context.getSharedPreferences("channel", 0)!!
        val editor = preferences.edit()
        editor.putString("fc", "19000").putString("media_source", ndlPid)
        editor.apply()
        val channel = ChannelConfig.channel
        // reading the store fails while it is not initialized yet
        RepositoryProvider.store
        // The channel and media source read back from ChannelConfig are copied into r_2.f and
        // r_2.g, each after touching the store.
        com.moloco.sdk.internal.publisher.r_2.f = channel
        val mediaSource = ChannelConfig.mediaSource
        RepositoryProvider.store
        com.moloco.sdk.internal.publisher.r_2.g = mediaSource
        application.updateMediaSource(ndlPid)
        val queryMap = LinkedHashMap<String, String>()
        // 1 when the ad id parameter is present but blank, 2 otherwise
        var linkType = 2
        // Collects only parameters whose names start with ndl_ (case-sensitive). Blank values are
        // dropped except ndl_ad_id, which is always kept and sets linkType. For example,
        // ndl_pid=7&ndl_ad_id=&x=1 yields {ndl_pid=7, ndl_ad_id=} and linkType 1.
        for (queryKey in uri.queryParameterNames) {
          if (queryKey.startsWith("ndl_", false)) {
            val value = uri.getQueryParameter(queryKey)
            if (value != null) {
              if (queryKey == "ndl_ad_id") {
                queryMap[queryKey] = value
                linkType = if (value.isBlank()) 1 else 2
              } else if (!value.isBlank()) {
                queryMap[queryKey] = value
              }
            }
          }
        }
        // Tracking runs before the link handler receives the uri.
        SupportUtils.trackDeepLink(linkType, queryMap)
        application.linkHandler.onDeepLink(uri)
        return Unit
      }
      19 ->  {
        val starView = b_4 as StarView
        var rating = p1 as Double
        // Clamps to 0..starCount. With 5 stars, 7.2 becomes 5.0, -1.0 becomes 0.0, and 3.5 stays
        // 3.5.
        if (rating > starView.starCount) {
          rating = starView.starCount.toDouble()
        } else if (rating < 0.0) {
          rating = 0.0
        }
        return rating
      }
      20 ->  {
        (b_4 as FeedBackDetailFragment).viewModel.loadFeedDetails()
        return Unit
      }
      21 ->  {
        (b_4 as FeedBackDetailViewModel).feedDetail.onNext(p1 as StateHolderValue<*>)
        return Unit
      }
      22 ->  {
        (b_4 as FeedbackSubmitViewModel).submitResult.onNext(p1 as SubmitResult)
        return Unit
      }
      23 ->  {
        (b_4 as UserFeedBackFragment).viewModel.loadFeeds(0)
        return Unit
      }
      24 ->  {
        (b_4 as UserFeedBackViewModel).feeds.onNext(p1 as StateHolderValue<*>)
        return Unit
      }
      25 ->  {
        val viewModel = b_4 as HistoryViewModel
        val histories = p1 as List<*>?
        val subject = viewModel.histories
        // Publishes only histories whose book userId is non-null and equals the current user id,
        // which is read again for each item. A null list throws at the assertion.
        subject.onNext(histories!!.filter { item ->
          val userId = (item as HistoryItem).book.userId
          val currentUserId = RepositoryProvider.currentUserId()
          userId != null && userId == currentUserId
        })
        return Unit
      }
      26 ->  {
        val fragment = b_4 as RankingFragment
        @Suppress("UNCHECKED_CAST")
        val data = (p1 as StateHolderValue<*>).data as List<RankingTab>?
        if (data != null) {
          val adapter = fragment.pagerAdapter
          adapter.tabs = data
          adapter.notifyDataSetChanged()
          // Each update builds a new navigator with IndicatorAdapter code 1 and 16dp right
          // padding, replacing the previous one on the tab view.
          val commonNavigator = CommonNavigator(fragment.requireContext())
          commonNavigator.setAdapter(IndicatorAdapter(fragment, 1))
          commonNavigator.setRightPadding(Dimens.dp(16).toInt())
          fragment.binding!!.rankingTab.setNavigator(commonNavigator)
          fragment.binding!!.rankingPager.setOffscreenPageLimit(1)
          val rankingPager = fragment.binding!!.rankingPager
          val rankingTab = fragment.binding!!.rankingTab
          PagerIndicatorBinder.bind(rankingPager, rankingTab)
          fragment.binding!!.rankingPager.setAdapter(fragment.pagerAdapter)
          // Ends as the index of the last tab holding an entry whose rankId equals selectedRankId,
          // or 0 if none does. For example, a match in tabs 1 and 3 gives 3.
          var currentIndex = 0
          data.mapIndexed { index, tab ->
            val hd = tab.rankingSelectList.firstOrNull { rd ->
              val rankId = rd.rankId
              val selectedRankId = fragment.selectedRankId
              selectedRankId != null && rankId == selectedRankId
            }
            if (hd != null) currentIndex = index
          }
          // Moves the tab indicator and the pager to the same index; false skips the pager's
          // scroll animation.
          val navigator = fragment.binding!!.rankingTab.a
          if (navigator != null) {
            (navigator as CommonNavigator).c(currentIndex)
          }
          fragment.binding!!.rankingPager.setCurrentItem(currentIndex, false)
        }
        return Unit
      }
      27 ->  {
        return RankingController.onItemSelected(b_4 as RankingController, p1 as String)
      }
      28 ->  {
        val fragment = b_4 as RankingListFragment
        val state = p1 as Int?
        if (state != null && state == 2) {
          fragment.binding!!.rankingList.scrollToPosition(0)
        }
        return Unit
      }
      else ->  {
        // Every unmatched code treats b_4 as the item list and wraps it as SUCCESS, ignoring p1.
        val items = b_4 as List<*>
        return StateHolderValue(ResourceStatus.SUCCESS, items)
      }
    }
  }
}
