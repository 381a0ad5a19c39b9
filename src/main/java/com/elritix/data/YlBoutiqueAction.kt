package com.elritix.data

internal class YlBoutiqueAction(
    private val section: String,
    private val repository: BoutiqueDataRepository,
    private val isMore: Boolean,
    private val offset: Int
) : () -> List<Any> {
    override fun invoke(): List<Any> {
        // This action has no usable body and always fails
        throw NullPointerException()
    }

    /**
     * Throws NullPointerException on every call, just as invoke does.
     */
    private fun onResult(section: String, bookList: List<*>) {
        throw NullPointerException()
    }
}
