package app.functions2;

/**
 * Contributes no methods; its contract is exactly that of g_2.
 */
public interface ItemCallback extends kotlin.g_2 {
}
