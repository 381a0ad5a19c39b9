package app.functions2;

/**
 * Contributes no methods; its contract is exactly that of Function.
 */
public interface ItemCallback extends kotlin.Function {
}
