package app.functions2;

/**
 * No methods are declared here; the whole contract comes from Function.
 */
public interface ErrorCallback extends kotlin.Function {
}
