package app.functions2;

/**
 * Nothing is declared here, so behaviour comes entirely from g_2.
 */
public interface DataCallback extends kotlin.g_2 {
}
