package app.functional;

public interface ObjectConsumer {
    /**
     * Receives one untyped value for its side effects and returns nothing.
     */
    void accept(Object object);
}
