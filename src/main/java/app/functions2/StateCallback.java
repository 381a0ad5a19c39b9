package app.functions2;

/**
 * Declares nothing beyond what Function already requires of implementers.
 */
public interface StateCallback extends kotlin.Function {
}
