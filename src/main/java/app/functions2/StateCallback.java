package app.functions2;

/**
 * Declares nothing beyond what g_2 already requires of implementers.
 */
public interface StateCallback extends kotlin.g_2 {
}
