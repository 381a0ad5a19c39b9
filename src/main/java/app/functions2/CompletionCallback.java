package app.functions2;

/**
 * Declares no methods itself; implementers satisfy only Function's contract.
 */
public interface CompletionCallback extends kotlin.Function {
}
