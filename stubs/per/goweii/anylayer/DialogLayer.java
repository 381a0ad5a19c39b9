// Stand-in for AnyLayer's DialogLayer (per.goweii.anylayer, not served by any registry): a layer holding a content
// view, dismissed by a tap outside it, shown with the chosen animation. Written from the app's callers.
package per.goweii.anylayer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

public class DialogLayer extends Layer {
    private int contentViewId;
    private View contentView;
    private AnimStyle animStyle;

    public DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer contentView(int layoutId) {
        this.contentViewId = layoutId;
        return this;
    }

    public DialogLayer contentView(View view) {
        this.contentView = view;
        return this;
    }

    public DialogLayer animStyle(AnimStyle animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    @Override
    protected void onAttach(FrameLayout container) {
        if (contentView == null && contentViewId != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(contentViewId, container, false);
        }
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            contentView.setClickable(true);
            container.addView(contentView, flp);
        }
        setChild(contentView);
        container.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onShow(View container) {
        if (animStyle == AnimStyle.ALPHA && contentView != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200);
            contentView.startAnimation(fade);
        }
    }

    /**
     * ALPHA is the only style in this stub, whereas AnyLayer offers more, such as zoom and
     * slide-in styles; with no style set, the content simply appears.
     */
    public enum AnimStyle {
        ALPHA
    }
}
