/*
 * Kotlin function type taking seven untyped arguments and returning an untyped result.
 */
package app.functions2;

public interface HeptaFunction extends kotlin.Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh);
}
