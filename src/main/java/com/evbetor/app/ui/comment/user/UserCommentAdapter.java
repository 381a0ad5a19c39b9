/*
 * Binds one comment made by the user per list row. It shows the avatar, name, time and tags, a
 * like-count sentence and the first reply. When the comment is tied to a book, it also fills a
 * book card with the name, class, status, word count and cover. getItemId uses that book's id.
 */
package com.evbetor.app.ui.comment.user;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import s0.j.a.e.e.m.u.b;
import com.elritix.domain.model.Image;
import app.comment.CommentBook;
import app.comment.Comment;

import v1.b.f.a.r.c.x1_2;

public final class UserCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
  public UserCommentAdapter() {
    super(R.layout.cqsc_item_user_comment);
  }

  @Override public void convert(BaseViewHolder helper, Comment comment) {
    List<Comment> replies = comment.getReply();
    CircleImageView avatar = helper.getView(R.id.comment_item_avatar);
    x1_2.Y2(avatar.getContext())
        .load(comment.getUserAvatar())
        .apply(new RequestOptions().placeholder(R.drawable.img_sign_user)
            .error(R.drawable.img_sign_user))
        .into(avatar);

    // Times are stored in seconds and converted to milliseconds, as a long so the product cannot
    // overflow. Each tag is visible only when its flag holds. The book card is a child click
    // target, so taps go to the adapter's child click listener.
    helper.setText(R.id.comment_item_name, comment.getUserNick())
        .setText(R.id.comment_item_time, b.T(comment.getCommentTimeSeconds() * 1000L))
        .setGone(R.id.comment_item_good_tag, comment.getGood() == 1)
        .setGone(R.id.comment_item_top_tag, comment.getTop() == 1)
        .setGone(R.id.comment_item_vip_tag, comment.isVip())
        .addOnClickListener(R.id.comment_item_book_group)
        .setText(R.id.comment_item_content, Html.fromHtml(comment.getCommentContent()));

    TextView likeView = helper.getView(R.id.comment_item_like);
    // A voted comment always counts at least 1; for example, voted with voteNum 0 gives 1.
    int like = comment.isVoted() ? Math.max(comment.getVoteNum(), 1) : comment.getVoteNum();
    // Any count of 0 or less is shown as "0". The count is then placed into the like-count format
    // string.
    String likeCount = like <= 0 ? "0" : String.valueOf(like);
    String totalLike = mContext.getString(R.string.comment_like_count);
    likeView.setText(String.format(totalLike, likeCount));

    // Only the first reply is previewed, with its full timestamp.
    boolean hasReply = replies != null && !replies.isEmpty();
    helper.setGone(R.id.comment_item_replay, hasReply);
    if (hasReply) {
      Comment reply = replies.get(0);
      helper.setText(R.id.comment_item_replay_content, reply.getCommentContent())
          .setText(R.id.comment_item_replay_time, b.T(reply.getCommentTimeSeconds() * 1000L));
    }

    CommentBook book = comment.getCommentBook();
    // The book card shows only when a book is attached; the else branch hides it again, so a
    // reused row does not keep an earlier book.
    if (book != null) {
      helper.setGone(R.id.comment_item_book_group, true)
          .setText(R.id.comment_item_book_name, book.getBookName())
          .setText(R.id.comment_item_book_class_name, book.getClassName())
          .setText(R.id.comment_item_book_status,
              String.format(mContext.getString(R.string.user_comment_status), book.getBookStatus() == 2
                  ? mContext.getString(R.string.book_finished_briefness)
                  : mContext.getString(R.string.book_publishing_briefness),
                  String.valueOf(book.getBookWords())));

      Image cover = book.getCover();
      // A missing cover gives a null image source.
      x1_2.Y2(mContext)
          .load(cover != null ? cover.getVert() : null)
          .apply(new RequestOptions().placeholder(R.drawable.place_holder_cover)
              .error(R.drawable.book_error_cover))
          .into((ImageView) helper.getView(R.id.comment_item_book_cover));
    } else {
      helper.setGone(R.id.comment_item_book_group, false);
    }
  }

  /**
   * Rows share an id when they comment on the same book. A row with no item or no book gets 0.
   */
  @Override public long getItemId(int position) {
    Comment comment = getItem(position);
    if (comment != null) {
      CommentBook bookInfo2 = comment.getCommentBook();
      if (bookInfo2 != null) {
        return bookInfo2.getBookId();
      }
    }
    return 0;
  }
}
