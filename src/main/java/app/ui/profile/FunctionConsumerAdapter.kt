package app.ui.profile

import app.bookset.BookSetEndRecommendList
import app.functional.Function
import app.functional.ObjectConsumer
/* waits on ResultMapper
import app.mapping.ResultMapper
*/

/**
 * Wraps one function for two roles. apply needs a ResultMapper and accept needs a ProfileObserver;
 * any other function makes the cast throw.
 */
class FunctionConsumerAdapter(
    private val function: Function1<*, *>
) : ObjectConsumer, Function {

    override fun apply(t: Any?): Any {
        /* waits on ResultMapper (exists nowhere in the build)
        return (function as ResultMapper).invoke(t) as BookSetEndRecommendList
        */
        throw UnsupportedOperationException("waits on ResultMapper")
    }

    override fun accept(p1: Any?) {
        (function as ProfileObserver).invoke(p1)
    }
}
