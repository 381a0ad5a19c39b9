package app.functions2;

/**
 * Empty interface body; implementers need only satisfy Function's members.
 */
public interface ClickCallback extends kotlin.Function {
}
