/*
 * Adapts a single Kotlin function object to RxJava's Consumer, Function and Predicate interfaces
 * so one wrapper can be handed to operators such as subscribe, map or filter. The integer kind
 * chosen at construction decides which type the delegate is cast to before it is invoked, and in
 * apply also what type the result is cast to. A kind that does not match the delegate's real type
 * fails with ClassCastException at call time, not at construction.
 */
package com.briveto.app.ui.home

import androidx.compose.runtime.n1_2
import androidx.compose.runtime.p1
import androidx.compose.runtime.snapshots.y_2
import com.moloco.sdk.acm.http.a_2
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.message.FragmentCallback
import com.briveto.app.ui.message.ResultHandler
import com.briveto.app.ui.profile.nickname.NickNameCallback
import com.briveto.app.ui.profile.nickname.NickNameRequestHandler
import com.briveto.app.ui.ranking.RankingPageHandler
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1
import result.NickNameResult
import app.state.ComponentResource

//包装类，都是通过接口简单的实现的call回调
class CallbackWrapper(
    @JvmField val delegate: Function1<*, *>,
    @JvmField val kind: Int,
) : Consumer<Any?>, Function<Any, Any>, Predicate<Any> {
  /**
   * Runs the delegate for its side effect and drops whatever it returns; any kind without its own
   * branch, including 14, 17, 19, 22 and 24, falls to the RankingPageHandler cast.
   */
  override fun accept(value: Any?) {
    when (kind) {
      0 -> (delegate as a_2).invoke(value)
      1 -> (delegate as FragmentCallback).invoke(value)
      2 -> (delegate as FragmentCallback).invoke(value)
      3 -> (delegate as FragmentCallback).invoke(value)
      4 -> (delegate as FragmentCallback).invoke(value)
      5 -> (delegate as FragmentCallback).invoke(value)
      6 -> (delegate as FragmentCallback).invoke(value)
      7 -> (delegate as ResultHandler).invoke(value)
      8 -> (delegate as ResultHandler).invoke(value)
      9 -> (delegate as n1_2).invoke(value)
      10 -> (delegate as ResultHandler).invoke(value)
      11 -> (delegate as p1).invoke(value)
      12 -> (delegate as ResultHandler).invoke(value)
      13 -> (delegate as ResultHandler).invoke(value)
      15 -> (delegate as NickNameCallback).invoke(value)
      16 -> (delegate as NickNameCallback).invoke(value)
      18 -> (delegate as NickNameCallback).invoke(value)
      20 -> (delegate as NickNameRequestHandler).invoke(value)
      21 -> (delegate as NickNameRequestHandler).invoke(value)
      23 -> (delegate as NickNameRequestHandler).invoke(value)
      25 -> (delegate as NickNameRequestHandler).invoke(value)
      26 -> (delegate as NickNameRequestHandler).invoke(value)
      27 -> (delegate as y_2).invoke(value)
      28 -> (delegate as y_2).invoke(value)
      else -> (delegate as RankingPageHandler).invoke(value)
    }
  }

  /**
   * Casts the delegate's return value to the expected type, so a delegate returning something else
   * throws here rather than downstream.
   */
  override fun apply(value: Any): Any {
    return when (kind) {
      14 -> (delegate as ResultHandler).invoke(value) as ComponentResource
      17 -> (delegate as NickNameCallback).invoke(value) as String
      // Kind 22 and every unlisted kind take the same NickNameRequestHandler path and both cast to
      // NickNameResult.
      22 -> (delegate as NickNameRequestHandler).invoke(value) as NickNameResult
      else -> (delegate as NickNameRequestHandler).invoke(value) as NickNameResult
    }
  }

  /**
   * Ignores kind entirely, so any wrapper used as a Predicate needs a StateMapper delegate that
   * returns a Boolean.
   */
  override fun test(value: Any): Boolean {
    return (delegate as StateMapper).invoke(value) as Boolean
  }
}
