/*
 * Models one comment, with nested replies as further Comment values, an optional Chapter and an
 * optional CommentBook. The two secondary constructors build a comment locally from a String id
 * and text; the first feeds the second, which fills every other field with a default. The
 * properties declared in the class body are not constructor parameters. So equals, hashCode and
 * copy ignore them, and copy resets them to their initial values.
 */
package app.comment

import app.model.Chapter

data class Comment(
    val commentId: Int,
    val type: Int,
    val target: Int,
    val top: Int,
    val good: Int,
    val parentId: Int,
    val userId: Int,
    val commentTitle: String,
    val commentContent: String,
    val commentTimeSeconds: Int,
    val commentTime: String,
    val sender: Int,
    var voteNum: Int,
    var isVote: Int,
    val userNick:String,
    val userAvatar:String,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val chapter: Chapter?,
    val reply: List<Comment>?,
    val discountVip: Boolean,
    val commentBook: CommentBook?,
    val userVipLevel:Int,
    val userVipType:Int,
    val isAuthorVote:Boolean,
    val replyCount: Int,
    val replyUserNick:String,
    val replyUserId:Int,
    ) {
    /**
     * Delegates with the arguments reordered and replyUserNick set to "".
     */
    constructor(
        isAuthor: Boolean,
        commentId: String,
        content: String,
        userName: String,
        userAvatar: String,
        userId: Int
    ) : this(commentId,content, userId, userName, userAvatar, isAuthor, "")

    /**
     * commentId must parse as an Int, or toInt throws NumberFormatException. The time is the
     * current Unix time in seconds; other numbers are 0, flags false, and chapter, reply and
     * commentBook null. Example: ("42", text, 7, ...) gives commentId 42 and voteNum 0, so status
     * 0 unless isAuthor.
     */
    constructor(
        commentId: String,
        content: String,
        userId: Int,
        userName: String,
        userAvatar: String,
        isAuthor: Boolean,
        replyUserNick: String
    ) : this(
        commentId.toInt(),0,0,0,0,0, userId,"",content,(System.currentTimeMillis() / 1000).toInt(),"",0,0,0,userName, userAvatar, false,isAuthor,
        null,null,false,null,0,0,false,0,replyUserNick,0
    )

    // 2: written by the author, 1: voted by the author, 0: fewer than 3 votes, 3: otherwise
    val status = if (isAuthor) 2 else if( isAuthorVote) 1 else if (voteNum < 3) 0 else 3
    /**
     * Any isVote value other than 1 reads as not voted.
     */
    val isVoted: Boolean
        get() {
            return isVote == 1
        }
    var checked = false
    var replyText = ""
    // The page the comment detail was opened from, and a like just sent from it (its row animates).
    var pageSource = ""
    var likeAnimation = false
}
