/*
 * Composes the playback control button from a modifier, an isPlaying flag and an onToggle
 * callback. First it fills in the flag slots in changed for any argument the caller left unset.
 * Then it either skips, when the masked flags and the composer's z() allow it, or builds an
 * aligned, padded modifier with semantics. Last it hands isPlaying, that modifier and a content
 * lambda wrapping onToggle to androidx.compose.animation d_2.g.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.k_2
import app.functions2.PentaFunction
import app.reader.ui.LambdaDispatcher

/**
 * Content for the playback control button
 *
 * @param modifier scope the button is aligned in
 * @param isPlaying visibility state passed to the animated content
 * @param onToggle callback passed to the button content
 */
internal object PlaybackControlButtonContent : PentaFunction<n, Boolean, () -> Unit, l_2, Int, Unit> {
    override fun invoke(modifier: n, isPlaying: Boolean, onToggle: () -> Unit, composer: l_2, changed: Int) {
        var changed = changed
        // Each argument owns a slot in changed: a slot left at zero is set from the composer's
        // check of that argument, to 4 or 2 here, 32 or 16 for isPlaying, and 256 or 128 for
        // onToggle.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as r_2).f(modifier)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as r_2).g(isPlaying)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            changed = changed or (if ((composer as r_2).f(onToggle)) 256 else 128)
        }

        // 0x493 is 1171, so the skip test needs bits 2, 16, 128 and 1024 set and bit 1 clear,
        // which means the lower value was chosen for all three arguments, and z() must also hold.
        if ((changed and 0x493) == 1170 && (composer as r_2).z()) {
            (composer as r_2).P()
        } else {
            val itemModifier = p_2.l(modifier.a(k_2.a, androidx.compose.ui.a_2.h), 4)
            val composerImpl = composer as r_2
            // The semantics lambda is cached in the composer slot: it is rebuilt and stored with
            // e0 only when the check on cdTag is true or J() returns
            // androidx.compose.runtime.k_2.a; otherwise the stored instance is reused.
            composerImpl.V(277443603)
            val cdTag = "playback_control_button"
            val isPausedCd = composerImpl.f(cdTag)
            var cd = composerImpl.J()
            if (isPausedCd || cd == androidx.compose.runtime.k_2.a) {
                cd = LambdaDispatcher(14)
                composerImpl.e0(cd)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsBlock = cd as (Any?) -> Unit
            composerImpl.q(false)
            val itemSemantics = androidx.compose.ui.semantics.j_2.h(itemModifier, false, semanticsBlock)
            // (changed shr 3) and 14 moves the isPlaying slot down to the first slot: 32 becomes 4
            // and 16 becomes 2. That value is ORed with 0xC00 as the callee's flags.
            androidx.compose.animation.d_2.g(
                isPlaying,
                itemSemantics,
                null,
                androidx.compose.runtime.internal.h_2.b(composerImpl, 1776469658, a_2(onToggle, 0)),
                composerImpl, 0xC00 or ((changed shr 3) and 14),
                0x04
            )
        }
    }
}
