package app.data

/** The comment store under the name the comment screens give it. */
typealias CharTree = repository.CharTree
