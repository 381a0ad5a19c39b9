/*
 * Shows the signed-in user's avatar, numeric id, nickname and login-method icon. Tapping the
 * nickname row opens NickNameActivity, and tapping the change-user label finishes the host
 * activity. The view model's user stream drives setUpUser on the main thread, and refresh runs
 * both in onAttach and on every onResume. onResume also picks a locale from the "app_lang"
 * preferences and passes it through the host activity's inflaterFactory. View subscriptions live
 * in the fragment's disposables, and onDestroyView clears them together with the view model's.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.injection.Injection
import com.evbetor.app.ui.accountcenter.nickname.NickNameActivity
import com.elritix.domain.model.User
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.internal.functions.Functions
import java.util.Locale
import com.bumptech.glide.request.RequestOptions
import s0.j.a.e.e.m.u.b
import v1.b.f.a.r.c.x1_2
import com.jakewharton.rxbinding3.view.clicks

class UserInfoFragment : BaseFragment() {

    lateinit var mUserimg: CircleImageView
    lateinit var mUserIdview: View
    lateinit var mLoginMethod: ImageView
    lateinit var mLoginId: TextView
    lateinit var mUserNickNameview: View
    lateinit var mUserNickName: TextView
    lateinit var mChange: TextView
    /**
     * Taken in onAttach from the host's inflaterFactory. The host must be a BaseActivity, or the
     * cast throws ClassCastException.
     */
    lateinit var mAttrDelegate: m1.a.b.b

    /**
     * The lazy delegate builds the view model on first use, which is the refresh call in onAttach.
     */
    private val mViewModel by lazy { UserInfoViewModel(Injection.provideRepository()) }

    // Background icons indexed by the user's login type
    private val loginMethodIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.drawable.ic_user_info_email,
        R.drawable.ic_user_info_email,
        R.drawable.ic_user_info_email
    )

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // refresh runs here and again in onResume, so the first display of the fragment triggers
        // it twice.
        mViewModel.refresh()

        // This private preferences file is read again in every onResume to choose the locale.
        preferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
        val activity = context as BaseActivity
        mAttrDelegate = activity.inflaterFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_info_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        mViewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // A stored "lang" of true selects Locale.CHINA. A value of false, or a missing key,
        // selects Locale.TAIWAN.
        locale = if (preferences.getBoolean("lang", false)) Locale.CHINA else Locale.TAIWAN
        // The locale is pushed through the delegate on every resume, before the user data is
        // refreshed.
        val configurationContext = mAttrDelegate.c(locale, requireContext())
        mAttrDelegate.b(configurationContext)
        mViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserimg = view.findViewById(R.id.img_user)
        mUserIdview = view.findViewById(R.id.user_id_view)
        mLoginMethod = view.findViewById(R.id.user_login_method_img)
        mLoginId = view.findViewById(R.id.user_login_id)
        mUserNickNameview = view.findViewById(R.id.user_nickname_view)
        mUserNickName = view.findViewById(R.id.user_nick_name)
        mChange = view.findViewById(R.id.user_info_change_user)

        // The id row's click lambda is empty.
        val openUserInfo = mUserIdview.clicks()
            .n({ }, Functions.e_3, Functions.c, Functions.d)

        val openNickName = mUserNickNameview.clicks()
            .n({
                runAction {
                    val context = requireContext()
                    context.startActivity(Intent(context, NickNameActivity::class.java))
                }
            }, Functions.e_3, Functions.c, Functions.d)

        // Finishing the host activity returns to whatever activity lies beneath it in the back
        // stack.
        val changeActiveUser = mChange.clicks()
            .n({ requireActivity().finish() }, Functions.e_3, Functions.c, Functions.d)

        // Observed on the main thread because setUpUser writes to views and starts an image load.
        val showUser = mViewModel.user()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .n(this::setUpUser, Functions.e_3, Functions.c, Functions.d)

        disposables.add(openUserInfo)
        disposables.add(openNickName)
        disposables.add(changeActiveUser)
        disposables.add(showUser)
    }

    private fun setUpUser(user: User) {
        // The placeholder and the error image are both img_user, so the default picture shows
        // while loading and whenever the avatar cannot be loaded.
        val options = (com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.img_user) as RequestOptions)
            .error(R.drawable.img_user)
            .k()
            .h()
        x1_2.Z2(this)
            .load(user.avatar)
            .apply(options)
            .into(mUserimg)

        // An empty nick is replaced by a fixed fallback string before it is formatted through g2.
        val nickName = if (user.nick.isEmpty()) "书友" else user.nick
        mUserNickName.text = b.g2(nickName)
        mLoginId.text = user.id.toString()
        // loginType indexes loginMethodIcons directly. Values 0 to 7 are valid: for example, 3
        // gives the Google icon, 4 the Facebook icon and 0 a transparent background. Any other
        // value throws ArrayIndexOutOfBoundsException.
        mLoginMethod.setBackgroundResource(loginMethodIcons[user.loginType])
    }

    /**
     * Left empty; this fragment loads its data through refresh instead.
     */
    override fun loadData() {}

}
