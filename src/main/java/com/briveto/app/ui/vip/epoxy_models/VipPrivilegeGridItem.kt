/*
 * Custom view for one privilege cell. The binding inflates into this frame on first access, and
 * bindData loads iconUrl with Glide and shows the title. memberPrivilege must be set before
 * bindData, or the lateinit read throws.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PrivilegesBinding
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.MemberPrivilege

class VipPrivilegeGridItem : FrameLayout {

    private val binding: Lazy<PrivilegesBinding>

    lateinit var memberPrivilege: MemberPrivilege

    constructor(context: Context) : super(context, null, DEFAULT_FLAG) {
        binding = lazy { PrivilegesBinding.inflate(LayoutInflater.from(context), this, true) }
    }

    fun bindData() {
        Glide.with(binding.value.icon).load(memberPrivilege.iconUrl)
            .error(R.drawable.ic_user_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.value.icon)
        binding.value.text.text = memberPrivilege.title
    }

    companion object {
        /**
         * Passed as the default style attribute, so no theme style applies.
         */
        const val DEFAULT_FLAG = 0
    }
}
