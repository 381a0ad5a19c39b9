/*
 * Maps string keys to action details, any of which may be null.
 */
package useraction.model

data class UserActionPop(val runtime: Boolean, val actions: Map<String, UserActionPopActionDetail?>)
