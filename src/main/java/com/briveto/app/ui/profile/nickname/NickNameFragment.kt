/*
 * Builds the nickname screen and links it to NickNameViewModel through Rx streams. Save clicks
 * pass through NickNameCallback steps into the view model's nickSubject. The view model's user and
 * message streams come back to fill the edit field, show toasts and close the screen. Each
 * subscription goes into disposables.
 */
package com.briveto.app.ui.profile.nickname

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.SourceObservable
import com.obvevel.app.R
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import app.util.callback.CallbackWrapper
import com.briveto.app.ui.library.StateMapper
import databinding.NickNameFragBinding
import app.ui.profile.ApiException2
import app.ui.profile.NicknameUpdatedState
import state.PageState
import util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class NickNameFragment : BaseFragment<NickNameFragBinding>() {

  /**
   * The view model is scoped to this fragment, so the same instance comes back after a
   * configuration change and its request subscriptions keep running.
   */
  val viewModel: NickNameViewModel by lazy {
    ViewModelProvider(this)[NickNameViewModel::class.java]
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.toolbar.setTitle(R.string.nickname_page_title)
    // Back is routed through the dispatcher, so any registered back callbacks run before the
    // screen closes.
    binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    val save = binding!!.save
    // trimmed input is checked, then forwarded to the view model when not blank
    disposables.add(
      SourceObservable(save)
        .map(CallbackWrapper(NickNameCallback(this, 2), 17))
        .doOnNext(CallbackWrapper(NickNameCallback(this, 3), 18))
        .filter(CallbackWrapper(StateMapper(10), 19))
        .doOnNext(CallbackWrapper(NickNameCallback(this, 0), 15))
        .subscribe()
    )
    // message is a PublishSubject, so only states emitted while this subscription is active are
    // shown. observeOn moves the toast and navigation onto the main thread.
    val msg = viewModel.message.hide().observeOn(AndroidSchedulers.mainThread())
      .doOnNext(::showMessage)
      .subscribe()
    // user is a BehaviorSubject, so subscribing here fills the field with the latest known user at
    // once. Each later emission replaces the field text.
    val user = viewModel.user.hide().observeOn(AndroidSchedulers.mainThread())
      .doOnNext(CallbackWrapper(NickNameCallback(this, 1), 16))
      .subscribe()
    disposables.addAll(user, msg)
  }

  private fun showMessage(state: PageState) {
    // PageState types other than the two below are ignored.
    when (state) {
      is NicknameUpdatedState -> {
        ToastUtils.showToast(context, getString(R.string.nickname_updated))
        // After a successful update the screen closes as if back were pressed.
        activity?.onBackPressedDispatcher?.onBackPressed()
      }
      is ApiException2 -> {
        val message = b_2.Y(requireContext(), state.code, state.message)
        ToastUtils.showToast(context, message)
      }
      else -> {
      }
    }
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NickNameFragBinding {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return NickNameFragBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))
  }
}
