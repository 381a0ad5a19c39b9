/*
 * Adapts one stored function, eventHandler, to both an RxJava Consumer (through ObjectConsumer)
 * and an RxJava Function, so one class can be handed to doOnNext, doOnSuccess or map. The integer
 * type picks the callback type the handler is cast to before it is invoked.
 */
package com.briveto.app.ui.bookdetail.index

/* waits on TopFansCallback (exists nowhere) and BookIndexEventMapper (left out)
import com.briveto.app.ui.bookdetail.topfans.TopFansCallback
*/
import com.briveto.app.ui.bookdetail.topfans.TopFansResultMapper
import com.briveto.app.ui.comment.CommentEventHandler
import com.briveto.app.ui.comment.CommentFragmentCallback
import com.briveto.app.ui.comment.LikeToggleCallback
import comments.TripleMapper
import io.reactivex.functions.Function
import app.functional.ObjectConsumer
import app.state.ComponentResource

class BookDetailIndexConsumer(
    val eventHandler: (Any?) -> Any?,
    val type: Int
) : ObjectConsumer, Function<Any, Any> {
    /**
     * This is the side-effect path, and the handler's return value is dropped. A type in no listed
     * range, such as 25, reaches else, so the handler must be a CommentEventHandler or the cast
     * throws.
     */
    override fun accept(t: Any?) {
        when (type) {
            /* waits on BookIndexEventMapper and TopFansCallback
            0, 1, 2, 3 -> (eventHandler as BookIndexEventMapper).invoke(t)
            4, 5, 6 -> (eventHandler as TopFansCallback).invoke(t)
            */
            0, 1, 2, 3, 4, 5, 6 -> throw IllegalStateException("kind $type waits on BookIndexEventMapper, TopFansCallback")
            7, 8 -> (eventHandler as TopFansResultMapper).invoke(t)
            9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 -> (eventHandler as CommentFragmentCallback).invoke(t)
            23, 24 -> (eventHandler as LikeToggleCallback).invoke(t)
            else -> (eventHandler as CommentEventHandler).invoke(t)
        }
    }

    /**
     * Types 25 and 27 cast to TripleMapper and all others to CommentEventHandler. The handler's
     * result must be a ComponentResource or the second cast fails.
     */
    override fun apply(value: Any): Any {
        when (type) {
            25 -> return (eventHandler as TripleMapper).invoke(value) as ComponentResource<*>
            27 -> return (eventHandler as TripleMapper).invoke(value) as ComponentResource<*>
            else -> return (eventHandler as CommentEventHandler).invoke(value) as ComponentResource<*>
        }
    }

}
