package androidx.compose.runtime

import android.content.Context
import android.view.View
import app.framework.common.ui.reader_group.extra.ExtraView
/* waits (library copies out of the build)
import binding.AdItemBinding
import changes.ChangeList
import changes.ChangeListWriter
import changes.TraceLookup
import com.google.protobuf.Internal
import com.inmobi.media.N0
import com.inmobi.media.Vg
import com.inmobi.media.em_2
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
*/
import com.briveto.app.ui.library.LibraryFolderCallback
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.library.folder.FolderInfo
import app.folder.MoveToFolderDialog
import app.model.ExtendBookShelf
import com.briveto.app.ui.library.FolderSelectAction
import group.mix.ad.view.native_.MixNativeAdView
/* waits (library copies out of the build)
import kotlin.collections.CollectionsKt
*/
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
/* waits (library copies out of the build)
import shelf.ShelfItem
*/

/**
 * Function0 whose behaviour is picked by a, with b, c and d holding that case's captured values.
 * invoke casts them back to fixed types, so a value of the wrong type for its case throws
 * ClassCastException.
 */
class m(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Function0<Any?> {

/* waits on the library copies these kinds call (compose, InMobi: out of the build)
    /**
     * This constructor always selects case 0. The scope argument is accepted but never stored.
     */
    constructor(composer: r_2, changeList: ChangeList?, context: a2_2?, scope: y0_2?) : this(
        composer,
        0,
        changeList,
        context
    )
*/

    override fun invoke(): Any? {
        when (a) {
/* waits on the library copies these kinds call (compose, InMobi: out of the build)
            0 -> {
                val composer: r_2 = b as r_2
                val changeList: ChangeList? = c as ChangeList?
                val context: a2_2? = d as a2_2?
                val writer: ChangeListWriter = composer.M
                // The previous changeList, G, o and v are saved so the outer finally can put them
                // back even if B throws.
                val oldChangeList: ChangeList? = writer.changeList
                writer.changeList = changeList
                val oldContext: a2_2? = composer.G
                val oldO: IntArray? = composer.o
                val oldV: androidx.collection.u_2? = composer.v
                // o and v are cleared only while B runs and are restored afterwards.
                composer.o = null
                composer.v = null
                try {
                    composer.G = context
                    val oldStartPending: Boolean = writer.startPending
                    try {
                        // startPending is forced false for B and restored by the inner finally,
                        // before the outer finally restores the rest.
                        writer.startPending = false
                        composer.B(null, null)
                    } finally {
                        writer.startPending = oldStartPending
                    }
                } finally {
                    composer.G = oldContext
                    composer.o = oldO
                    composer.v = oldV
                    writer.changeList = oldChangeList
                }
                return Unit
            }
            1 -> {
                val scope: b_2? = b as b_2?
                val table: e2_2 = c as e2_2
                val lookup: TraceLookup = d as TraceLookup
                // Only a non-null scope makes table.a run, with table.c(scope) minus table.t,
                // before frames are collected.
                if (scope != null) {
                    table.a(table.c(scope) - table.t)
                }
                val frames = com.facebook.appevents.i_2.g(table, null, table.t, null)
                val last = CollectionsKt.V(frames) as androidx.compose.runtime.tooling.b_2?
                val group: Int? = last?.a
                var traces = lookup.framesFor(group)
                // Traces are adjusted only when the last frame has a group and the lookup returned
                // something. Otherwise the lookup's result is combined with frames unchanged.
                if (group != null && !traces.isEmpty()) {
                    val first = CollectionsKt.O(traces) as androidx.compose.runtime.tooling.b_2
                    val rest = CollectionsKt.J(traces, 1)
                    val replacement = listOf(androidx.compose.runtime.tooling.b_2(null, group))
                    traces = CollectionsKt.a0(rest, replacement)
                }
                return CollectionsKt.a0(traces, frames)
            }
            2 -> {
                val adView: MixNativeAdView = b as MixNativeAdView
                val extraView: ExtraView = c as ExtraView
                val itemBinding: AdItemBinding = d as AdItemBinding
                // The ad is destroyed before its root view leaves extraView.
                adView.destroyAd()
                val adRoot: View = itemBinding.root
                extraView.removeView(adRoot)
                return Unit
            }
            3 -> {
                val networks = b as Internal.ListAdapter<*, Init.SDKInitResponse.SupportedNetworks>
                val context: Context = c as Context
                val cache = (d as com.moloco.sdk.internal.ilrd.m).a
                val ilrdProviders = ArrayList<Any>()
                // Each supported network adds one provider that shares context and cache. MAX is
                // checked before LEVEL_PLAY, and with neither present the result holds no
                // providers.
                if (networks.contains(Init.SDKInitResponse.SupportedNetworks.MAX)) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding AppLovin as ILRD provider"
                    )
                    ilrdProviders.add(com.moloco.sdk.internal.ilrd.provider.c_2(context, cache))
                }
                if (networks.contains(Init.SDKInitResponse.SupportedNetworks.LEVEL_PLAY)) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding IronSource as ILRD provider"
                    )
                    ilrdProviders.add(com.moloco.sdk.internal.ilrd.provider.f_2(context, cache))
                }
                return CollectionsKt.l0(ilrdProviders)
            }
*/
            4 -> {
                val fragment: LibraryFragment = b as LibraryFragment
                val selectedItem: ExtendBookShelf = c as ExtendBookShelf
                val movingItem: ExtendBookShelf? = d as ExtendBookShelf?
                val existList = fragment.selectAdapter.data
                // Only entries whose entity type is 0 are offered as folders, each with its name
                // and book count.
                val validData = existList.filter {
                    it.bookShelf.bookId == 0
                }
                val folderInfoList = validData.map {
                    FolderInfo(it.bookShelf.folderName, it.list.size)
                }
                val args = arrayOf(
                    Pair("folder_list", ArrayList(folderInfoList)),
                    Pair(
                        "current_name",
                        selectedItem.bookShelf.folderName
                    )
                )
                val dialog = MoveToFolderDialog()
                dialog.setArguments(androidx.core.os.bundleOf(*args))
                // Both callbacks share fragment and movingItem and differ only by the last
                // argument: 1 for cancel (nothing moves), 0 for select.
                dialog.onCancelCallback = FolderSelectAction(
                    fragment,
                    linkedSetOf(movingItem!!.bookShelf.bookId),
                    1
                )
                dialog.onSelectCallback = FolderSelectAction(
                    fragment,
                    linkedSetOf(movingItem.bookShelf.bookId),
                    0
                )
                dialog.show(fragment.childFragmentManager, "MoveFolderDialog")
                return Unit
            }
/* waits on the library copies these kinds call (compose, InMobi: out of the build)
            5 -> {
                val onFinish: Function0<Unit> = b as Function0<Unit>
                val audioPlayer: N0 = c as N0
                val audioInfo: Vg = d as Vg
                return com.inmobi.media.e_2.a(onFinish, audioPlayer, audioInfo)
            }
            6 -> {
                val parser: XmlPullParser = b as XmlPullParser
                val owner: em_2 = c as em_2
                val counter: Ref.IntRef = d as Ref.IntRef
                return em_2.a(parser, owner, counter)
            }
            else -> {
                val parser: XmlPullParser = b as XmlPullParser
                val owner: em_2 = c as em_2
                val items: ArrayList<Any?> = d as ArrayList<Any?>
                return em_2.a(parser, owner, items)
            }
*/
            else -> throw UnsupportedOperationException("m kind $a waits on the library copies it calls")
        }
    }
}
