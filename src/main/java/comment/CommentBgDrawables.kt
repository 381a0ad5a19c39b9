package comment

import android.graphics.Color
import drawable.CommentBgBaseDrawable
import drawable.SolidDrawable

/** A paragraph comment count's background (plain solid shape; the art is missing). */
class CommentBgDrawable(color: Int = Color.parseColor("#1F000000")) : CommentBgBaseDrawable(color)

/** The "post a comment" mark's background (plain solid shape). */
class PostCommentBgDrawable : SolidDrawable(Color.parseColor("#1F42A5F5"))
