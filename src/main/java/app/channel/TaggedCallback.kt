package app.channel

import android.view.View
import androidx.compose.runtime.snapshots.s_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.functional.Function
import app.functional.ObjectConsumer
/* waits on app.http.ResultMapper (left out)
import app.http.ResultMapper
*/
import reader.prefs.Prefer
/* waits on app.readpreference.PreferenceConsumer (exists nowhere)
import app.readpreference.PreferenceConsumer
*/
import app.readpreference.ReadingPreferenceFragment
import app.state.ComponentResource
import app.util2.SwitchFunction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.obvevel.app.R
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.elritix.data.CoreStoreHandler
/* waits on com.vungle.ads.internal.ui.l_2 (exists nowhere)
import com.vungle.ads.internal.ui.l_2
*/
import io.reactivex.SingleSource
/* waits on remoteconfig.RemoteConfigResult and RemoteConfigTarget (exist nowhere)
import remoteconfig.RemoteConfigResult
import remoteconfig.RemoteConfigTarget
*/
import useraction.model.UserActionDialogData
/* waits on useraction.model.UserActionSetting (exists nowhere)
import useraction.model.UserActionSetting
*/

/**
 * One adapter for several callback interfaces. The kind value picks the cast applied to target, so
 * a kind paired with the wrong target type throws ClassCastException only when the callback runs.
 */
class TaggedCallback(
  val target: Any,
  val kind: Int,
) : ObjectConsumer,
  Function,
  BaseQuickAdapter.OnItemChildClickListener
  /* waits on remoteconfig's RemoteConfigTarget and RemoteConfigResult, and com.vungle.ads.internal.ui.l_2 (exist nowhere); the comma above moved here
  ,
  SuccessContinuation<Any?, Any?>,
  OnApplyWindowInsetsListener {
  */ {
  override fun accept(value: Any?) {
    when (kind) {
      // Several kinds share one target type. Any kind not listed here falls through to the last
      // branch.
      /* waits on app.channel.HomeFeedAction and SearchResultMapper (left out)
      0, 7, 8, 9, 10 -> (target as HomeFeedAction).invoke(value)
      2, 6 -> (target as SearchResultMapper).invoke(value)
      */
      13, 24 -> (target as RewardsDispatcher).invoke(value)
      /* waits on app.readpreference.PreferenceConsumer (exists nowhere)
      14, 15 -> (target as PreferenceConsumer).invoke(value)
      */
      16, 19 -> (target as CoreStoreHandler).invoke(value)
      else -> (target as s_2).invoke(value)
    }
  }

  /**
   * For apply, any kind not listed casts the result to Map, so an unlisted kind whose mapper
   * returns something else fails here.
   */
  override fun apply(arg: Any?): Any? = when (kind) {
    /* waits on app.http.ResultMapper, app.channel.HomeFeedAction and SearchResultMapper (left out)
    1, 5, 11 -> (target as ResultMapper).invoke(arg) as ComponentResource<Any>
    3 -> (target as HomeFeedAction).invoke(arg) as List<Any?>
    4 -> (target as SearchResultMapper).invoke(arg) as ComponentResource<Any>
    */
    17, 20 -> (target as SwitchFunction).invoke(arg)
    18, 21 -> (target as CoreStoreHandler).invoke(arg) as SingleSource<Unit>
    /* waits on app.http.ResultMapper (left out) and useraction.model.UserActionSetting (exists nowhere)
    25 -> (target as ResultMapper).invoke(arg) as UserActionDialogData
    27 -> (target as ResultMapper).invoke(arg) as UserActionSetting
    else -> (target as ResultMapper).invoke(arg) as Map<*, *>
    */
    else -> throw IllegalStateException("TaggedCallback kind $kind waits on its mapper")
  }

  /* waits on com.vungle.ads.internal.ui.l_2 (exists nowhere)
  override fun k(
    view: View,
    insets: WindowInsetsCompat,
  ): WindowInsetsCompat = l_2.a(target as l_2, view, insets)
  */

  override fun onItemChildClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
  ) {
    val fragment = target as ReadingPreferenceFragment
    if (view.id == R.id.iv_preferred) {
      (fragment.adapter.data[position] as Prefer).apply {
        // Toggles between 0 and 1. Any nonzero value counts as checked and becomes 0.
        isChecked = if ((fragment.adapter.data[position] as Prefer).isChecked == 0) {
          1
        } else {
          0
        }
      }
      // Redraws only the toggled row, not the whole list.
      fragment.adapter.notifyItemChanged(position)
    }
  }

  /* waits on remoteconfig.RemoteConfigTarget and RemoteConfigResult (exist nowhere)
  override fun then(arg: Any?): Task<Any?> {
    val fragment = target as RemoteConfigTarget
    // Throws if arg is not a RemoteConfigResult. The returned task is already complete and holds
    // target.
    val result = arg as RemoteConfigResult
    return Tasks.forResult<Any?>(fragment)
  }
  */
}
