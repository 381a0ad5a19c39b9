/*
 * Single-method supplier of a primitive boolean with no arguments.
 */
package app.functional;

public interface BooleanProvider {
    boolean getAsBoolean();
}
