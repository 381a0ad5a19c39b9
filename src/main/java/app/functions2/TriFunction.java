/*
 * Kotlin function type taking three untyped arguments and returning an untyped result.
 */
package app.functions2;

public interface TriFunction extends kotlin.Function {
    Object invoke(Object first, Object second, Object third);
}
