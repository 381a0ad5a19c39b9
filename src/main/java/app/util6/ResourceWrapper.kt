package app.util6

/**
 * A holder that the shrinker merged for several kinds (the reader's text paints are kind 11). The
 * comment API holder (comment.api.CommentApiHolder) keeps one; no member of it is read there.
 */
class ResourceWrapper(val kind: Int)
