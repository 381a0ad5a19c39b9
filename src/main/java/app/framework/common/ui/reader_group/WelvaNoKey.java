/*
 * Bundles an int id, a String name and a WelvaNoFragment, each fixed at construction.
 */
package app.framework.common.ui.reader_group;

public final class WelvaNoKey {

    public final int id;
    public final WelvaNoFragment fragment;
    public final String name;

    public WelvaNoKey(int id, WelvaNoFragment fragment, String name) {
        this.fragment = fragment;
        this.id = id;
        this.name = name;
    }
}
