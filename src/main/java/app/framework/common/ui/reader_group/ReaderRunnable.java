/*
 * Runs one of two actions on a ReaderView, chosen by type: 0 refreshes the chapter end through
 * ReaderView.refreshChapterEnd, any other type requests a new layout.
 */
package app.framework.common.ui.reader_group;

public final class ReaderRunnable implements Runnable {

    public final ReaderView view;
    public final int type;

    public ReaderRunnable(ReaderView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ReaderView.refreshChapterEnd(this.view);
                break;
            default:
                int SA_REQUEST_CODE = ReaderView.STATE_NONE;
                this.view.requestLayout();
                break;
        }
    }
}
