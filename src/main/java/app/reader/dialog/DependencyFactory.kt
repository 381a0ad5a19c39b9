/*
 * Acts as a no-argument function whose result depends only on kind. Each call builds the value for
 * that kind, for example empty recommend adapters, a page layout, parsed colours, rects, a JSON
 * adapter backed by a new Moshi, an HTTP client or the current time. Most branches construct a new
 * object on every call. Any kind that matches no branch, negatives included, falls into the else
 * branch.
 */
package app.reader.dialog

import actions.ReaderGroupActions
import android.graphics.Color
import android.graphics.Rect
import com.moloco.sdk.internal.ortb.model.F
import com.moloco.sdk.internal.ortb.model.b_2
import com.moloco.sdk.internal.ortb.model.e1_2
import com.moloco.sdk.internal.ortb.model.g1_2
import com.moloco.sdk.internal.ortb.model.i_2
import com.moloco.sdk.internal.ortb.model.q_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.squareup.moshi.Moshi
import com.briveto.app.ui.download.manage.DownloadListEmptyRecommendAdapter
import com.briveto.app.ui.download.manage.DownloadSelectAdapter
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import app.reader.ui.LambdaDispatcher
import io.ktor.client.HttpClient
import page.PageLayout

class DependencyFactory(val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Both recommend adapters start with an empty list, so their item count is 0 until a
            // caller replaces items.
            0 -> ExitRecommendBookAdapter().apply { items = arrayListOf() }
            1 -> ExitRecommendBookInfoAdapter().apply { items = arrayListOf() }
            2 -> null
            3 -> null
            // Kind 4 never returns a value and always throws IllegalStateException with this
            // message.
            4 -> error("CompositionLocal LocalLifecycleOwner not present")
            5 -> PageLayout()
            6 -> Color.parseColor("#333333")
            // This eight-digit form puts the alpha byte first, ahead of the colour bytes.
            7 -> Color.parseColor("#1a000000")
            8 -> ReaderGroupActions(19)
            9 -> LinkedHashSet<Any?>()
            // Returned as a read-only list whose names keep this fixed order.
            10 -> listOf(
                "reader_bottom", "chapter_ads_merc", "chapter_ads_native",
                "reader_rewarded_adsfree", "plug_screen", "new_chapter", "chapter_end_native"
            )
            11 -> Rect()
            12 -> Rect()
            13 -> DownloadSelectAdapter()
            14 -> DownloadListEmptyRecommendAdapter()
            // Kinds 15 and 16 each build a separate Moshi instance on every call.
            15 -> CloudBookModelJsonAdapter(Moshi.Builder().build())
            16 -> RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
            17 -> io.ktor.utils.io.h_2(false)
            18 -> mutableMapOf<Any?, Any?>()
            19 -> Unit
            20 -> Unit
            // The wall-clock milliseconds are read at call time, so each call gives a fresh value.
            21 -> System.currentTimeMillis()
            22 -> com.moloco.sdk.acm.http.e_2(
                com.moloco.sdk.acm.http.b_2.httpClient,
                com.moloco.sdk.acm.http.b_2.apiUrl
            )
            // Each call creates a separate HttpClient that has its own LambdaDispatcher(10).
            23 -> HttpClient(LambdaDispatcher(10))
            24 -> {
                val spacing = com.moloco.sdk.internal.l_2.c
                val topEnd = i_2(u_2.End, F.Top, spacing)
                // The same topEnd value goes into the first two arguments.
                g1_2(
                    topEnd,
                    topEnd,
                    b_2(u_2.Center, F.Bottom, spacing),
                    e1_2(u_2.Start, F.Top, spacing),
                    q_2()
                )
            }

            25 -> com.moloco.sdk.internal.m(com.moloco.sdk.service_locator.j_2.b())
            26 -> com.moloco.sdk.internal.ortb.d_2(com.moloco.sdk.internal.t_2.a.value)
            27 -> F.b()
            28 -> u_2.b()
            else -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2(
                com.moloco.sdk.internal.r_2(4),
                null,
                null
            )
        }
    }
}
