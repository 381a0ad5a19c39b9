/*
 * Shows a centered dialog listing previously used accounts. onCreateView subscribes the
 * repository's login history into the view model through LoginHistoryConsumer and builds a
 * vertical list with dividers. onViewCreated then observes the view model's mUsers on the main
 * thread and hands each list to LoginHistoryAdapter, which binds name, ID, login-type icon and
 * avatar per row. Every subscription is released in onDestroyView, so a recreated view subscribes
 * afresh.
 */
package com.evbetor.app.ui.authorization

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.injection.AppEnvironment
import com.elritix.domain.model.User

import io.reactivex.internal.functions.Functions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import v1.b.f.a.r.c.x1_2

class LoginHistoryDialog : DialogFragment() {
    companion object {}

    /**
     * Created on first access, which happens in onCreateView; the repository is taken from
     * AppEnvironment at that moment.
     */
    val mViewModel: LoginHistoryViewModel by lazy {
        LoginHistoryViewModel(AppEnvironment.loginRepository())
    }
    /**
     * Holds only the user-list subscription made in onViewCreated; the history subscription is
     * handed to the view model instead.
     */
    val disposables = CompositeDisposable()
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: LoginHistoryAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_login_history, container, false)
        // Feed the stored login history into the view model
        val disposable = mViewModel.repository.loginHistory()
            .d(LoginHistoryConsumer(mViewModel), Functions.d, Functions.c, Functions.c).j()
        // Ownership of the history subscription passes to the view model rather than to the
        // dialog's own disposables.
        mViewModel.addDisposable(disposable)
        mRecyclerView = view.findViewById(R.id.login_history_list)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        // The adapter must exist before onViewCreated, whose subscription calls setNewData on it.
        mAdapter = LoginHistoryAdapter(requireContext())
        mRecyclerView.adapter = mAdapter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the view model's and the dialog's subscriptions are cleared; clear() rather than
        // dispose() leaves the composites reusable if the view is created again.
        mViewModel.compositeDisposable.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each list emitted here replaces the adapter's whole data set; observeOn moves delivery
        // to the main thread, which RecyclerView updates require.
        val user = n1.b.d0.e.d.m(mViewModel.mUsers).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .c(Consumer<List<User>> {
                mAdapter.setNewData(it)
            }, Functions.d, Functions.c, Functions.c).m()
        disposables.add(user)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val metrics = resources.displayMetrics
            // Width is 80 % of the screen, e.g. 1080 px wide gives (1080 × 0.8).toInt() = 864 px;
            // height wraps the content.
            val width = (metrics.widthPixels * 0.8f).toInt()
            val height = RelativeLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    class LoginHistoryAdapter(private val context: Context) :
        BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_login_history, mutableListOf()) {
        /**
         * Indexed directly by User.loginType, so loginType must lie in 0..6; type 0 gets a
         * transparent background instead of a logo.
         */
        private val icons = arrayOf(
            android.R.drawable.screen_background_light_transparent,
            R.drawable.ic_logo_twitter,
            R.drawable.ic_logo_line,
            R.drawable.ic_logo_google,
            R.drawable.ic_logo_facebook,
            R.drawable.ic_logo_wechat,
            R.drawable.ic_email
        )

        override fun convert(helper: BaseViewHolder, item: User) {
            // The ID line is the id prefixed with "ID:", e.g. id 42 shows "ID:42".
            helper.setText(R.id.login_history_name, item.name)
                .setText(R.id.login_history_id, "ID:${item.id}")
            val view = helper.getView<ImageView>(R.id.login_history_avatar)
            helper.getView<AppCompatImageView>(R.id.login_history_image).setImageResource(
                icons[item.loginType]
            )
            // The avatar is requested from item.avatar into the avatar view, with img_sign_user
            // used as placeholder and on error.
            x1_2.Y2(context).load(item.avatar).placeholder(R.drawable.img_sign_user)
                .error(R.drawable.img_sign_user).into(view)
        }
    }
}
