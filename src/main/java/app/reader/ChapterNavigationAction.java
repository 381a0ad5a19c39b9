/*
 * Moves the reader one chapter when invoked: direction 0 goes to the next chapter and any other
 * value to the previous one. It reaches the reader fragment through the setting view's menu
 * listener and does nothing while a popup is visible. It prefers the neighbour id stored on the
 * current chapter item and falls back to the view model's catalogue lookup. It then either loads
 * that chapter from offset 0 or shows a toast saying the end or start was reached.
 */
package app.reader;

import app.framework.common.ui.reader_group.ReaderEventListener;
import app.framework.common.ui.reader_group.WelvaNoFragment;

import com.briveto.app.ui.reader.ReaderSettingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.ToastUtils;

public final class ChapterNavigationAction implements Function1 {

    public final ReaderSettingView view;
    public final int direction;

    public ChapterNavigationAction(ReaderSettingView view, int direction) {
        this.direction = direction;
        this.view = view;
    }

    @Override
    public final Object invoke(Object unused) {
        int dir = this.direction;
        // The argument is only cast, never read. Null passes the cast, but any other non-Unit
        // value throws a ClassCastException.
        Unit unit = (Unit) unused;
        switch (dir) {
            case 0 -> {
                MenuEventListener listener = this.view.menuListener;
                // Without a listener the tap is ignored. A listener that is not a
                // ReaderEventListener would throw on the cast below.
                if (listener != null) {
                    WelvaNoFragment fragment = ((ReaderEventListener) listener).getFragment();
                    if (!fragment.isPopupVisible) {
                        Integer nextId = fragment.getBinding().readerPageView.getMCurrentChapterItem().getNextChapterId();
                        // as ReaderEventListener.navigateChapter: an id the chapter lacks comes from the catalogue.
                        if (nextId == null) nextId = fragment.getViewModel().findAdjacentChapters(fragment.getBinding().readerPageView.getMCurrentChapterItem().getChapterId()).getSecond();
                        if (nextId == null) {
                            ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.obvevel.app.R.string.message_reach_ending));
                        } else {
                            fragment.selectedChapterId = nextId;
                            // Stores the target chapter before loading so selectedChapterId is already
                            // set when loading begins.
                            fragment.getViewModel().loadChapter(fragment.selectedChapterId, 0L);
                        }
                    }
                }
            }
            default -> {
                MenuEventListener listener = this.view.menuListener;
                if (listener != null) {
                    WelvaNoFragment fragment = ((ReaderEventListener) listener).getFragment();
                    if (!fragment.isPopupVisible) {
                        Integer prevId = fragment.getBinding().readerPageView.getMCurrentChapterItem().getPrevChapterId();
                        // The first element of the adjacent pair is the previous id; the
                        // next-chapter branch uses the second element instead.
                        if (prevId == null) prevId = fragment.getViewModel().findAdjacentChapters(fragment.getBinding().readerPageView.getMCurrentChapterItem().getChapterId()).getFirst();
                        if (prevId == null) {
                            ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.obvevel.app.R.string.message_reach_starting));
                        } else {
                            fragment.selectedChapterId = prevId;
                            fragment.getViewModel().loadChapter(fragment.selectedChapterId, 0L);
                        }
                    }
                }
            }
        }
        // Returns Unit.INSTANCE even when nothing was done.
        return Unit.INSTANCE;
    }
}
