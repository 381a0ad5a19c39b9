/*
 * Pairs a load state with nullable data: success carries the data, and error builds
 * ErrorState.from(e) with null data.
 */
package app.state

data class ComponentResource<T>(val state: LoadState, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): ComponentResource<T> = ComponentResource(SuccessState, data)

        @JvmStatic
        fun <T> error(e: Throwable): ComponentResource<T> = ComponentResource(ErrorState.from(e), null)
    }
}
