package common.adapter.view.format;

import com.chad.library.adapter.base.BaseViewHolder;

/** The old build's outlined text helper: sets a view's text to the formatted string. */
public final class CoreHelper {
    private CoreHelper() {
    }

    public static BaseViewHolder setFormattedText(Object[] args, int count, String format, String message, BaseViewHolder holder, int viewId) {
        return holder.setText(viewId, String.format(format, args));
    }
}
