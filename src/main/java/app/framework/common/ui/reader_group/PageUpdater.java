/*
 * Adapts a float and a PageView to Function1, so each Line given to invoke goes to
 * PageView.renderLine with both, returning its Integer.
 */
package app.framework.common.ui.reader_group;

import pagination.Line;
import kotlin.jvm.functions.Function1;

public final class PageUpdater implements Function1<Line, Integer> {

    public final PageView view;
    public final float value;

    public PageUpdater(float value, PageView view) {
        this.value = value;
        this.view = view;
    }

    @Override
    public final Integer invoke(Line line) {
        return PageView.renderLine(this.value, this.view, line);
    }
}
