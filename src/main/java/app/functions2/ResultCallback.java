package app.functions2;

/**
 * Marker-style interface: empty body, everything is inherited from Function.
 */
public interface ResultCallback extends kotlin.Function {
}
