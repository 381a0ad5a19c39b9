package repository

/** The comment store under the name the comment view models give it. */
typealias CommentRepository = CharTree
