package pricing

import java.text.NumberFormat
import java.util.Currency

/**
 * A price in its currency, as the user's locale writes it (e.g. 4.99 and "USD" give "$4.99"); an
 * unknown currency code is written before the number.
 */
fun Float.formatPrice(currency: String): String = try {
    NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(this)
} catch (e: IllegalArgumentException) {
    "$currency ${NumberFormat.getNumberInstance().format(this)}"
}
