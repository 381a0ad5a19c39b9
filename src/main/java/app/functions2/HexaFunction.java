/*
 * Kotlin function type taking six untyped arguments and returning an untyped result.
 */
package app.functions2;

public interface HexaFunction extends kotlin.Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
