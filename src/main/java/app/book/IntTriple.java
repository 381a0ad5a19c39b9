/*
 * Holds three public, mutable int fields and has no behavior.
 */
package app.book;

public final class IntTriple {

    public int first;
    public int second;
    public int user_id;
}
