package app.functions2;

/**
 * Adds no members; only Function defines what implementers must provide.
 */
public interface ProgressCallback extends kotlin.Function {
}
