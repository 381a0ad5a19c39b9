/*
 * Binds a sectioned message list. Header rows show the item's header text, and message rows cast
 * the payload to MessageList and fill in content, bracketed title, time and hint. Links in the
 * content report their clicks back to this adapter, which opens them with UrlHandler.
 */
package com.obvevel.app.ui.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.app.link.UrlHandler
import com.common.app.text.LinkTextParser
import com.obvevel.app.R
import com.elritix.domain.model.MessageList
import v1.b.f.a.r.c.x1_2

class MessageListAdapter(val context: Context) : BaseSectionQuickAdapter<MessageViewModel.ItemMsg, BaseViewHolder>(
        R.layout.item_message, R.layout.message_header, arrayListOf()), LinkTextParser.OnUrlClickListener {
    /**
     * The hint is shown only for messages whose status is "unread", because setGone keeps the view
     * visible when its flag is true.
     */
    override fun convert(helper: BaseViewHolder?, item: MessageViewModel.ItemMsg?) {
        // A null item, or a payload that is not a MessageList, throws here.
        val msg = item?.t as MessageList
        val context = helper!!.itemView.context
        val message = LinkTextParser(msg.content)
        message.listener = this;message.parse()
        val content = helper.getView<TextView>(R.id.item_message_desc)
        // Clickable link spans only receive taps once LinkMovementMethod is set.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = message.build(context)
        // The timestamp is stored in seconds
        helper.setText(R.id.item_message_title, "【${msg.title}】")
                .setText(R.id.item_message_time_stamp, x1_2.q0(msg.time * 1000L))
                .setGone(R.id.item_message_hint, msg.status == "unread")
    }

    override fun convertHead(helper: BaseViewHolder?, item: MessageViewModel.ItemMsg?) {
        helper!!.setText(R.id.tv_header,item?.header)
    }


    override fun onUrlClick(url:String) {
        UrlHandler().open(context, url)
    }
}
