/*
 * Binds a ConstraintLayout-rooted item with a balance text, an exchange row with its own text, and
 * a progress bar. inflate builds it from its layout resource and passes the root to bind. bind
 * looks the four children up by ID in order and throws at the first one missing. Each field is
 * final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class MissionBalanceHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView balanceText;

    @NonNull public final LinearLayout exchangeLayout;

    @NonNull public final TextView exchangeText;

    @NonNull public final ProgressBar progressBar;

    public MissionBalanceHolder(@NonNull ConstraintLayout rootView,
            @NonNull TextView balanceText,
            @NonNull LinearLayout exchangeLayout,
            @NonNull TextView exchangeText,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.exchangeLayout = exchangeLayout;
        this.exchangeText = exchangeText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionBalanceHolder inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with a null parent and no attach, so the caller adds getRoot where it
        // belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionBalanceHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to inflate so the returned view is the item root, which bind then casts.
        // Attachment happens by addView only if requested, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mission_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionBalanceHolder bind(@NonNull View rootView) {
        int id;
        // The label gives all four failed lookups one exit. Since id is overwritten before each
        // search, the exception names the first missing view, for instance exchange_layout even if
        // progress_bar is also absent.
        missingId: {
            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.exchange_layout;
            LinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (exchangeLayout == null) {
                break missingId;
            }

            id = R.id.exchange_text;
            TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
            if (exchangeText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Only reached when all four lookups returned non-null, so the @NonNull fields hold.
            return new MissionBalanceHolder((ConstraintLayout) rootView, balanceText, exchangeLayout, exchangeText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
