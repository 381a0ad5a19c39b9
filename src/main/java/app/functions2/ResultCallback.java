package app.functions2;

/**
 * Marker-style interface: empty body, everything is inherited from g_2.
 */
public interface ResultCallback extends kotlin.g_2 {
}
