package app.functions2;

/**
 * Adds no methods; anything implementing Function's contract satisfies this interface.
 */
public interface ValueListener extends kotlin.Function {
}
