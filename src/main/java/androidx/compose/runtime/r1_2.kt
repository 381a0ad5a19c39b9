package androidx.compose.runtime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.extra.ExtraView
/* waits on callbacks.IndexedCallback (exists nowhere)
import callbacks.IndexedCallback
*/
import com.obvevel.app.R
/* waits on Moloco's SDK copy (stays out) and home.ActionConsumer (exists nowhere)
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.briveto.app.ui.home.ActionConsumer
*/
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.library.LibraryRecommendItem
import com.briveto.app.ui.message.NotificationController
import com.briveto.app.ui.message.NotificationFragment
import com.briveto.app.ui.message.NotificationActiveItem
import com.briveto.app.ui.message.NotificationBookItem
import com.briveto.app.ui.message.NotificationItem
import com.briveto.app.ui.message.NotificationTopItem
import com.briveto.app.ui.message.NotificationViewModelAction
import com.briveto.app.ui.reader.end.epoxy_model.EndBookRecommendContentItem
import com.briveto.app.ui.reader.end.epoxy_model.EndBookRecommendItem
import com.briveto.app.ui.reader.end.epoxy_model.EndBookStatusItem
import com.briveto.app.ui.rewards.epoxy.ExchangeBalanceItem
import com.briveto.app.ui.web.ExternalWebFragment
/* waits on IndexedMapper and MessageDataRepository (exist nowhere; kind 21 maps through ModelMapper(16) and mapping.MapperFunction)
import com.elritix.data.IndexedMapper
import com.elritix.data.MapperFunction
import com.elritix.data.MessageDataRepository
*/
import com.xm.analytics.AnalyticsTracker
import app.binding.EndBookRecommendContentBinding
import app.binding.RecommendBookBinding
import app.binding.AuthorFollowBinding
import app.binding.FolderLibraryBinding
import app.binding.ReaderLayoutBinding
import app.binding.ExchangeCardBinding
import binding.BookItemBinding
import databinding.NotificationActiveBinding
import binding.NotificationBookItemBinding
import app.binding.MessageItemBinding
import app.binding.MessageHeaderBinding
/* waits on the reader's extra-view bindings, guide.* and display.DisplayUtils (exist nowhere) and Ktor's Url (a copy that stays out)
import databinding.ReaderExtraGuideBinding
import databinding.ReaderExtraNoticeBinding
import databinding.ReaderExtraTipBinding
import display.DisplayUtils
import guide.GuideConstraint
import guide.GuideParams
import guide.MarginOffset
import io.ktor.http.Url
import kotlin.collections.CollectionsKt
*/
import kotlin.jvm.functions.Function0
import app.ui.gravity.HighlightShape
import app.ui.gravity.HighlightTarget
import app.ui.gravity.Insets
import app.util6.CommonUtils
import kotlin.jvm.internal.Ref
/* waits on model.ChapterEntry, model.ShelfBookItem, navigation.ExternalLinks (exist nowhere)
import kotlin.text.StringsKt
import model.ChapterEntry
import model.ShelfBookItem
import navigation.ExternalLinks
*/
import app.api2.ApiService
/* waits on tasks.IndexedTask (exists nowhere)
import tasks.IndexedTask
*/
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Runs one of several small actions chosen by caseIndex. Each branch casts firstArg and secondArg
 * to its own types, so a mismatched pair throws ClassCastException. Any index outside 0..28 falls
 * through to the last branch.
 */
class r1_2(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            /* waits on the Compose collection and snapshot internals (library copies that stay out; kind 0, no caller)
            0 -> {
                val set: androidx.collection.n0_2 = firstArg as androidx.collection.d0_2
                val observer = secondArg as b0
                val elements = set.b
                val metadata = set.a
                // The last metadata word is never read. When the array has fewer than two words,
                // nothing is visited.
                val lastIndex = metadata.size - 2
                // Visit every occupied slot of the set's metadata groups
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A group word is scanned only when this test over its eight bytes fails.
                        // Otherwise the whole word is skipped without looking at single bytes.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // Every word before lastIndex yields 8 slots, and the word at
                            // lastIndex yields 7. With lastIndex = 3, i = 0..2 gives 8 - 0 = 8,
                            // while i = 3 gives ~0 = -1, whose top bit shifts down to 1, so 8 - 1
                            // = 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte under 128 marks an occupied slot. Only those slots
                                // are passed to the observer.
                                if ((slot and 0xffL) < 128L) {
                                    // Each word covers eight elements, so word 2, byte 5 maps to
                                    // element 21.
                                    val element = elements[(i shl 3) + j]
                                    (observer as y_2).x(element)
                                }
                                // Shifts the next slot's byte into the low eight bits for the
                                // following test.
                                slot = slot shr 8
                            }
                            // Only the word at lastIndex has a count other than 8, so this ends
                            // the scan after that word.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            */

            /* waits on Compose tooling's internals (a library copy; kind 1, no caller)
            1 -> {
                val compositionData = firstArg as androidx.compose.runtime.tooling.d_2
                val composition = compositionData.a
                val slotTable = composition.c
                if (!composition.C) {
                    emptyList<Any?>()
                } else {
                    // Find the group, or the slot inside a group, that holds the target
                    val reader = slotTable.d()
                    var found: androidx.compose.runtime.tooling.h_2? = null
                    try {
                        var index = 0
                        search@ while (index < slotTable.b) {
                            if (reader.l(index)) {
                                val node = reader.n(index)
                                // Matches by identity, either on the node itself or on the value
                                // wrapped in a w1_2. A group match wins before any slot of that
                                // same group is checked.
                                if (node === secondArg || (node as? w1_2)?.a === secondArg) {
                                    // A null slot records that the group node itself matched
                                    // rather than one of its slots.
                                    found = androidx.compose.runtime.tooling.h_2(index, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val slotStart = d2.c(index, groups)
                            val nextIndex = index + 1
                            // Each group takes five ints in the group array, and the fifth int of
                            // the next group is read as this group's slot end. The last group ends
                            // at reader.e instead. The difference is this group's slot count.
                            val slotCount = (if (nextIndex < reader.c) groups[nextIndex * 5 + 4] else reader.e) - slotStart
                            var slot = 0
                            while (slot < slotCount) {
                                val value = reader.h(index, slot)
                                if (value === secondArg || (value as? w1_2)?.a === secondArg) {
                                    found = androidx.compose.runtime.tooling.h_2(index, slot)
                                    break@search
                                }
                                slot++
                            }
                            index++
                        }
                    } finally {
                        // Runs even when a lookup in the scan throws, so the reader is always
                        // handed back.
                        reader.c()
                    }
                    val location = found
                    if (location != null) {
                        val foundGroup = location.a
                        val foundSlot = location.b
                        val path: Any = if (!composition.C) {
                            emptyList<Any?>()
                        } else {
                            val pathReader = slotTable.d()
                            try {
                                com.facebook.appevents.i_2.Y(pathReader, foundGroup, foundSlot)
                            } finally {
                                pathReader.c()
                            }
                        }
                        CollectionsKt.a0(composition.D(), path as Collection<*>)
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
            */

            /* waits on guide.GuideParams and GuideConstraint (exist nowhere; kind 2's one caller, ReaderVisibilityTask, stays out)
            2 -> {
                val fragment = firstArg as WelvaNoFragment
                val tips = secondArg as View?
                GuideParams().apply {
                    highLightView = (fragment.binding!! as ReaderLayoutBinding).readerSettingAutoRead
                    // Throws when no tips view was passed. The guide cannot be built without one.
                    tipsView = tips!!
                    // Cleared first, so only the placement set here applies: above the auto-read
                    // control and aligned to its end.
                    constraints.clear()
                    constraints.addAll(GuideConstraint.ABOVE.with(GuideConstraint.ALIGN_END))
                }
            }
            */

            /* waits on model.ChapterEntry (exists nowhere; kind 3, no caller)
            3 -> {
                val fragment = firstArg as WelvaNoFragment
                val chapter = secondArg as ChapterEntry
                // The loading state and current book id are set before the load starts, so they
                // already hold while the chapter loads.
                fragment.showLoading(true)
                fragment.currentBookId = chapter.bookId
                fragment.getReaderViewModel().loadChapter(chapter.bookId, chapter.chapterId)
                Unit
            }
            */

            /* waits on databinding.ReaderExtraTipBinding (exists nowhere; kind 4, no caller)
            4 -> {
                (firstArg as ExtraView).removeView((secondArg as ReaderExtraTipBinding).root)
                Unit
            }
            */

            /* waits on databinding.ReaderExtraGuideBinding (exists nowhere; kind 5, no caller)
            5 -> {
                (firstArg as ExtraView).removeView((secondArg as ReaderExtraGuideBinding).root)
                Unit
            }
            */

            /* waits on databinding.ReaderExtraNoticeBinding (exists nowhere; kind 6, no caller)
            6 -> {
                (firstArg as ExtraView).removeView((secondArg as ReaderExtraNoticeBinding).root)
                Unit
            }
            */

            /* waits on Moloco's copy (kind 7, no caller)
            7 -> {
                val layout = firstArg as FrameLayout
                val controller = secondArg as com.moloco.sdk.internal.c_2
                // An attached layout is handled at once. Otherwise the work waits for the
                // attach-state listener.
                if (layout.isAttachedToWindow) {
                    com.moloco.sdk.internal.c_2.a(controller, layout)
                } else {
                    layout.addOnAttachStateChangeListener(com.moloco.sdk.internal.b_2(layout, controller, layout))
                }
                Unit
            }
            */

            /* waits on Moloco's copy (kind 8, no caller)
            8 -> {
                (firstArg as MolocoInitializationListener).onMolocoInitializationStatus(secondArg as MolocoInitStatus)
                Unit
            }
            */

            /* waits on Moloco's copy (kind 9, no caller)
            9 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.T.a.a(
                firstArg as View,
                secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2,
            )
            */

            /* waits on Moloco's copy (kind 10, no caller)
            10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.T.b.a(
                firstArg as androidx.lifecycle.Lifecycle,
                secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q_2,
            )
            */

            /* waits on Moloco's copy (kind 11, no caller)
            11 -> {
                val url = firstArg as String
                val ad = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(url, ad.a, ad.c)
            }
            */

            /* waits on Moloco's copy (kind 12, no caller)
            12 -> {
                val objectRef = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2
                val inLine = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2?
                val list = ArrayList<Any?>()
                val list2 = ArrayList<Any?>()
                val list3 = ArrayList<Any?>()
                val listOfLists = ArrayList<List<Any?>>()
                val listOfLists2 = ArrayList<List<Any?>>()
                // With no inLine, or with a null c, every list stays empty and f_2 is still built.
                if (inLine != null) {
                    val list4 = inLine.c
                    if (list4 != null) {
                        // Each entry in inLine.c adds exactly one list to listOfLists and one to
                        // listOfLists2, even when it adds nothing. Both outer lists therefore stay
                        // index-aligned with inLine.c.
                        list4.forEach { instream ->
                            val inStream = ArrayList<Any?>()
                            val outStream = ArrayList<Any?>()
                            val list5 = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2>()
                            instream.forEach {
                                val innerText = it.d
                                // Only items whose d is null or passes StringsKt.P are used. The
                                // rest of the entry is ignored.
                                if (innerText == null || StringsKt.P(innerText)) {
                                    list5.add(it)
                                }
                            }
                            list5.forEach {
                                val objectRef = it.e
                                when (objectRef) {
                                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.m -> {
                                        val inStream2 = objectRef.a
                                        kotlin.collections.e0_2.s(inStream2.d, list)
                                        val videoClicks = inStream2.e
                                        if (videoClicks != null) {
                                            kotlin.collections.e0_2.s(videoClicks.b, list2)
                                            kotlin.collections.e0_2.s(videoClicks.c, list3)
                                        }
                                        kotlin.collections.e0_2.s(inStream2.f, inStream)
                                    }

                                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2 -> {
                                        kotlin.collections.e0_2.s(objectRef.a, outStream)
                                    }

                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            listOfLists.add(inStream)
                            listOfLists2.add(outStream)
                        }
                    }
                }
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2(
                    list,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, list2, list3),
                    listOfLists,
                    listOfLists2,
                )
            }
            */

            /* waits on Moloco's copy (kind 13, no caller)
            13 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w.a.a(
                firstArg as View,
                secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2,
            )
            */

            /* waits on Moloco's copy (kind 14, no caller)
            14 -> {
                val skipAvailable = firstArg as z0
                val onCountdownFinished = secondArg as Function0<*>
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Countdown finished - skip button is now available",
                )
                // The flag is set before the callback runs, so the callback already sees the skip
                // as available.
                skipAvailable.setValue(true)
                onCountdownFinished.invoke()
                Unit
            }
            */

            15 -> {
                val objectRef = firstArg as Ref.ObjectRef<*>
                val libraryFragment = secondArg as LibraryFragment
                val horizontalGuides = HighlightShape.ROUND_RECTANGLE
                val horizontalOptions = HighlightShape.HEART
                HighlightTarget().apply {
                    anchorView = objectRef.element as View
                    // The layout follows the shelf size modulo 3. For example, 3 items pick the
                    // plain layout, 4 pick the centered one, and 5 pick the right one.
                    position = when (libraryFragment.viewModel.shelfBooks.size % 3) {
                        0 -> R.layout.layout_library_long_click_guide
                        1 -> R.layout.layout_library_long_click_guide_center
                        else -> R.layout.layout_library_long_click_guide_right
                    }
                    shape = group.deny.highlight.shape.HighlightShape(
                        CommonUtils.dpToPixelsFloat(8f),
                        CommonUtils.dpToPixelsFloat(8f),
                        0f,
                    )
                    offsetX = CommonUtils.dpToPixelsFloat(2.5f)
                    offsetY = CommonUtils.dpToPixelsFloat(1.5f)
                    styles.clear()
                    styles.addAll(
                        when (libraryFragment.viewModel.shelfBooks.size) {
                            0 -> horizontalOptions.plus(horizontalGuides)
                            1 -> horizontalOptions.plus(horizontalGuides)
                            else -> horizontalOptions.plus(HighlightShape.ARROW)
                        },
                    )
                    // A single item also shifts the tip 60dp toward the start, on top of the
                    // common 4dp drop.
                    insets = if (libraryFragment.viewModel.shelfBooks.size == 1) {
                        Insets(
                            CommonUtils.dpToPixels(-60),
                            CommonUtils.dpToPixels(4),
                            0,
                        )
                    } else {
                        Insets(0, CommonUtils.dpToPixels(4), 0)
                    }
                }
            }

            /* waits on model.ShelfBookItem and tasks.IndexedTask (exist nowhere; another form of the collection screen; kind 16, no caller)
            16 -> {
                val shelfItem = firstArg as ShelfBookItem
                val fragment = secondArg as LibraryFragment
                // Read before the move, and this is the name handed to the background task.
                val folderName = shelfItem.book.folderName
                val viewModel = fragment.getLibraryViewModel()
                viewModel.moveToFolder("", kotlin.collections.x0_2.c(arrayOf(shelfItem.book.bookId)), false)
                // The adapter is refreshed first, so the emptiness check below sees the data after
                // the move.
                fragment.getAdapter().notifyDataSetChanged()
                if (fragment.getAdapter().data.isEmpty()) {
                    (fragment.binding!! as FolderLibraryBinding).bgFolderView.visibility = View.GONE
                    // Cleared together with hiding the folder background, so no folder stays
                    // selected once its view is gone.
                    fragment.currentFolderName = ""
                    // The folder is empty now, so delete it in the background
                    val folderViewModel = fragment.getLibraryViewModel()
                    val task = IndexedTask(1, folderViewModel, folderName)
                    val disposable = Completable.fromAction(task)
                        .subscribeOn(Schedulers.io()).e()
                    // Tied to the view model's disposables, so the task's subscription is kept
                    // with the other work of that view model.
                    folderViewModel.disposables.add(disposable)
                }
                Unit
            }
            */

            17 -> {
                val tips = secondArg as View?
                HighlightTarget().apply {
                    anchorView = firstArg as ImageView
                    targetView = tips!!
                    // Cleared first, so the tip sits only below the image, start-aligned, 5dp
                    // lower and 60dp toward the start.
                    styles.clear()
                    styles.addAll(HighlightShape.HEART.plus(HighlightShape.ROUND_RECTANGLE))
                    insets = Insets(
                        CommonUtils.dpToPixels(-60),
                        CommonUtils.dpToPixels(5), 0,
                    )
                }
            }

            18 -> {
                val context = firstArg as Context
                val libraryRecommendItem = secondArg as LibraryRecommendItem
                // Inflating against the parent with attachToRoot false gives the view layout
                // params from that parent. The view is then added explicitly, and its binding is
                // returned.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_library_recommend,
                    libraryRecommendItem,
                    false,
                )
                libraryRecommendItem.addView(view)
                BookItemBinding.bind(view)
            }

            19 -> {
                val context = firstArg as Context
                val notificationActiveItem = secondArg as NotificationActiveItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.notification_active_list_item,
                    notificationActiveItem,
                    false,
                )
                notificationActiveItem.addView(view)
                NotificationActiveBinding.bind(view)
            }

            20 -> {
                val context = firstArg as Context
                val notificationBookItem = secondArg as NotificationBookItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.notification_book_list_item,
                    notificationBookItem,
                    false,
                )
                notificationBookItem.addView(view)
                NotificationBookItemBinding.bind(view)
            }

            21 -> {
                val fragment = firstArg as NotificationFragment
                val controller = secondArg as NotificationController
                val viewModel = fragment.viewModel
                val type = controller.type
                val disposables = viewModel.disposables
                // Marks every message of controller.type as read.
                val request = ((viewModel.repository.delegate as com.elritix.data.CoreStore)
                    .getRemote() as ApiService).markAllMessagesRead(type)
                val resultHandler = kotlinx.coroutines.y0_2(20)
                val callback = app.util.CallbackDispatcher(resultHandler, 16) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<com.elritix.data.network.model.MessageModel>>
                val handled = request.onErrorResumeNext(callback)
                val mapper: (Any?) -> Any? = { com.elritix.data.ModelMapper(16).invoke(it as com.elritix.data.network.model.MessageModel) }
                val mapFunction = mapping.MapperFunction(mapper)
                val mapped = handled.map(mapFunction)
                val action = com.briveto.app.ui.message.NotificationViewModelAction(viewModel, 0)
                val consumer = app.util.CallbackDispatcher(action, 8)
                // The subscription is kept in the view model's disposables alongside its other
                // requests.
                disposables.add(mapped.doOnSuccess(consumer).subscribe())
                // The event is sent right after subscribing, without waiting for the request to
                // finish. The unread count is whatever the view model holds at this moment.
                val messageType = controller.type.toString()
                val unreadCount = fragment.viewModel.unreadCount
                val properties = androidx.fragment.app.u0_2.x(messageType, "messageType", "type", messageType)
                properties.put("unread_count", unreadCount)
                // Nothing is tracked when sensorsApi is null.
                com.xm.analytics.SensorsEvents.sensorsApi?.track("message_all_mark", properties)
                Unit
            }

            22 -> {
                val context = firstArg as Context
                val notificationItem = secondArg as NotificationItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.notification_list_item,
                    notificationItem,
                    false,
                )
                notificationItem.addView(view)
                MessageItemBinding.bind(view)
            }

            23 -> {
                val context = firstArg as Context
                val notificationTopItem = secondArg as NotificationTopItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.notification_top_item,
                    notificationTopItem,
                    false,
                )
                notificationTopItem.addView(view)
                MessageHeaderBinding.bind(view)
            }

            /* waits on navigation.ExternalLinks (exists nowhere; kind 24, no caller)
            24 -> {
                val fragment = firstArg as ExternalWebFragment
                val url = secondArg as String
                // requireContext throws if the fragment is no longer attached, so no link is
                // opened then.
                val context = fragment.requireContext()
                ExternalLinks.open(context, url)
                Unit
            }
            */

            25 -> {
                val context = firstArg as Context
                val endBookRecommendContentItem = secondArg as EndBookRecommendContentItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.book_end_chapter_content,
                    endBookRecommendContentItem,
                    false,
                )
                endBookRecommendContentItem.addView(view)
                EndBookRecommendContentBinding.bind(view)
            }

            26 -> {
                val context = firstArg as Context
                val endBookRecommendItem = secondArg as EndBookRecommendItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.end_book_recommend_layout,
                    endBookRecommendItem,
                    false,
                )
                endBookRecommendItem.addView(view)
                RecommendBookBinding.bind(view)
            }

            27 -> {
                val context = firstArg as Context
                val endBookStatusItem = secondArg as EndBookStatusItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.end_book_status_layout,
                    endBookStatusItem,
                    false,
                )
                endBookStatusItem.addView(view)
                AuthorFollowBinding.bind(view)
            }

            /* waits on Ktor's Url (a copy that stays out; kind 28, no caller)
            28 -> Url.g(
                firstArg as List<*>,
                secondArg as Url,
            )
            */

            else -> {
                val context = firstArg as Context
                val exchangeBalanceItem = secondArg as ExchangeBalanceItem
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_exchange_balance,
                    exchangeBalanceItem,
                    false,
                )
                exchangeBalanceItem.addView(view)
                ExchangeCardBinding.bind(view)
            }
        }
    }
}
