package app.functional;
public interface TriFunction extends io.reactivex.functions.Function3<Object, Object, Object, Object> {
    /**
     * Three-argument counterpart of BinaryFunction. The method is named apply2.
     */
    Object apply2(Object t, Object next, Object next2);

    /** RxJava's zip of three sources calls apply, which is apply2. */
    @Override
    default Object apply(Object t, Object next, Object next2) {
        return apply2(t, next, next2);
    }
}
