package commentdata

/** The comment store under the name the book detail gives it. */
typealias CommentRepository = repository.CommentRepository
