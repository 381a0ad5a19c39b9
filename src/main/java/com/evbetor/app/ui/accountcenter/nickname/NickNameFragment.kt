/*
 * Lets the user change their nickname. Taps on the submit button are throttled to one per second.
 * Each tap reads the edit field, clears its focus, checks the text for emptiness and hands it to
 * the view model's nickNameSubmits subject, which onCreateView wires to updateNickName. The view
 * model's user stream fills the edit field, and its message stream reports success or failure.
 * Subscriptions made in onCreateView go into the view model's disposables, and those from
 * onViewCreated go into the fragment's own. onDestroyView clears both sets, so every new view
 * wires everything again.
 */
package com.evbetor.app.ui.accountcenter.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvevel.app.R
import com.evbetor.app.domain.PageState
import com.evbetor.app.injection.Injection
import com.evbetor.app.util.ErrorMessages
import com.elritix.common.config.LocaleConfig
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.nick_name_frag.*
import s0.j.a.e.e.m.u.b
import com.jakewharton.rxbinding3.view.clicks

class NickNameFragment : Fragment(), View.OnClickListener {

    /**
     * Created in onCreate. It must not be read before then, or lateinit throws.
     */
    lateinit var mViewModel: NickNameViewModel
    /**
     * Holds only the subscriptions made in onViewCreated, which touch the views of the current
     * layout.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = NickNameViewModel(Injection.provideRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewModel = mViewModel
        // Each name that reaches nickNameSubmits is passed to updateNickName. The subscription is
        // registered on the view model, so clearing it in onDestroyView stops the updates.
        val updateNickName = viewModel.nickNameSubmits.p()
            .d({ nickName -> viewModel.updateNickName(nickName) }, Functions.d, Functions.c, Functions.c)
            .j()

        viewModel.addDisposable(updateNickName)
        // Forwards every user emitted by userRequest into the mUser subject.
        val updateUser = viewModel.userRequest.f { user -> viewModel.mUser.onNext(user) }.l()
        viewModel.addDisposable(updateUser)

        return inflater.inflate(R.layout.nick_name_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // CompositeDisposable.clear disposes the subscriptions but leaves the container usable, so
        // the next onCreateView or onViewCreated can add to it again.
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst passes the first tap and ignores the rest for one second. For example,
        // taps at 0 s and 0.4 s submit once, while a tap at 1.2 s submits again.
        val clickDisposable = update_nick_submit.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .j { update_nick_submit_edit.text.toString() }
            .c({ update_nick_submit_edit.clearFocus() }, Functions.d, Functions.c, Functions.c)
            .d { nickName -> nickName.isNotEmpty() }
            .c({ nickName -> mViewModel.nickNameSubmits.onNext(nickName) }, Functions.d, Functions.c, Functions.c)
            .m()

        // Switched to the main thread because showMessage uses the context and string resources.
        val showMessageDisposable = mViewModel.message()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .c(this::showMessage, Functions.d, Functions.c, Functions.c)
            .m()

        val userDisposable = mViewModel.user()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .c({ user -> update_nick_submit_edit.setText(user.nick) }, Functions.d, Functions.c, Functions.c)
            .m()

        disposables.addAll(userDisposable, showMessageDisposable, clickDisposable)

        // For the "zh-cn" language the button, tip and hint texts all go through k2; for any other
        // language they go through l2.
        val hintText = if (LocaleConfig.language == "zh-cn") {
            update_nick_submit.text = b.k2(update_nick_submit.text.toString())
            update_nick_submit_tip.text =
                b.k2(update_nick_submit_tip.text.toString())
            b.k2(getString(R.string.hint_text_update_nick_input))
        } else {
            update_nick_submit.text = b.l2(update_nick_submit.text.toString())
            update_nick_submit_tip.text =
                b.l2(update_nick_submit_tip.text.toString())
            b.l2(getString(R.string.hint_text_update_nick_input))
        }
        update_nick_submit_edit.hint = hintText
    }

    /**
     * A Success shows the fixed nickname_updated text, and an Error shows the text from
     * ErrorMessages.describe. Because the when is a statement, any other PageState subtype does
     * nothing.
     */
    private fun showMessage(state: PageState) {
        when (state) {
            is PageState.Success -> b.B1(context, getString(R.string.nickname_updated))
            is PageState.Error -> {
                val message = ErrorMessages.describe(requireContext(), state)
                b.B1(context, message)
            }
        }
    }

    override fun onClick(v: View) {}

}
