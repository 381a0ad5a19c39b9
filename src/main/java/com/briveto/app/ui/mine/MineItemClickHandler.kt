/*
 * Handles taps on the mine screen for a given fragment. Menu items and activity operations both
 * open a deep link through DeepLinkRouter with the source "mine". Menu taps ignore items that are
 * not MotionMenu. An operation tap records a banner click when the link opens; otherwise it sends
 * the user to the login screen with the same source tag.
 */
package com.briveto.app.ui.mine

import android.view.View
import app.core2.AppGlobals
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsEvents
import app.deeplink.DeepLinkRouter
import app.listener.OperationListener
import app.model.MotionMenu
import com.briveto.app.ui.login.LoginActivity

class MineItemClickHandler(val fragment: MineFragment, val type: Int) :
        OperationListener,
        BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Type 1 and every other type take the same path.
            when (type) {
                1 -> {
                    // adapter.data[position] throws if the position falls outside the adapter's
                    // data.
                    val item = adapter.data[position]
                    if (item is MotionMenu) {
                        val deepLinkRouter = DeepLinkRouter()
                        val requireContext = fragment.requireContext()
                        deepLinkRouter.openUrlFromSource(requireContext, item.deepLink, "mine")
                    }
                }
                else -> {
                    val item = adapter.data[position]
                    if (item is MotionMenu) {
                        val deepLinkRouter = DeepLinkRouter()
                        val requireContext = fragment.requireContext()
                        deepLinkRouter.openUrlFromSource(requireContext, item.deepLink, "mine")
                    }
                }
            }
        }

        override fun onOperationClick(position: Int, item: Any?) {
            val deepLinkRouter = DeepLinkRouter()
            val requireContext = fragment.requireContext()
            // The item must be an ActOperation, or this cast throws.
            val operation = item as ActOperation
            val openUrlFromSource =
                deepLinkRouter.openUrlFromSource(
                    requireContext,
                    operation.url,
                    "mine"
                )
            // The event gets the operation's id, pop position and group id as strings, its event
            // id, and the app-wide analytics tag.
            if (openUrlFromSource) {
                SensorsEvents.trackBannerClick(
                    operation.id.toString(),
                    operation.popPosition.toString(),
                    operation.eventId,
                    operation.groupId.toString(),
                    AppGlobals.getAnalyticsTag()
                )
                
            }
            // When the router returns false, the login screen opens instead, with source_page set
            // to "mine".
            if (!openUrlFromSource) {
                val intent = LoginActivity.loginIntent(fragment.requireContext())
                intent.putExtra("source_page", "mine")
                fragment.startActivity(intent)
            }
        }
    }
