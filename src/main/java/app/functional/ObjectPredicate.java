package app.functional;

public interface ObjectPredicate {
    /**
     * Untyped test that returns true when the given value is accepted.
     */
    boolean test(Object object);
}
