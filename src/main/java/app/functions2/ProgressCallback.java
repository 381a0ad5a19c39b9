package app.functions2;

/**
 * Adds no members; only g_2 defines what implementers must provide.
 */
public interface ProgressCallback extends kotlin.g_2 {
}
