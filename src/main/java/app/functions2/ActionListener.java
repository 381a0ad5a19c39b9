package app.functions2;

/**
 * Declares no methods of its own; all members come from Function.
 */
public interface ActionListener extends kotlin.Function {
}
