// Stand-in for AnyLayer's Layer (per.goweii.anylayer, not served by any registry): a view shown over the
// activity's content, with a data binder run when it is shown and dismiss listeners. Written from the callers.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final Context context;
    private final List<DataBinder> dataBinders = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private FrameLayout container;
    private View child;

    public Layer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The view the layer shows: set by subclasses before the layer is shown. */
    public View getChild() {
        return child;
    }

    protected void setChild(View child) {
        this.child = child;
    }

    public Layer bindData(DataBinder dataBinder) {
        dataBinders.add(dataBinder);
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public boolean isShown() {
        return container != null && container.getParent() != null;
    }

    public void show() {
        if (isShown()) {
            return;
        }
        ViewGroup parent = activity(context).findViewById(android.R.id.content);
        container = new FrameLayout(context);
        onAttach(container);
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (DataBinder binder : dataBinders) {
            binder.bindData(this);
        }
        onShow(container);
    }

    /** Subclasses put their child into the container here. */
    protected void onAttach(FrameLayout container) {
        if (child != null) {
            container.addView(child);
        }
    }

    protected void onShow(View container) {
    }

    /**
     * The view is removed between onDismissing and onDismissed with no exit animation, whereas
     * AnyLayer plays its out animation between those two callbacks.
     */
    public void dismiss() {
        if (!isShown()) {
            return;
        }
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismissing(this);
        }
        ((ViewGroup) container.getParent()).removeView(container);
        container.removeAllViews();
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismissed(this);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a Layer needs an Activity context");
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }
}
