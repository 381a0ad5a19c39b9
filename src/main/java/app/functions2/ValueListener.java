package app.functions2;

/**
 * Adds no methods; anything implementing g_2's contract satisfies this interface.
 */
public interface ValueListener extends kotlin.g_2 {
}
