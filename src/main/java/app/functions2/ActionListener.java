package app.functions2;

/**
 * Declares no methods of its own; all members come from g_2.
 */
public interface ActionListener extends kotlin.g_2 {
}
