package app.functional;

public interface TriFunction {
    /**
     * Three-argument counterpart of BinaryFunction. The method is named apply2.
     */
    Object apply2(Object t, Object next, Object next2);
}
