package commentdetail

import android.view.View
import android.view.ViewGroup
import app.comment.Comment
import app.functions2.TriFunction
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem
import com.briveto.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem
import replytitle.CommentDetailReplyTitle

/**
 * The models of the comment detail's rows (programmatic views, as Epoxy's processor writes them for a view model):
 * the comment replied to, and the title above its replies.
 */
class DetailParentCommentItemModel_ : EpoxyModel<DetailParentCommentItem>() {
    private var comment: Comment? = null
    private var night = false
    private var listener: ((View, Comment, Int) -> Unit)? = null
    private var replyListener: ((Int, Comment) -> Unit)? = null

    // The like state as the row was built: the comment changes in place when a like is sent and answered.
    private var likeState: Triple<Int, Int, Boolean>? = null

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun comment(comment: Comment) = apply { onMutation(); this.comment = comment; likeState = Triple(comment.isVote, comment.voteNum, comment.checked) }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    fun listener(listener: ((View, Comment, Int) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun replyListener(listener: ((Int, Comment) -> Unit)?) = apply { onMutation(); this.replyListener = listener }

    override fun buildView(parent: ViewGroup) = DetailParentCommentItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailParentCommentItem) {
        view.comment = comment!!
        view.setIndex(0)
        view.setNight(night)
        view.listener = listener?.let { l -> TriFunction { v, c, i -> l(v as View, c as Comment, i as Int) } }
        view.replyCommentListener = replyListener
        view.bindView()
    }

    override fun unbind(view: DetailParentCommentItem) {
        view.listener = null
        view.replyCommentListener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailParentCommentItemModel_ && super.equals(other) && comment == other.comment &&
        likeState == other.likeState && night == other.night

    override fun hashCode() = 31 * super.hashCode() + comment.hashCode()
}

class CommentDetailReplyTitleItemModel_ : EpoxyModel<CommentDetailReplyTitleItem>() {
    private var data: CommentDetailReplyTitle? = null
    private var isCommentDetail = false
    private var night = false
    private var index = 0
    private var listener: ((CommentDetailReplyTitle) -> Unit)? = null

    /** The row's default id. */
    fun withDefaultId() = apply { super.id("commentDetailReplyTitleItem") }

    fun data(data: CommentDetailReplyTitle) = apply { onMutation(); this.data = data }

    fun isCommentDetail(isCommentDetail: Boolean) = apply { onMutation(); this.isCommentDetail = isCommentDetail }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    fun index(index: Int) = apply { onMutation(); this.index = index }

    fun listener(listener: ((CommentDetailReplyTitle) -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = CommentDetailReplyTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: CommentDetailReplyTitleItem) {
        view.data = data!!
        view.setIndex(index)
        view.setNight(night)
        view.showAllReplies = isCommentDetail
        view.listener = listener
        view.updateViews()
    }

    override fun unbind(view: CommentDetailReplyTitleItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is CommentDetailReplyTitleItemModel_ && super.equals(other) && data == other.data &&
        isCommentDetail == other.isCommentDetail && night == other.night && index == other.index

    override fun hashCode() = 31 * super.hashCode() + data.hashCode()
}
