/*
 * Drives the account centre screen: a header with avatar, nickname and ID, coin and premium
 * balances, a sign-in status and a set of entry rows. onAttach sets up the Unicorn
 * customer-service user info, the language preferences and the attr delegate. onActivityCreated
 * fills in guest placeholders, underlines two texts, subscribes each clickable view's click stream
 * to a handler that receives this fragment, and subscribes to the user and badge streams. onResume
 * asks for a fresh user and badge and reapplies the locale. The companion lets outside code apply
 * a UserBadge to the views and reach the private view model.
 */
package com.obvevel.app.ui.home.user

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.ui.MainViewModel
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

import java.util.Locale

import kit.ui.widget.bar.status.StatusBarHelper
import shared.app.ui.main.home.account.AccountCenterViewModel
import shared.app.ui.main.home.account.CoinClickHandler
import shared.app.ui.main.home.account.HeaderClickHandler
import shared.app.ui.main.home.account.MessageClickHandler
import shared.app.ui.main.home.account.PayClickHandler
import shared.app.ui.main.home.account.PremiumClickHandler
import shared.app.ui.main.home.account.ReadBooksClickHandler
import shared.app.ui.main.home.account.UserBadgeSubscriber
import shared.app.ui.main.home.account.UserSubscriber
import shared.common.base.ext.core.misc.util.clicks
import shared.common.base.ext.core.misc.util.convertText
import shared.common.base.ext.core.misc.util.getVersionName
import shared.domain.data.model.User
import shared.domain.data.model.UserBadge
import shared.domain.data.model.UserStatus
import shared.novel.app.data.AppPreferences
import shared.novel.app.data.startup.AppStartup
import shared.novel.app.env.AppEnvironment
import support.lang.attr.AttrDelegate
import unnamed.ItemClickHandler

class AccountCenterFragment : BaseFragment() {

    /**
     * Last User delivered to setUpUser, kept even while the fragment is not added; null until the
     * first emission, and CoinViewAction does nothing while it is null.
     */
    var user: User? = null

    /**
     * Holds every subscription made in onActivityCreated. It is cleared rather than disposed in
     * onDestroyView, so the same container can accept new subscriptions when the view is
     * recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onAttach from the host activity and used in onResume, which always runs after
     * onAttach.
     */
    private lateinit var mAttrDelegate: AttrDelegate
    /**
     * Built directly instead of through a ViewModelProvider, so each fragment instance gets its
     * own model. Its disposables are cleared in onDetach.
     */
    private val mViewModel: AccountCenterViewModel by lazy {
        AccountCenterViewModel(AppEnvironment.repository())
    }

    /**
     * Built the same way. Its badge subject feeds the UserBadgeSubscriber in onActivityCreated.
     */
    private val mMainModel: MainViewModel by lazy {
        MainViewModel(AppEnvironment.repository())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // the view model is created before the startup call
        mViewModel
        AppStartup.start()
        val currentUser = AppEnvironment.currentUser()
        // Logs out of Unicorn on every attach before any new info is set, so a previous identity
        // does not carry over. A guest (null user) stays logged out with no user info.
        Unicorn.logout()
        if (currentUser != null) {
            val userInfo = YSFUserInfo().apply {
                // JSON array built by string templates from the nickname, the uid and the app
                // version name.
                data = """
            [{"key":"real_name", "value": "${currentUser.nickname}"},
            {"index": 0, "key":"UID", "label": "用户ID", "value": "${currentUser.uid}"},
            {"index": 1, "key":"version", "label": "应用版本", "value": "${getVersionName(context)}"}]
        """.trimIndent()
                // The numeric current user id written as a decimal string.
                userId = AppEnvironment.currentUserId().toString()
            }
            Unicorn.setUserInfo(userInfo)
        }
        // The private "app_lang" file goes into the inherited preferences field.
        preferences =
            context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mAttrDelegate = (context as BaseActivity).getInflaterFactory()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        StatusBarHelper.setFullScreenWithStatusBarTextColor(requireActivity().window, true)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_account_center_frag, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A current id above 0 counts as logged in, and setGuestInfo then leaves the views alone.
        // An id of 0 or below shows the guest nickname, hides the ID and sets both balances to
        // "0".
        setGuestInfo(AppEnvironment.currentUserId() > 0)
        // Paint.underlineColor exists only from API 29 (Q). On older devices only the flag below
        // is set, and the underline takes the text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireView().findViewById<TextView>(
                R.id.group_welfare_text_more
            ).paint.underlineColor = Color.parseColor("#FB545B")
        }
        // Assigning flags replaces every existing paint flag with the underline flag alone,
        // instead of adding it.
        requireView().findViewById<TextView>(
            R.id.group_welfare_text_more
        ).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireView().findViewById<TextView>(
                R.id.account_center_id
            ).paint.underlineColor = Color.parseColor("#666666")
        }
        requireView().findViewById<TextView>(
            R.id.account_center_id
        ).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // ItemClickHandler serves eight views that differ only in the integer passed: 0 account, 1
        // help centre, 2 online report, 3 setting, 4 share, 5 welfare, 6 ID text, 7 sign-in
        // status. A new entry needs a number of its own. ON_ERROR_MISSING passes stream errors to
        // RxJavaPlugins as OnErrorNotImplementedException.
        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.tv_sign_status_view)
                .clicks().subscribe(ItemClickHandler(7, this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer())
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.account_center_user).clicks()
                .subscribe(
                    HeaderClickHandler(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_pay).clicks()
                .subscribe(PayClickHandler(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_welfare).clicks()
                .subscribe(ItemClickHandler(5, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_account).clicks()
                .subscribe(ItemClickHandler(0, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_read_books).clicks()
                .subscribe(ReadBooksClickHandler(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_message).clicks()
                .subscribe(MessageClickHandler(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_online_report).clicks()
                .subscribe(ItemClickHandler(2, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_help_center).clicks()
                .subscribe(ItemClickHandler(1, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_share).clicks()
                .subscribe(ItemClickHandler(4, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<ConstraintLayout>(R.id.group_setting).clicks()
                .subscribe(ItemClickHandler(3, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<TextView>(R.id.account_center_id).clicks()
                .subscribe(ItemClickHandler(6, this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<LinearLayout>(R.id.account_center_coin_view)
                .clicks()
                .subscribe(CoinClickHandler(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            requireView().findViewById<LinearLayout>(R.id.account_center_premium_view)
                .clicks()
                .subscribe(PremiumClickHandler(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        // Emissions move to the main thread because setUpUser writes to views. hide() keeps the
        // fragment from reaching the subject behind the stream.
        disposables.add(
            mViewModel.user.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UserSubscriber(
                        this::setUpUser
                    ), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        // The badge stream also moves to the main thread. Its subscriber is given the fragment
        // itself instead of a method reference.
        disposables.add(
            mMainModel.getUserBadgeSubject().hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UserBadgeSubscriber(
                        this
                    ), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops every click, user and badge callback once the view is gone, so no later callback
        // reaches a destroyed view through requireView.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears only the view model's own subscriptions. The lazily created model object stays
        // with this fragment instance.
        mViewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Pushes a refresh signal every time the screen becomes visible, so the user stream emits
        // fresh data that setUpUser then renders.
        mViewModel.refreshSubject.onNext(1)

        mMainModel.loadUserBadge()

        val isChinese = getPreferences().getBoolean("lang", false)
        // A stored true selects Locale.CHINA. False, or a missing key, selects Locale.TAIWAN.
        locale = if (isChinese) Locale.CHINA else Locale.TAIWAN

        // Wraps the current context in the chosen locale and applies it through the delegate on
        // every resume, so a language change made elsewhere takes effect on return.
        val languageContext = mAttrDelegate.wrapContext(locale, requireContext())
        mAttrDelegate.applyContext(languageContext)
    }

    private fun setUpUser(user: User) {
        this.user = user
        // The user is stored before this check so that click actions can still read it. Without a
        // view, requireView below would throw IllegalStateException.
        if (!isAdded) return
        setGuestInfo(true)
        // img_user is shown both while the avatar loads and when loading fails.
        Glide.with(this).load(user.avatar)
            .apply(RequestOptions().placeholder(R.drawable.img_user)
                .error(R.drawable.img_user)
                .k()
                .h())
            .into(requireView().findViewById(R.id.account_center_header_avatar) as CircleImageView)

        // An empty nickname falls back to a fixed default before convertText is applied.
        requireView().findViewById<TextView>(R.id.account_center_nick).text =
            convertText(user.nickname.ifEmpty {
                "书友"
            })

        requireView().findViewById<TextView>(R.id.tv_sign_status).text = convertText(
            getString(
                when (user.checkedIn) {
                    // Only checkedIn == true shows the checked-in text. Any other value shows the
                    // check-in prompt.
                    true -> R.string.status_text_checked_in
                    else -> R.string.status_text_check_in
                }
            )
        )

        requireView().findViewById<TextView>(R.id.account_center_coin).text =
            convertText(getString(R.string.account_center_coin))

        requireView().findViewById<TextView>(R.id.account_center_premium).text =
            convertText(getString(R.string.account_center_premium))

        requireView().findViewById<TextView>(R.id.account_center_coin_value).text =
            user.coin.toString()

        // For example, premium 5 and bonus 3 give a total of 8, but the text shown is "5".
        val totalPremium = user.premium + user.premiumBonus

        // shows the premium only, "0" when premium and bonus add up to nothing
        val premiumText = if (totalPremium == 0) "0" else user.premium.toString()

        requireView().findViewById<TextView>(R.id.account_center_id).apply {
            // Undoes the INVISIBLE state that setGuestInfo sets for guests.
            visibility = View.VISIBLE

            String.format(
                getString(R.string.account_center_id),
                user.uid.toString()
            )
        }

        // The account_center_id format string is filled with the uid as text.
        requireView().findViewById<TextView>(R.id.account_center_id).text =
            String.format(
                getString(R.string.account_center_id),
                user.uid.toString()
            )

        requireView().findViewById<TextView>(R.id.account_center_premium_value).text =
            premiumText
    }

    private fun setGuestInfo(loginState: Boolean) {
        // Acts only while the fragment is added and the user is logged out. A later setUpUser
        // overwrites every value set here.
        if (isAdded) {
            if (loginState) return
            requireView().findViewById<TextView>(
                R.id.account_center_nick
            ).text =
                convertText(getString(R.string.account_center_nick_local))
            requireView().findViewById<TextView>(
                R.id.account_center_id
            ).apply {
                // INVISIBLE rather than GONE, so the header layout keeps the ID's space.
                visibility = View.INVISIBLE
            }

            requireView().findViewById<TextView>(R.id.account_center_coin_value).text =
                "0"

            requireView().findViewById<TextView>(R.id.account_center_premium_value).text =
                "0"
        }
    }

    /**
     * Exposes the inherited runIfLoggedIn to code outside this class.
     */
    fun runOnFragment(callback: () -> Unit) = runIfLoggedIn(callback)

    fun bindStatusText(userStatus: UserStatus, view: TextView) {
        // A visible status shows its text. A hidden one collapses the view with GONE and clears
        // its text, so no old text stays behind.
        val text = if (userStatus.visible) {
            view.visibility = View.VISIBLE
            userStatus.text
        } else {
            view.visibility = View.GONE
            ""
        }
        view.text = text
    }

    companion object {
        /**
         * Each badge field is optional; a null field leaves its views as they were. requireView
         * throws IllegalStateException when the fragment has no view, so this must run while the
         * view exists.
         */
        @JvmStatic
        fun applyUserStatus(
            accountCenterFragment: AccountCenterFragment,
            userNotification: UserBadge
        ) {
            // 支付
            userNotification.pay?.let { payInfo ->
                accountCenterFragment.bindStatusText(
                    payInfo,
                    accountCenterFragment.requireView()
                        .findViewById(R.id.group_pay_text)
                )
                // Besides showing the pay status, stores the multipartyPayment flag in the app
                // preferences. apply() writes it asynchronously.
                AppPreferences.mPreferences.edit()
                    .putBoolean("multiparty_payment", payInfo.multipartyPayment)
                    .apply()
            }

            //帮助中心
            userNotification.helpCenter?.let { user ->
                accountCenterFragment.requireView().findViewById<LinearLayout>(R.id.group_help_center_read).apply {
                    // Shows or hides the help-centre row, then binds its hint text the same way.
                    if (user.visible) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                accountCenterFragment.bindStatusText(
                    user,
                    accountCenterFragment.requireView()
                        .findViewById(R.id.group_help_center_hint)
                )
            }

            // 最近阅读
            userNotification.readBooks?.let { user ->
                accountCenterFragment.mViewModel.readBooksSubject.update(user.visible)
            }

            // 消息
            userNotification.message?.let { user ->
                if (user.visible) {
                    accountCenterFragment.requireView()
                        .findViewById<TextView>(R.id.group_more_msg)
                        .apply {
                            // Counts of 99 and above show "99+": 99 gives "99+", and 98 gives
                            // "98".
                            text = if (user.count >= 99) {
                                "99+"
                            } else {
                                user.count.toString()
                            }
                        }
                    accountCenterFragment.requireView()
                        .findViewById<LinearLayout>(R.id.group_more_msg_view)
                        .visibility = View.VISIBLE
                } else {
                    accountCenterFragment.requireView()
                        .findViewById<LinearLayout>(R.id.group_more_msg_view)
                        .visibility = View.GONE
                }
            }
        }

        /**
         * Gives outside code access to the private view model.
         */
        @JvmStatic
        fun viewModelOf(accountCenterFragment: AccountCenterFragment) =
            accountCenterFragment.mViewModel
    }
}
