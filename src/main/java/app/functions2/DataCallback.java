package app.functions2;

/**
 * Nothing is declared here, so behaviour comes entirely from Function.
 */
public interface DataCallback extends kotlin.Function {
}
