/*
 * An RxJava predicate that passes CountInfo items whose count is above zero; any other item type
 * throws a ClassCastException.
 */
package group.deny.app.reader

import com.reader.data.model.CountInfo
import io.reactivex.functions.Predicate

object PositiveCountFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return (t as CountInfo).count > 0
    }
}
