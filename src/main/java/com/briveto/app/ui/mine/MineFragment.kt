package com.briveto.app.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.credentials.u_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MineBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.main.MainViewModel
import app.core2.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.model.MotionMenu
import app.model.User
import org.json.JSONObject
import app.util6.ObjectHolder
import java.util.concurrent.TimeUnit

class MineFragment : BaseFragment<MineBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment, so this instance is separate from the activity-scoped MineViewModel
     * below and is cleared together with the fragment.
     */
    val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private val headerViewModel: MineViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MineViewModel::class.java)
    }
    /**
     * Activity scope: every fragment in the same activity shares this instance, and it outlives
     * this fragment's view.
     */
    private val vipViewModel: VipViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VipViewModel::class.java)
    }
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * requireParentFragment throws IllegalStateException when this fragment is not nested; the
     * lazy delegate delays that until first access.
     */
    private val lazyViewModel: MineViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(MineViewModel::class.java)
    }


    private val topMenuAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }
    private val bottomMenuAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MineBinding {
        return MineBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so data changed on pages opened through go() is reloaded when the
        // user comes back.
        mineViewModel.refresh()
        vipViewModel.refresh()
        vipViewModel.requestProducts("googleplay")
        mineViewModel.requestMenus()
        mineViewModel.checkLogin()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.menuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = topMenuAdapter
        }
        topMenuAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = topMenuAdapter.getItem(position) ?: return@setOnItemClickListener
                when (item.type) {
                    "AccountWallet" -> requireContext().go(urlAccountWallet)
                    "Invitation" -> requireContext().go(urlInvitation)
                    "UserExtend" -> requireContext().go(urlUserExtend)
                    "RaffleList" -> {
                        mineViewModel.apply {
                            ClickRecorder.click(
                                EventConstants.mine_10,
                                EventConstants.mine_10,
                                SensorParams(
                                    site_section = "mine",
                                    content_module = "personal center",
                                    page_name = "mine",
                                ),
                                null
                            )
                        }
                        requireContext().go(urlPrizeCenter)
                    }
                    "Exchange" -> requireContext().go(url = urlExchange)
                }
            }
        }

        binding.menuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bottomMenuAdapter
        }
        bottomMenuAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = bottomMenuAdapter.getItem(position) ?: return@setOnItemClickListener
                // Entries without a title ignore taps even when their type matches a case below.
                if (item.title == null) return@setOnItemClickListener
                when (item.type) {
                    "customerservice" -> {
                        ClickRecorder.click(
                            EventConstants.mine_43,
                            value = EventConstants.mine_43,
                            params = SensorParams(
                                site_section = "mine",
                                content_module = "mine",
                                page_name = "mine",
                            )
                        )
                        requireContext().go(urlCustomerservice)
                    }
                    "center" -> {
                        requireContext().go(urlNotificationCenter)
                    }
                    "favorite" -> {
                        ClickRecorder.click(
                            EventConstants.mine_42,
                            value = EventConstants.mine_42,
                            params = SensorParams(
                                site_section = "mine",
                                content_module = "mine",
                                page_name = "mine",
                            )
                        )
                        requireContext().go(urlBookSubscribe)

                    }
                    "read" -> {
                        requireContext().go(urlBookRecords + 1)
                    }
                    "download" -> {
                        ClickRecorder.click(
                            EventConstants.mine_43,
                            value = EventConstants.mine_43,
                            params = SensorParams(
                                site_section = "mine",
                                content_module = "mine",
                                page_name = "mine",
                            )
                        )
                        requireContext().go(urlDownLoad)
                    }
                }

            }
        }

        binding.scroll.scrollListener = ObjectHolder(this)

        binding.itemVip.setOnItemClickListener {
            when (it.type) {
                "StandardSubscription" -> {
                    requireContext().go(urlStandardSubscription)
                }
                "CryptocurrencySubscription" -> {
                    requireContext().go(urlCryptocurrencySubscription)
                }
                "RechargeCenter" -> {
                    ClickRecorder.click(
                        EventConstants.mine_7,
                        value = EventConstants.mine_7,
                        params = SensorParams(
                            site_section = "banner_module",
                            content_module = "mine",
                            page_name = "mine",
                        )
                    )
                    requireContext().go(urlRechargeCenter)
                }
                "GoogleSubscription" -> {
                    requireContext().go(urlGoogleSubscription)
                }
                "StandardSubscriptionList" -> {
                    ClickRecorder.click(
                        EventConstants.mine_7,
                        value = EventConstants.mine_7,
                        params = SensorParams(
                            site_section = "banner_module",
                            content_module = "mine",
                            page_name = "mine",
                        )
                    )
                    requireContext().go(urlStandardSubscriptionList)
                }
                "CryptocurrencySubscriptionList" -> {
                    ClickRecorder.click(
                        EventConstants.mine_7,
                        value = EventConstants.mine_7,
                        params = SensorParams(
                            site_section = "banner_module",
                            content_module = "mine",
                            page_name = "mine",
                        )
                    )
                    requireContext().go(urlCryptocurrencySubscriptionList)
                }
                "MonthlyCardView" -> requireContext().go(urlMonthlyCardView)
            }
        }

        val signInClick = u_2.j(binding.headerView.clSignIn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().go(urlSignIn)
        }
        // These two subscriptions are not kept in the fragment's disposables
        u_2.j(binding.mineReward).throttleFirst(300, TimeUnit.MILLISECONDS).doOnNext {
            lifecycleScope.launch { ensureListener3() }
        }.subscribe()
        u_2.j(binding.mineCoinsMall).throttleFirst(300, TimeUnit.MILLISECONDS).doOnNext {
            lifecycleScope.launch { ensureListener4() }
        }.subscribe()
        val messageClick = u_2.j(binding.mineMessage).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().go(urlMessageCenter)
        }
        val shareClick = u_2.j(binding.share).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            val userId: String = vipViewModel.userDetailSubject.value?.user?.id ?: ""
            // Navigation happens only when the user detail carries a non-empty id; with no detail
            // or a null user the tap does nothing.
            if (userId.isNotEmpty()) requireContext().go(url = "$urlShare" + userId)
        }
        val helpCenterClick = u_2.j(binding.helpCenter).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().go(urlHelpCenter)
        }
        val settingClick = u_2.j(binding.setting).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().go(urlSetting)
        }
        val ratingClick = u_2.j(binding.rating).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().trackOpen("RatingSetting")
        }
        val preferenceClick = u_2.j(binding.minePreference).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            requireContext().trackOpen("MinePreference")
        }
        val inputDisposable = mineViewModel.inputSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The sign-in entry in the header is shown only while inputSubject's latest value
                // is true.
                binding.headerView.clSignIn.isVisible = it
            }
        disposables.add(inputDisposable)
        disposables.addAll(
            signInClick,
            messageClick,
            shareClick,
            helpCenterClick,
            settingClick,
            ratingClick,
            preferenceClick,
            inputDisposable,
            u_2.j(binding.mineItemVip).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                requireContext().go(urlActivity + 3)
            }
        )

        //头部会员区信息
        disposables.add(
            mineViewModel.listSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setUpUser)
        )
        disposables.add(
            mainViewModel.userInfoStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any change in the shared user info reloads this page's data.
                    mineViewModel.refresh()
                })
        disposables.add(
            vipViewModel.userDetailSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Detail events with a null user are ignored, so the header keeps what it last
                    // showed.
                    it.user?.let { user -> setUpUser(user) }
                }
                .subscribe()
        )

        disposables.add(
            mineViewModel.itemSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.id) {
                        "Header" -> topMenuAdapter.setNewData(it.headerItems)
                        "Footer" -> bottomMenuAdapter.setNewData(it.footerItems)
                        "Vip" -> topMenuAdapter.setNewData(it.vipItems)
                    }
                }
        )
        disposables.add(
            mineViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it.id) {
                        "bannerSubject" -> {
                            // Reassigning layoutParams requests a new layout; changing the ratio
                            // in place alone would not. For example, width 750 and height 300 give
                            // "750:300", so the banner's height is 0.4 of its width.
                            binding.itemVip.layoutParams =
                                (binding.itemVip.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    dimensionRatio = "${it.width}:${it.height}"
                                }
                        }
                        "vipInfoMapping" -> {
                            // Full VIP data replaces the banner contents (flag true) and hides the
                            // mall description.
                            binding.itemVip.updateData(it.vipItems, true)
                            binding.headerView.itemMallDes.isVisible = false
                        }
                        "userRetentionMapping" -> {
                            binding.headerView.itemMallDes.isVisible = true
                            // An empty retention list leaves the current banner items in place;
                            // only the description visibility changes.
                            if (it.vipItems.isNotEmpty()) {
                                binding.itemVip.updateData(it.vipItems, false)
                            }
                        }
                    }
                }
                .subscribe())
        disposables.add(
            mineViewModel.bannerSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.itemVip.updateData(it, false) })
        disposables.add(
            vipViewModel.vipInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Zero total days shows the banner. Any other value, negative included, shows
                    // the days view instead.
                    if (it.totalDays == 0) {
                        binding.itemVip.isVisible = true
                        binding.itemDaysVip.isVisible = false
                    } else {
                        requireContext().setVipDays(binding.itemDaysVip, it.totalDays)
                        binding.itemVip.isVisible = false
                        binding.itemDaysVip.isVisible = true
                    }
                })

    }


    private fun setUpUser(user: User) {
        // When logged out, nothing is updated, so the avatar and name keep their previous content.
        if (mineViewModel.isLogin()) {
            Glide.with(this).load(user.avatar).apply(
                RequestOptions().placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default).circleCrop()
                    .dontAnimate()
            ).into(binding.headerView.avatar)

            // Non-VIP users see the login_to text rather than their nickname.
            if (!AppGlobals.isVipUser()) {
                val style = SpannableString(requireContext().getString(R.string.login_to))
                // Colours from the start up to the last app_name.length characters. For example, a
                // 20-character text with an 8-character app name colours characters 0 to 11 and
                // leaves the last 8 in the default colour. login_to must be at least as long as
                // app_name; otherwise the end is negative and setSpan throws.
                style.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorAccent
                        )
                    ),
                    0,
                    style.length - requireContext().getString(R.string.app_name).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.headerView.userName.text = style
            } else {
                binding.headerView.userName.text = user.nick
            }
        }
    }
    /**
     * Screen name reported to the Sensors analytics auto-tracker for this page.
     */
    override fun getScreenUrl(): String {
        return "mine"
    }

    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped, so the key is the literal "$title".
        return JSONObject().put("\$title", "mine")
    }

    /**
     * Shared by the top and bottom lists. Each item shows an icon and a title, plus a badge chosen
     * by showType.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val motionMenu = item
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val redDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val messageBg = helper.getView<ShapeableImageView>(
                R.id.motion_menu_message_text_bg
            )

            // A grey colour stands in while the icon loads and also when it fails or the URL is
            // null.
            Glide.with(icon).load(motionMenu.icon).placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6).into(icon)

            helper.setText(R.id.motion_menu_title, motionMenu.title)
                .setVisible(
                    R.id.motion_menu_message_text,
                    motionMenu.showType == 2 || motionMenu.showType == 3
                )
                .setVisible(
                    R.id.motion_menu_message_text_bg,
                    motionMenu.showType == 2 || motionMenu.showType == 3
                )
                .setVisible(R.id.motion_menu_red_dot, motionMenu.showType == 1)
                .setText(R.id.motion_menu_message_text, motionMenu.showValue)

            // The colour is applied only when showColor is non-empty and showType is 1, 2 or 3.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as "red1".
            if (motionMenu.showColor.isNotEmpty()) {
                if (motionMenu.showType == 1) {
                    redDot.setBackgroundColor(Color.parseColor(motionMenu.showColor))
                } else if (motionMenu.showType == 2 || motionMenu.showType == 3) {
                    messageBg.setBackgroundColor(Color.parseColor(motionMenu.showColor))
                }
            }
        }
    }


}
