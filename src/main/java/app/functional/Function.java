package app.functional;

/**
 * Untyped mapper, the Function of ObjectConsumer and ObjectPredicate: an RxJava Function from any
 * value to any value, so the app's merged handlers can be handed to map and the like.
 */
public interface Function extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(@androidx.annotation.Nullable Object object);
}
