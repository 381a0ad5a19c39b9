/*
 * Mutable holder for one String, which stays null until a caller assigns it.
 */
package app.util.holder;

public final class ValueHolder {

    public String value;
}
