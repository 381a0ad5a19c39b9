package app.framework.common.ui.reader_group;

import com.welvano.app.model.PageItem;

/**
 * What ReaderView reports to the reader fragment (its ReaderEventListener): the page shown after a
 * turn, the progress of a turn under way, and a chapter reached.
 */
public interface ReaderHandler {
    void onPageChange(int index, int totalPages, int chapterId, PageItem.PageStyle pageType, boolean forward);

    void onPageScroll(float offset, Integer direction, boolean isPageTurning);

    void onChapterLoaded(int chapterId, boolean fromAutoTurned);
}
