package app.ui.epoxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/* waits on the InMobi and kotlinx.serialization copies (kinds 5-9; they stay out, and nothing in the build asks for those kinds)
import com.inmobi.media.A5;
import com.inmobi.media.Rn;
import com.inmobi.media.Sn;
import com.inmobi.media.Yo;
import com.inmobi.media.Zo;
*/
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTitleItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopFansItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;
import com.briveto.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;
import com.briveto.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem;
import com.briveto.app.ui.ranking.epoxy_models.BookRankingItem;

import kotlin.jvm.functions.Function0;

import app.binding.BookDetailFansBinding;
import app.binding.BookDetailItemBinding;
import app.binding.CommentItemBinding;
import app.binding.CommentSortBinding;
import app.binding.RankingItemBinding;
import app.binding.TopViewPagerViewHolder;

/* waits on the InMobi and kotlinx.serialization copies (kinds 5-9; they stay out, and nothing in the build asks for those kinds)
import serializers.EnumOptionHolder;
import descriptors.EnumOptionList;
import descriptors.OptionList;
*/

/**
 * Lazy value supplier; {@code kind} selects what is built from the two arguments.
 */
public final class ViewHolderFactory implements Function0 {
    /**
     * Both Object fields are cast per kind on every invoke. A mismatched pairing fails with
     * ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object $this$viewHolder;
    public final Object itemView;

    public ViewHolderFactory(int kind, Object $this$viewHolder, Object itemView) {
        this.kind = kind;
        this.$this$viewHolder = $this$viewHolder;
        this.itemView = itemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cases that inflate use attachToRoot false and then addView. The child thereby gets
        // layout params from the item group, and the binding is made from the inflated root.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (DetailTitleItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.item_book_detail_title, group, false);
                group.addView(view);
                return BookDetailItemBinding.bind(view);
            }
            case 1: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (DetailTopFansItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.book_detail_item_top_fans, group, false);
                group.addView(view);
                return BookDetailFansBinding.bind(view);
            }
            case 2: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (DetailTopViewPagerItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.book_detail_item_top_viewpager, group, false);
                group.addView(view);
                return TopViewPagerViewHolder.bind(view);
            }
            case 3: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (CommentDetailReplyTitleItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.item_comment_detail_reply_title, group, false);
                group.addView(view);
                return CommentSortBinding.bind(view);
            }
            case 4: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (DetailParentCommentItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.item_comment_detail_parent_comment, group, false);
                group.addView(view);
                return CommentItemBinding.bind(view);
            }
/* waits on the InMobi and kotlinx.serialization copies (kinds 5-9; they stay out, and nothing in the build asks for those kinds)
            // These kinds pass both arguments through unchanged and return whatever the called
            // method returns.
            case 5:
                return Sn.a((View) this.$this$viewHolder, (Rn) this.itemView);
            case 6:
                return Zo.a((View) this.$this$viewHolder, (Yo) this.itemView);
            case 7:
                return com.inmobi.media.c_2.a((com.inmobi.media.c_2) this.$this$viewHolder, (A5) this.itemView);
            case 8:
                return com.inmobi.media.q_2.a((Context) this.$this$viewHolder, (com.inmobi.media.k_2) this.itemView);
            case 9: {
                EnumOptionHolder holder = (EnumOptionHolder) this.$this$viewHolder;
                String name = (String) this.itemView;
                OptionList enumOptionList = (EnumOptionList) holder.descriptor;
                // An existing descriptor is returned as is. Otherwise a new list is built on each
                // call and never stored back on the holder, so repeated calls return separate
                // lists.
                if (enumOptionList == null) {
                    // Build a list with one entry per enum constant.
                    Enum[] enumArr;
                    // Capacity equals the number of constants, and entries follow array order.
                    // Three constants give three elements, each added with false.
                    enumOptionList = new EnumOptionList(name, (enumArr = (Enum[]) holder.values).length);
                    for (Enum value : enumArr) {
                        enumOptionList.addElement(value.name(), false);
                    }
                }
                return enumOptionList;
            }
*/
            case 5: case 6: case 7: case 8: case 9:
                throw new UnsupportedOperationException("ViewHolderFactory kind " + this.kind + " waits on the InMobi and kotlinx.serialization copies");
            // Every kind outside 0 to 9, including negative ones, builds a ranking item.
            default: {
                Context context = (Context) this.$this$viewHolder;
                ViewGroup group = (BookRankingItem) this.itemView;
                View view = LayoutInflater.from(context).inflate(com.obvevel.app.R.layout.ranking_item_book, group, false);
                group.addView(view);
                return RankingItemBinding.bind(view);
            }
        }
    }
}
