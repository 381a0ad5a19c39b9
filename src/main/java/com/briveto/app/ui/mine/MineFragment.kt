/*
 * Builds the user-centre screen: two vertical menu lists, a banner, a scroll listener and ten
 * tappable entries, each tap stream throttled and passed to a handler. Data flows one way.
 * onResume pushes refresh triggers into the view models and asks for menus. The view models'
 * subjects, subscribed in onViewCreated, deliver results on the main thread to setUpUser or to a
 * MineFragmentHandler built with a numeric code. Every subscription is stored in the fragment's
 * disposables, and the class also reports its screen name and title to the analytics tracker.
 */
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
import app.support.SourceObservable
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
import com.briveto.app.ui.home.HomeExposureViewModel
import ui.dialog.LoadingDialog
import app.core2.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.model.MotionMenu
import app.model.User
import org.json.JSONObject
import app.dispatch.SourceWrapper
import java.util.concurrent.TimeUnit

class MineFragment : BaseFragment<MineBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment, so each fragment instance gets its own MineViewModel; it is created
     * on first access, which must come after the fragment is attached.
     */
    val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private val headerViewModel: MineViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MineViewModel::class.java)
    }
    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for VipViewModel; requireActivity throws if first touched before attach.
     */
    private val vipViewModel: VipViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VipViewModel::class.java)
    }
    val homeExposureViewModel: HomeExposureViewModel by lazy {
        ViewModelProvider(this).get(HomeExposureViewModel::class.java)
    }
    val loadingDialog = lazy { MineFragmentSupplier(this, 4).invoke() as LoadingDialog }
    /**
     * Activity-scoped like vipViewModel; the reward and coins-mall taps write pendingCount and
     * counter on this shared instance.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    private val lazyViewModel: MineViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(MineViewModel::class.java)
    }


    /**
     * Two separate adapter instances, so the top and bottom lists keep independent item data and
     * click listeners.
     */
    val topMenuAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }
    val bottomMenuAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MineBinding {
        return MineBinding.inflate(inflater, container, false)
    }

    /**
     * Runs on every return to the screen, so user, VIP and menu data refresh each time. Android
     * calls onViewCreated before onResume, so the subscriptions below already exist when these
     * triggers fire.
     */
    override fun onResume() {
        super.onResume()
        mineViewModel.inputSubject.onNext(1)
        vipViewModel.tickSubject.onNext(1)
        mineViewModel.requestMenus()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with a NullPointerException if the binding has not been inflated; later steps
        // rely on a non-null view tree.
        val binding = binding!!

        binding.menuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = topMenuAdapter
        }
        // Each menu entry opens its own deep link (MineItemClickHandler).
        topMenuAdapter.setOnItemClickListener(MineItemClickHandler(this, 1))

        binding.menuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bottomMenuAdapter
        }
        bottomMenuAdapter.setOnItemClickListener(MineItemClickHandler(this, 0))
        // A banner's tap opens its operation's link (MineItemClickHandler.onOperationClick).
        binding.recommendBanner.setOnItemClickListener(MineItemClickHandler(this, 2))

        binding.scroll.scrollListener = SourceWrapper(this)

        // throttleFirst keeps the first tap and drops the rest for 300 ms: taps at 0 ms and 200 ms
        // act once, and a third at 350 ms acts again.
        val signInClick = SourceObservable(binding.headerView.signInLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 3).invoke(null)
        }
        // These two subscriptions are kept in the fragment's disposables
        disposables.add(SourceObservable(binding.mineReward).throttleFirst(300, TimeUnit.MILLISECONDS).doOnNext {
            // ensureListener3 suspends while it emits, so it runs in lifecycleScope; the coroutine
            // is cancelled when the fragment's lifecycle is destroyed.
            lifecycleScope.launch { ensureListener3() }
        }.subscribe())
        disposables.add(SourceObservable(binding.mineCoinsMall).throttleFirst(300, TimeUnit.MILLISECONDS).doOnNext {
            lifecycleScope.launch { ensureListener4() }
        }.subscribe())
        val messageClick = SourceObservable(binding.mineMessage).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 5).invoke(null)
        }
        val shareClick = SourceObservable(binding.share).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 6).invoke(null)
        }
        val helpCenterClick = SourceObservable(binding.helpCenter).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 7).invoke(null)
        }
        val settingClick = SourceObservable(binding.setting).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 14).invoke(null)
        }
        val ratingClick = SourceObservable(binding.rating).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 15).invoke(null)
        }
        val preferenceClick = SourceObservable(binding.minePreference).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            MineFragmentHandler(this, 16).invoke(null)
        }
        // The named subscriptions are kept in locals only so they can be added here in one call;
        // the VIP entry's subscription is created inline.
        disposables.addAll(
            signInClick,
            messageClick,
            shareClick,
            helpCenterClick,
            settingClick,
            ratingClick,
            preferenceClick,
            SourceObservable(binding.itemVip).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                MineFragmentHandler(this, 4).invoke(null)
            }
        )

        //头部会员区信息
        disposables.add(
            mineViewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setUpUser)
        )
        // Each view-model stream below switches to the main thread before its value reaches a
        // MineFragmentHandler with its own code, because the handlers touch views.
        disposables.add(
            mineViewModel.listSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { MineFragmentHandler(this, 2).invoke(it) }
        )
        disposables.add(
            mainViewModel.userInfoStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The help-centre and message badges of the shared user info.
                    MineFragmentHandler(this, 9).invoke(it)
                })
        disposables.add(
            vipViewModel.userDetailSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { MineFragmentHandler(this, 10).invoke(it) }
                .subscribe()
        )

        disposables.add(
            mineViewModel.itemSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { MineFragmentHandler(this, 11).invoke(it) }
        )
        disposables.add(
            mineViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { MineFragmentHandler(this, 12).invoke(it) }
                .subscribe())
        disposables.add(
            mineViewModel.menuSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { MineFragmentHandler(this, 13).invoke(it) })

    }


    /**
     * Updates the header avatar and nickname from an emitted User. It returns silently when the
     * binding is already gone, so a late emission does not crash.
     */
    private fun setUpUser(user: User) {
        val binding = binding ?: return
        // The header is only changed when AppGlobals.getCount() is positive; otherwise the avatar
        // and nickname keep whatever they showed before.
        if (AppGlobals.getCount() > 0) {
            // circleCrop crops the avatar to a circle. The default user icon is shown both while
            // loading and on failure.
            Glide.with(this).load(user.avatar).apply(
                RequestOptions().placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default).circleCrop()
                    .dontAnimate()
            ).into(binding.headerView.avatar)

            // Non-VIP users see the login_to text instead of their nickname, and part of that text
            // is tinted.
            if (!AppGlobals.isVipUser()) {
                val style = SpannableString(requireContext().getString(R.string.login_to))
                // The accent colour covers the text from 0 up to its length minus the app name's
                // length. For example, 12 characters with a 5-character app name colours
                // characters 0 to 6. If the app name is longer than the text, the end index is
                // negative and setSpan throws.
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
                binding.headerView.accountNick.text = style
            } else {
                // VIP users see their own nickname with no styling.
                binding.headerView.accountNick.text = user.nick
            }
        }
    }
    /**
     * Screen URL and title both report the fixed value mine to the tracker.
     */
    override fun getScreenUrl(): String {
        return "mine"
    }

    override fun getTrackProperties(): JSONObject? {
        // The backslash escapes Kotlin's string template, so the JSON key is literally $title.
        return JSONObject().put("\$title", "mine")
    }

    /**
     * Binds MotionMenu rows. Its showType picks the badge: 1 shows a red dot, 2 or 3 show a text
     * badge with showValue on a coloured background, and any other value hides all three.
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

            // A light grey colour stands in for the icon while it loads and when loading fails.
            Glide.with(icon).load(motionMenu.icon).placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6).into(icon)

            // Visibility is set on every bind, so a recycled row never keeps the badge state of
            // its previous item.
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

            // An empty showColor leaves the current background untouched; otherwise the colour
            // goes to whichever badge the showType made visible.
            if (motionMenu.showColor.isNotEmpty()) {
                if (motionMenu.showType == 1) {
                    // Color.parseColor throws IllegalArgumentException if showColor is not a
                    // colour string it recognises.
                    redDot.setBackgroundColor(Color.parseColor(motionMenu.showColor))
                } else if (motionMenu.showType == 2 || motionMenu.showType == 3) {
                    messageBg.setBackgroundColor(Color.parseColor(motionMenu.showColor))
                }
            }
        }
    }


}
