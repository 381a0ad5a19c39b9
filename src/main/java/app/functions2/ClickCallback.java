package app.functions2;

/**
 * Empty interface body; implementers need only satisfy g_2's members.
 */
public interface ClickCallback extends kotlin.g_2 {
}
