package chatitem

/** One row of a feedback thread; [viewType] picks its layout: 1 the feedback, 2 a reply, 3 the reader's follow-up. */
open class FeedbackItem(val viewType: Int)
