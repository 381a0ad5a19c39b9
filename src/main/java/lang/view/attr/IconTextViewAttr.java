package lang.view.attr;

import android.content.Context;
import android.view.View;

import app.skin.ViewApplier;
import appliers.TextViewApplier;

/** Re-applies an IconTextView's texts from a context after the language changes, as for any text view. */
public final class IconTextViewAttr implements ViewApplier {
    private final TextViewApplier texts = new TextViewApplier();

    @Override
    public void apply(Context context, View view) {
        texts.apply(context, view);
    }
}
