/*
 * RxJava Predicate over Object whose test is annotated to allow null.
 */
package app.functional;

public interface ObjectPredicate extends io.reactivex.functions.Predicate<Object> {
    @Override
    boolean test(@androidx.annotation.Nullable Object object);
}
