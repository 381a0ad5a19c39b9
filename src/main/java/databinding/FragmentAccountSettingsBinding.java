/*
 * Holds the views of the fragment_account_settings layout: a toolbar, four linked-account rows
 * that each have a name text and a switch, a delete-account text and an email text. The inflate
 * overloads inflate without attaching, add the root to the parent when asked, and then pass it to
 * bind. bind looks up all fifteen child views in a fixed order. It either returns the filled
 * holder or throws, naming the first view it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views of
 * a single inflated root.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final Toolbar toolbar;

    /**
     * Each of the four account rows has this group of three fields: the row container, a name text
     * and a switch.
     */
    @NonNull public final LinearLayout linkToGoogle;

    @NonNull public final TextView googleName;

    @NonNull public final SwitchCompat googleSwitch;

    @NonNull public final LinearLayout linkToFacebook;

    @NonNull public final TextView facebookName;

    @NonNull public final SwitchCompat facebookSwitch;

    @NonNull public final LinearLayout linkToLine;

    @NonNull public final TextView lineName;

    @NonNull public final SwitchCompat lineSwitch;

    @NonNull public final LinearLayout linkToApple;

    @NonNull public final TextView appleName;

    @NonNull public final SwitchCompat appleSwitch;

    @NonNull public final TextView deleteAccount;

    @NonNull public final TextView emailText;

    /**
     * The constructor is public, so callers can build a binding from views they already hold.
     * deleteAccount comes before emailText, and both are TextViews, so swapping those two
     * arguments would still compile and silently mix the views up.
     */
    public FragmentAccountSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout linkToGoogle,
            @NonNull TextView googleName,
            @NonNull SwitchCompat googleSwitch,
            @NonNull LinearLayout linkToFacebook,
            @NonNull TextView facebookName,
            @NonNull SwitchCompat facebookSwitch,
            @NonNull LinearLayout linkToLine,
            @NonNull TextView lineName,
            @NonNull SwitchCompat lineSwitch,
            @NonNull LinearLayout linkToApple,
            @NonNull TextView appleName,
            @NonNull SwitchCompat appleSwitch,
            @NonNull TextView deleteAccount,
            @NonNull TextView emailText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.linkToGoogle = linkToGoogle;
        this.googleName = googleName;
        this.googleSwitch = googleSwitch;
        this.linkToFacebook = linkToFacebook;
        this.facebookName = facebookName;
        this.facebookSwitch = facebookSwitch;
        this.linkToLine = linkToLine;
        this.lineName = lineName;
        this.lineSwitch = lineSwitch;
        this.linkToApple = linkToApple;
        this.appleName = appleName;
        this.appleSwitch = appleSwitch;
        // The order of these assignments does not matter; only the parameter order must match the
        // call in bind.
        this.emailText = emailText;
        this.deleteAccount = deleteAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. It is added with addView below only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return, so control reaches the throw with
        // id still set to the missing view.
        missingId: {
            // The lookups run from the toolbar to the email text. For example, if the toolbar and
            // the first row exist but the first name text is missing, the method stops there and
            // reports that id without checking the rest.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.link_to_google;
            LinearLayout linkToGoogle = ViewBindings.findChildViewById(rootView, id);
            if (linkToGoogle == null) {
                break missingId;
            }

            id = R.id.google_name;
            TextView googleName = ViewBindings.findChildViewById(rootView, id);
            if (googleName == null) {
                break missingId;
            }

            id = R.id.google_switch;
            SwitchCompat googleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (googleSwitch == null) {
                break missingId;
            }

            id = R.id.link_to_facebook;
            LinearLayout linkToFacebook = ViewBindings.findChildViewById(rootView, id);
            if (linkToFacebook == null) {
                break missingId;
            }

            id = R.id.facebook_name;
            TextView facebookName = ViewBindings.findChildViewById(rootView, id);
            if (facebookName == null) {
                break missingId;
            }

            id = R.id.facebook_switch;
            SwitchCompat facebookSwitch = ViewBindings.findChildViewById(rootView, id);
            if (facebookSwitch == null) {
                break missingId;
            }

            id = R.id.link_to_line;
            LinearLayout linkToLine = ViewBindings.findChildViewById(rootView, id);
            if (linkToLine == null) {
                break missingId;
            }

            id = R.id.line_name;
            TextView lineName = ViewBindings.findChildViewById(rootView, id);
            if (lineName == null) {
                break missingId;
            }

            id = R.id.line_switch;
            SwitchCompat lineSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lineSwitch == null) {
                break missingId;
            }

            id = R.id.link_to_apple;
            LinearLayout linkToApple = ViewBindings.findChildViewById(rootView, id);
            if (linkToApple == null) {
                break missingId;
            }

            id = R.id.apple_name;
            TextView appleName = ViewBindings.findChildViewById(rootView, id);
            if (appleName == null) {
                break missingId;
            }

            id = R.id.apple_switch;
            SwitchCompat appleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (appleSwitch == null) {
                break missingId;
            }

            id = R.id.delete_account;
            TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException. The arguments follow the constructor's order, with deleteAccount
            // before emailText.
            return new FragmentAccountSettingsBinding((LinearLayout) rootView, toolbar, linkToGoogle, googleName, googleSwitch, linkToFacebook, facebookName, facebookSwitch, linkToLine, lineName, lineSwitch, linkToApple, appleName, appleSwitch, deleteAccount, emailText);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
