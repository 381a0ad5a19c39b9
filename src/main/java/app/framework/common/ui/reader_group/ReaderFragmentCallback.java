/*
 * Keeps the WelvaNoFragment given at construction; the class declares no methods.
 */
package app.framework.common.ui.reader_group;

import callback.Callback;

public final class ReaderFragmentCallback implements Callback {

    public final WelvaNoFragment fragment;

    public ReaderFragmentCallback(WelvaNoFragment fragment) {
        this.fragment = fragment;
    }
}
