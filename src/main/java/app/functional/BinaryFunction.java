package app.functional;

public interface BinaryFunction {
    /**
     * Combines two untyped arguments into one result. Callers cast both.
     */
    Object apply(Object t, Object next);
}
