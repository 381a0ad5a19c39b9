/*
 * Provides one static array of installer identifiers, holding only googleplay.
 */
package app.billing;

public abstract class StoreInstallers {
    public static final String[] installers = {"googleplay"};
}
