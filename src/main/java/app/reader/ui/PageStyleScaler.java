/*
 * Abstract hook giving a font scale for a page style and base size.
 */
package app.reader.ui;

import com.welvano.app.model.PageItem;

public abstract class PageStyleScaler {
    public abstract float getFontScale(PageItem.PageStyle pageStyle, float baseFontSize);
}
