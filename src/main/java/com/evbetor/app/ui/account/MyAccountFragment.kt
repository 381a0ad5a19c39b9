/*
 * Shows the account screen, where each of four log rows opens its own record screen through an
 * action object passed to runIfLoggedIn. The view model is built in onAttach and starts loading
 * the user there. The user reaches the fragment through userSubject and is kept in mUser for the
 * pay-log action. Every Rx subscription made in onViewCreated goes into one CompositeDisposable
 * that onDestroyView clears, so a recreated view subscribes afresh.
 */
package com.evbetor.app.ui.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.core2.AppGlobals
import app.book.UserEntity as User

import com.obvevel.app.R
import com.evbetor.app.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import s0.j.a.e.e.m.u.b
import com.jakewharton.rxbinding3.view.clicks

class MyAccountFragment : BaseFragment() {
    lateinit var mViewModel: MyAccountViewModel

    lateinit var mToolbar: Toolbar
    lateinit var mGroupPayLog: View
    lateinit var mGroupSubLog: View
    lateinit var mGroupGiveLog: View
    lateinit var mGroupRewardLog: View
    lateinit var payLogText: TextView
    lateinit var subText: TextView
    lateinit var giveText: TextView
    lateinit var rewardText: TextView

    /**
     * Cleared, not disposed, in onDestroyView, so the same container accepts new subscriptions
     * when the view is created again.
     */
    private val mSubscription: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Stays unset until the first user arrives; GroupPayLogAction catches the resulting
     * UninitializedPropertyAccessException and then does nothing.
     */
    lateinit var mUser: User

    /**
     * A new view model is created on each attach, and loading starts before any view exists, so
     * the user may already be held when onViewCreated subscribes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = MyAccountViewModel(AppGlobals.store)
        mViewModel.messageLoad()
    }

    override fun onViewDestroyed() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_account_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar = view.findViewById(R.id.toolbar)
        mGroupPayLog = view.findViewById(R.id.group_pay_log)
        mGroupSubLog = view.findViewById(R.id.group_sub_log)
        mGroupGiveLog = view.findViewById(R.id.group_give_log)
        mGroupRewardLog = view.findViewById(R.id.group_reward_log)
        payLogText = view.findViewById(R.id.group_pay_log_text)
        subText = view.findViewById(R.id.group_sub_text)
        giveText = view.findViewById(R.id.group_give_text)
        rewardText = view.findViewById(R.id.group_reward_text)

        // With language tag zh-cn in any letter case, each layout text goes through b.k2;
        // otherwise it goes through b.l2.
        if ("zh-cn".equals(AppGlobals.getLanguageTag(), true)) {
            payLogText.text = b.k2(payLogText.text.toString())
            subText.text = b.k2(subText.text.toString())
            giveText.text = b.k2(giveText.text.toString())
            rewardText.text = b.k2(rewardText.text.toString())
        } else {
            payLogText.text = b.l2(payLogText.text.toString())
            subText.text = b.l2(subText.text.toString())
            giveText.text = b.l2(giveText.text.toString())
            rewardText.text = b.l2(rewardText.text.toString())
        }

        val title = if ("zh-cn".equals(AppGlobals.getLanguageTag(), true)) {
            b.k2(getString(R.string.group_account_text))
        } else {
            b.l2(getString(R.string.group_account_text))
        }

        mToolbar.title = title

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Each click builds a fresh action object and hands it to runIfLoggedIn.
        mSubscription.add(mGroupPayLog.clicks().subscribe { runIfLoggedIn(GroupPayLogAction(this)) })
        mSubscription.add(mGroupSubLog.clicks().subscribe { runIfLoggedIn(GroupSubLogAction(this)) })
        mSubscription.add(mGroupGiveLog.clicks().subscribe { runIfLoggedIn(GroupGiveLogAction(this)) })
        mSubscription.add(mGroupRewardLog.clicks().subscribe { runIfLoggedIn(GroupRewardLogAction(this)) })

        // userSubject is a BehaviorSubject, so this subscription receives the latest user at once
        // even if it arrived earlier; hide() keeps the fragment from pushing values into it.
        mSubscription.add(
            mViewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setUpUser)
        )
    }

    private fun setUpUser(user: User) {
        this.mUser = user
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSubscription.clear()
    }

    companion object
}
