/*
 * Binds one book comment per list row. It loads the commenter's avatar and fills in the name, time
 * and tag views, then the chapter label, the like button and a preview of the first reply.
 */
package com.evbetor.app.ui.comment;

import android.text.Html;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import s0.j.a.e.e.m.u.b;
import com.reader.domain.model.Chapter;
import com.reader.domain.model.Comment;

import v1.b.f.a.r.c.x1_2;

import elritix.io.component.widget.IconTextView;

public final class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
  public CommentListAdapter() {
    super(R.layout.detail_comment_item);
  }

  @Override public void convert(BaseViewHolder helper, Comment comment) {
    List<Comment> replies = comment.replies;
    CircleImageView avatar = helper.getView(R.id.comment_item_avatar);
    // If the avatar fails to load, or while it is loading, the default user image is shown.
    x1_2.Y2(avatar.getContext()).load(comment.avatarUrl).apply(
        new RequestOptions().placeholder(R.drawable.img_sign_user)
            .error(R.drawable.img_sign_user)).into(avatar);

    // Comment time is stored in seconds, so it is multiplied by 1000 to get milliseconds; the long
    // literal keeps the product from overflowing int. Each tag is visible only when its flag
    // holds; for example, good == 1 shows the good tag. The like view is registered as a child
    // click target, so taps go to the adapter's child click listener.
    helper.setText(R.id.comment_item_name, comment.nickname)
        .setText(R.id.comment_item_time, b.T(comment.time * 1000L))
        .setGone(R.id.comment_item_good_tag, comment.good == 1)
        .setGone(R.id.comment_item_top_tag, comment.top == 1)
        .setGone(R.id.comment_item_vip_tag, comment.vip)
        .addOnClickListener(R.id.comment_item_like)
        .setText(R.id.comment_item_content, Html.fromHtml(comment.content));

    Chapter chapter = comment.chapter;
    if (chapter != null) {
      // An empty chapter name leaves the label blank. A chapter named "Ch 3" is shown as "（Ch 3）"
      // in full-width brackets.
      if (chapter.name.length() == 0) {
        helper.setText(R.id.comment_item_chapter_name, "");
      } else {
        helper.setText(R.id.comment_item_chapter_name,
            String.format("（%s）", comment.chapter != null ? comment.chapter.name : null));
      }
    } else {
      helper.setText(R.id.comment_item_chapter_name, "");
    }

    IconTextView likeView = helper.getView(R.id.comment_item_like);
    // A liked comment always shows at least 1 like. For example, liked with likeCount 0 shows 1,
    // while not liked with count 0 shows 0.
    int like = comment.liked ? Math.max(comment.likeCount, 1) : comment.likeCount;
    // A count of 0 or less shows the like label text instead of a number.
    String likeText = like <= 0 ? mContext.getString(R.string.label_like) : String.valueOf(like);
    likeView.setText(likeText);
    likeView.setIcon(comment.liked ? R.drawable.ic_comment_like_fill : R.drawable.ic_comment_like);
    // Once liked, the button is disabled, so it cannot be liked again from this row.
    likeView.setEnabled(!comment.liked);

    // Only the first reply is previewed, and its time is shown as a date only.
    boolean hasReply = replies != null && !replies.isEmpty();
    helper.setGone(R.id.comment_item_replay, hasReply);
    if (hasReply) {
      Comment reply = replies.get(0);
      helper.setText(R.id.comment_item_replay_content, reply.content)
          .setText(R.id.comment_item_replay_time, b.U(reply.time * 1000L, "yyyy-MM-dd"));
    }
  }
}
