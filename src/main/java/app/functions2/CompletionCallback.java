package app.functions2;

/**
 * Declares no methods itself; implementers satisfy only g_2's contract.
 */
public interface CompletionCallback extends kotlin.g_2 {
}
