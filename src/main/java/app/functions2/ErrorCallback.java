package app.functions2;

/**
 * No methods are declared here; the whole contract comes from g_2.
 */
public interface ErrorCallback extends kotlin.g_2 {
}
