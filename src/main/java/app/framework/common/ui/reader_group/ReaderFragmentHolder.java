/*
 * Keeps one final WelvaNoFragment reference, set in the constructor.
 */
package app.framework.common.ui.reader_group;

public final class ReaderFragmentHolder {

    public final WelvaNoFragment fragment;

    public ReaderFragmentHolder(WelvaNoFragment fragment) {
        this.fragment = fragment;
    }
}
