package com.elritix.domain.model

/**
 * The load state of one home row (a ranking row's books, a footer's "change" action).
 */
enum class State {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
