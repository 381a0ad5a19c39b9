/*
 * Kotlin function type taking five untyped arguments and returning an untyped result.
 */
package app.functions2;

public interface PentaFunction extends kotlin.Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
