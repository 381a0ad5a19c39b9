package app.comment.cache

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/** retryWhen's handler: a failed request is tried again [retries] times, each after a longer wait; then the error stands. */
class RetryWithDelay(private val retries: Int = 2, private val delayMillis: Long = 1000) : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.zipWith(Flowable.range(1, retries + 1), BiFunction<Throwable, Int, Int> { e, attempt -> if (attempt > retries) throw e else attempt })
            .flatMap { attempt -> Flowable.timer(delayMillis * attempt, TimeUnit.MILLISECONDS) }
}
