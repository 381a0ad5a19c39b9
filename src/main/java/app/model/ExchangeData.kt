/*
 * Immutable exchange option whose six properties are all non-null integers or strings.
 */
package app.model

data class ExchangeData(
    val id: Int,
    val type: Int,
    val freeAdTime: Int,
    val price: Int,
    val title: String,
    val subTitle: String
)
