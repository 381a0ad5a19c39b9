package app.home.epoxy

import app.core2.AppGlobals
import app.network2.AuthHeaderInterceptor
import com.airbnb.epoxy.EpoxyVisibilityTracker
/* waits on InMobi's SDK copy (stays out)
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.E3
import com.inmobi.media.F0
import com.inmobi.media.F5
import com.inmobi.media.G9
import com.inmobi.media.La
import com.inmobi.media.Lb
*/
import com.obvevel.app.R
import com.squareup.moshi.Moshi
import com.briveto.app.ui.bookdetail.topfans.BookDetailTopAdapter
import com.briveto.app.ui.library.folder.FolderListAdapter
import com.briveto.app.ui.vip.epoxy_models.PrivilegeController

/**
 * Factory keyed by type. Each invoke runs its branch again, so types that build objects return a
 * new instance per call. Any type outside 0 to 28, negatives included, takes the else branch.
 * Callers must cast the Any? result.
 */
class ProviderFunction(val type: Int):()->Any?{
    override fun invoke(): Any?{
        return  when(type){
            0 -> {
                GenreAdapter(R.layout.item_home_recommend_genre)
            }
            // Run for its side effect; the result is Unit.
            1 -> { AppGlobals.store.refreshBalance(); Unit }
            2 -> { EpoxyVisibilityTracker() }
            3 -> { AuthHeaderInterceptor().apply { authToken = "" } }
            4 -> { EpoxyVisibilityTracker() }
            5 -> { PrivilegeController() }
            6 -> { Moshi.Builder().build() }
            7 -> { EpoxyVisibilityTracker()}
            8 -> { Moshi.Builder().build() }
            9 -> { EpoxyVisibilityTracker() }
            10 -> { EpoxyVisibilityTracker() }
            11 -> { FolderListAdapter() }
            12 -> { Moshi.Builder().build() }
            /* waits on InMobi's copy (no caller in the build)
            13 -> { InMobiBanner.e() }
            */
            14 -> { BookDetailTopAdapter() }
            // Returns true without creating anything.
            15 -> { true }
            16 -> { AppGlobals.createLibraryStore() }
            17 -> { AppGlobals.createSearchStore() }
            /* waits on InMobi's copy (kind 18's caller AdLoaderView is an InMobi view; the rest have no caller)
            18 -> { E3.b() }
            19 -> { F0.a() }
            20 -> { F0.b() }
            21 -> { F5.C() }
            22 -> { F5.c() }
            23 -> { F5.a() }
            24 -> { F5.D() }
            25 -> { F5.d() }
            26 -> { F5.b() }
            27 -> { G9.b() }
            28 -> { La.a() }
            else -> { Lb.a() }
            */
            else -> throw IllegalStateException("ProviderFunction type $type waits on its class")
        }
    }
}
