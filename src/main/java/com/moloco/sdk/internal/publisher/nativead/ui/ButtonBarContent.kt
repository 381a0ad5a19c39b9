package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.r_2
import androidx.compose.ui.m
import androidx.compose.runtime.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import app.functions2.TriFunction

/**
 * Content for the native ad button, composed through [renderer].
 *
 * @param stateHelper state passed to the button content.
 * @param onClick callback passed to the button content.
 */
internal class ButtonBarContent(private val renderer: t_2, private val stateHelper: d_2, private val onClick: () -> Unit, private val config: o_2?) : TriFunction<m, l_2, Int, Unit> {
    override fun invoke(modifier: m, composer: l_2, changed: Int) {
        var changed = changed
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as r_2).f(modifier)) 4 else 2)
        }
        // 19 masks the modifier's two bits plus bit 16. 18 means the modifier is unchanged, so the
        // renderer is not called when the composer can skip.
        if ((changed and 19) == 18 && (composer as r_2).z()) {
            (composer as r_2).P()
        } else {
            // The content is rebuilt on each composition from the constructor values and the
            // current modifier, then wrapped as a composable lambda for the renderer.
            val content = h_2(stateHelper, onClick, modifier, config)
            renderer.b(
                androidx.compose.runtime.internal.h_2.b(composer, 1035844210, content),
                composer,
                6
            )
        }
    }
}
