/*
 * Binds one comment row in a BaseQuickAdapter list: avatar, nickname, time, tag flags, HTML
 * content, an optional chapter name, a like control and a preview of the first reply. Every value
 * comes from the Comment passed to convert, and the adapter keeps no fields of its own. Taps on
 * the like view reach listeners through BaseQuickAdapter's child-click mechanism, which is enabled
 * with addOnClickListener.
 */
package com.obvevel.app.ui.detail.adapter;

import android.text.Html;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.reader.app.ui.common.listener.WelfareListener;
import com.generated.outline.support.CoreHelper;
import com.common.util.app.ext.text.core.AppUtils;
import com.domain.data.model.ChapterInfo;
import com.domain.data.model.Comment;

import common.ext.ui.app.res.util.CommonUtils;

import elritix.io.component.widget.IconTextView;

public final class CommentList2Adapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, Comment comment) {
        Comment comment2 = comment;
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        if (comment2 == null) {
            Intrinsics.throwParameterIsNullException("comment");
            throw null;
        }
        List<Comment> list = comment2.replies;
        CircleImageView circleImageView = (CircleImageView) baseViewHolder2.getView(R.id.comment_item_avatar);
        Intrinsics.checkExpressionValueIsNotNull(circleImageView, "avatar");
        // The same drawable serves as placeholder and error image, so a missing or failed avatar
        // always shows img_sign_user.
        CommonUtils.glide(circleImageView.getContext()).load(comment2.avatar).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.img_sign_user)).error(R.drawable.img_sign_user)).into(circleImageView);
        // createTime is in seconds and is widened to long before being multiplied by 1000. An int
        // product would overflow, since 1,700,000,000 seconds times 1000 exceeds the int range.
        // setGone shows each tag only when its condition holds; for example, goodFlag 1 shows the
        // good tag.
        baseViewHolder2.setText(R.id.comment_item_name, comment2.nickname).setText(R.id.comment_item_time, AppUtils.formatTime(((long) comment2.createTime) * 1000)).setGone(R.id.comment_item_good_tag, comment2.goodFlag == 1).setGone(R.id.comment_item_top_tag, comment2.topFlag == 1).setGone(R.id.comment_item_vip_tag, comment2.isVip).addOnClickListener(R.id.comment_item_like).setText(R.id.comment_item_content, Html.fromHtml(comment2.content));
        boolean z = true;
        BaseViewHolder chapterHolder;
        ChapterInfo chapterInfo = comment2.chapter;
        // A missing chapter, or one with an empty name, clears the chapter text so a recycled row
        // does not keep an earlier comment's chapter. Otherwise the name is shown inside
        // full-width parentheses.
        if (chapterInfo != null) {
            if (chapterInfo.chapterName.length() == 0) {
                chapterHolder = baseViewHolder2.setText(R.id.comment_item_chapter_name, "");
            } else {
                ChapterInfo chapterInfo2 = comment2.chapter;
                chapterHolder = CoreHelper.formatAndSetText(new Object[]{chapterInfo2 != null ? chapterInfo2.chapterName : null}, 1, "（%s）", "java.lang.String.format(this, *args)", baseViewHolder2, R.id.comment_item_chapter_name);
            }
            if (chapterHolder == null) {
                baseViewHolder2.setText(R.id.comment_item_chapter_name, "");
            }
        } else {
            baseViewHolder2.setText(R.id.comment_item_chapter_name, "");
        }
        IconTextView iconTextView = (IconTextView) baseViewHolder2.getView(R.id.comment_item_like);
        // A liked comment shows at least 1, so isLiked with likeCount 0 displays 1. An unliked
        // comment with a count of 0 or less shows the label_like text instead.
        int max = comment2.isLiked ? Math.max(comment2.likeCount, 1) : comment2.likeCount;
        iconTextView.setText(max <= 0 ? this.mContext.getString(R.string.label_like) : String.valueOf(max));
        iconTextView.setIcon(comment2.isLiked ? R.drawable.ic_comment_like_fill : R.drawable.ic_comment_like);
        Intrinsics.checkExpressionValueIsNotNull(iconTextView, "likeView");
        // A liked comment gets the filled icon and a disabled view, so the like view cannot be
        // tapped again once liked.
        iconTextView.setEnabled(!comment2.isLiked);
        baseViewHolder2.addOnClickListener(R.id.comment_item_like);
        // The reply area appears only for a non-null, non-empty replies list. It then shows only
        // the first reply's content and its yyyy-MM-dd date, again converting seconds to
        // milliseconds.
        if (list == null || list.isEmpty()) {
            z = false;
        }
        baseViewHolder2.setGone(R.id.comment_item_replay, z);
        if (z) {
            if (list != null) {
                Comment comment3 = list.get(0);
                baseViewHolder2.setText(R.id.comment_item_replay_content, comment3.content).setText(R.id.comment_item_replay_time, AppUtils.formatDate(((long) comment3.createTime) * 1000, "yyyy-MM-dd"));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public CommentList2Adapter(WelfareListener welfareListener) {
        // Every row is inflated from the detail_comment_item layout.
        super(R.layout.detail_comment_item);
    }
}
