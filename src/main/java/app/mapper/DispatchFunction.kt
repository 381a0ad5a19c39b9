/*
 * Gathers several callback and mapping interfaces into one class, where the constructor-supplied
 * kind picks what each overridden method does. apply mostly turns a Throwable into a
 * ComponentResource carrying an ErrorState, or hands its argument to a helper chosen by kind.
 * getSetting reads a named string from system or secure settings. invoke drives a player listener
 * with either a timeout error or a first-frame signal. Each method checks kind on its own, so one
 * instance acts differently depending on which interface it is called through.
 */
package app.mapper

import android.content.ContentResolver
import androidx.compose.ui.text.input.z_2
import androidx.media3.common.g0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.e0_2
import androidx.work.impl.model.p_2
import app.functional.Function
import app.state.ComponentResource
import app.state.ErrorState
import app.trie.callback.TrieNode
import app.trie.callback.TrieVisitor
import callback.ResultCallback
import com.applovin.impl.a3_2
import com.applovin.impl.j5_2
import com.applovin.impl.m3_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.m.d_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.base.q_2
import ui.support.SupportCallback
import ui.support.SupportItem
import util.ToastUtils
import wrapper.ItemWrapper

/**
 * kind is the only state. It is read on every call and no method changes it.
 */
class DispatchFunction(private val kind: Int) : TrieVisitor, Function, z_2, q_2, SupportCallback, ResultCallback, OnFailureListener, d_2 {

    override fun visit(node: TrieNode?) {
    }

    override fun getSetting(resolver: ContentResolver?, name: String?): String? {
        // Only kind 28 reads Settings.System, and every other kind, including unlisted ones, reads
        // Settings.Secure. Both return null when the name has no stored value.
        return when(kind) {
            28 -> android.provider.Settings.System.getString(resolver, name)
            else -> android.provider.Settings.Secure.getString(resolver, name)
        }
    }

    override fun apply(currentCodePoint: Any?): Any? {
        return when(kind) {
            // Kinds 1, 2, 9, 10 and 12 to 18 all map a Throwable the same way. resolveError
            // supplies a code and description that become the ErrorState, and the resource's
            // second field is null.
            1 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                return ComponentResource(ErrorState(error.code, error.desc), null)
            }
            2 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            5 -> {
                val item = currentCodePoint as SupportItem
                // Wraps the item without transforming it.
                ItemWrapper(item)
            }
            8 -> {
                (currentCodePoint as List<p_2>?)?.map { it.a() }
            }
            9 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            10 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            12 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            13 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            14 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            15 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            16 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            17 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            18 -> {
                val it = currentCodePoint as Throwable
                val error = ToastUtils.resolveError(it)
                ComponentResource(ErrorState(error.code, error.desc), null)
            }
            19 -> {
                // Kinds 19 to 26 each forward the argument to a different static helper, and all
                // of them expect a j5_2.
                return a3_2.w(currentCodePoint as j5_2)
            }
            20 -> {
                return a3_2.u(currentCodePoint as j5_2)
            }
            21 -> {
                return a3_2.t(currentCodePoint as j5_2)
            }
            22 -> {
                return a3_2.v(currentCodePoint as j5_2)
            }
            23 -> {
                return a3_2.y(currentCodePoint as j5_2)
            }
            24 -> {
                return m3_2.h(currentCodePoint as j5_2)
            }
            25 -> {
                return b_2.t(currentCodePoint as j5_2)
            }
            26 -> {
                return b_2.E(currentCodePoint as j5_2)
            }
            else -> {
                return b_2.p(currentCodePoint as j5_2)
            }
        }
    }

    override fun invoke(event: Any?) {
        // The event is cast to g0_2 before kind is checked, so both branches need a g0_2 argument.
        val player = event as g0_2
        when(kind) {
            6 -> {
                val code = e0_2.b0_2
                // The error is delivered straight to the listener, and nothing is thrown from
                // invoke.
                val error = ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003)
                player.onPlayerError(error)
            }
            else -> {
                // Every kind other than 6 reports the first rendered frame.
                player.onRenderedFirstFrame()
            }
        }
    }

    override fun onFailure(it: Exception) {

    }
}
