/*
 * Epoxy model for the VIP page header. It draws the owner's avatar and nick, and switches the
 * icon, background and expiry text on activeFlag. It also hosts a four-column privilege grid. The
 * grid's adapter and span lookup come from one lazily made PrivilegeController per model instance,
 * which receives memberPrivilege on each bind and rebuilds its models. Subscribe clicks leave
 * through the shared click stream rather than a callback attribute.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.VipCardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.bumptech.glide.request.RequestOptions
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.download.MultiTypeItemDecoration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model.MemberPrivilege
import vip.VipUserInfo

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class VipHeaderItem : ViewBindingEpoxyModelWithHolder<VipCardBinding>() {

    @EpoxyAttribute
    lateinit var owner: VipUserInfo

    @EpoxyAttribute
    lateinit var memberPrivilege: List<MemberPrivilege>

    /**
     * Created on the first bind and reused, so rebinding swaps new data into the same adapter.
     */
    private val privilegeController by lazy { PrivilegeController() }

    override fun VipCardBinding.bind() {
        val headerAvatar = this.headerAvatar
        val cardBg = this.cardBg

        val vipFlag = this.vipFlag
        val vipOpenSub = this.vipOpenSub
        val vipExpire = this.vipExpire
        // ic_user_default shows while loading and on failure; circleCrop rounds the avatar.
        Glide.with(headerAvatar)
            .load(owner.avatar).apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default)
                    .circleCrop()
                    .dontAnimate()
            )
            .into(headerAvatar)

        val vipNick = this.headerNick
        vipNick.text = owner.nick

        // Any non-zero activeFlag counts as active and shows the expiry time and the subscribe
        // button.
        if (owner.activeFlag != 0) {
            vipExpire.text = vipExpire.context.getString(
                R.string.actcenter_ongoing_time,
                owner.expiryTime.times(1000)
                    .let {
                        // expiryTime is multiplied by 1000 into milliseconds, so it is read as
                        // seconds, then formatted with the resource pattern in the default locale.
                        SimpleDateFormat(
                            vipExpire.context.getString(R.string.datetime_format_minute),
                            Locale.getDefault()
                        ).format(
                            Calendar.getInstance().apply { timeInMillis = it }.time
                        )
                    }
            )
            vipOpenSub.visibility = View.VISIBLE
            vipFlag.setImageResource(R.drawable.ic_vip_page_header_active)
            cardBg.background =
                ContextCompat.getDrawable(cardBg.context, R.drawable.bg_vip_page_header_open)
        } else {
            vipFlag.setImageResource(R.drawable.ic_vip_page_header_no_active)
            cardBg.background =
                ContextCompat.getDrawable(cardBg.context, R.drawable.bg_vip_page_header_not_open)
            vipOpenSub.visibility = View.GONE
            vipExpire.text =
                ContextCompat.getString(vipExpire.context, R.string.vip_page_not_open)
        }

        // An empty list skips setup and detaches any grid adapter left from an earlier bind.
        if (memberPrivilege.isNotEmpty()) {
            val vipPrivilege = this.vipPrivilege
            vipPrivilege.apply {
                // Four columns; the controller's spanSizeLookup sets how many columns each model
                // spans.
                layoutManager = GridLayoutManager(vipPrivilege.context, 4).apply {
                    spanSizeLookup = privilegeController.spanSizeLookup
                }
                itemAnimator = null
                adapter = privilegeController.adapter
                // The decoration is added once, so rebinding doesn't stack extra spacing.
                if (itemDecorationCount == 0) addItemDecoration(MultiTypeItemDecoration(12))
            }
            // Called after the adapter is attached; this schedules a model build.
            privilegeController.setMemberPrivilege(memberPrivilege)
        } else {
            this.vipPrivilege.adapter = null
        }
        // The subscribe click goes out through the shared click stream with the header's position,
        // the controller's first.
        vipOpenSub.setOnClickListener { v ->
            EpoxyItemClickNotifier.itemClickStream.onNext(XClickEvent(v, 0))
        }

    }
}
