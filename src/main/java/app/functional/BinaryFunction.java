/*
 * Narrows RxJava's BiFunction to Object inputs and output for untyped combiners.
 */
package app.functional;
public interface BinaryFunction extends io.reactivex.functions.BiFunction<Object, Object, Object> {
    @Override
    Object apply(Object t, Object next);
}
