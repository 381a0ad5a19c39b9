/*
 * RxJava Consumer of Object whose accept is annotated to allow null.
 */
package app.functional;

public interface ObjectConsumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(@androidx.annotation.Nullable Object object);
}
