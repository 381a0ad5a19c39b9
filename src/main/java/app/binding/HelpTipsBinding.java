/*
 * Binds a help tips layout of six SpecialTextView rows but keeps only the first and fourth as
 * fields. bind requires all six ids to be present, checking them in order from one to six, and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.SpecialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SpecialTextView helpTip1;

  @NonNull
  public final SpecialTextView helpTip4;

  public HelpTipsBinding(@NonNull ConstraintLayout root, @NonNull SpecialTextView helpTip1,
      @NonNull SpecialTextView helpTip4) {
    this.root = root;
    this.helpTip1 = helpTip1;
    this.helpTip4 = helpTip4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HelpTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_tip1;
      SpecialTextView helpTip1 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip1 == null) {
        break missingId;
      }

      // Tips two, three, five and six are looked up only to make sure the layout has them. Their
      // results are dropped, so reaching them later needs a separate lookup on the root.
      id = R.id.help_tip2;
      SpecialTextView helpTip2 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip2 == null) {
        break missingId;
      }

      id = R.id.help_tip3;
      SpecialTextView helpTip3 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip3 == null) {
        break missingId;
      }

      id = R.id.help_tip4;
      SpecialTextView helpTip4 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip4 == null) {
        break missingId;
      }

      id = R.id.help_tip5;
      SpecialTextView helpTip5 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip5 == null) {
        break missingId;
      }

      id = R.id.help_tip6;
      SpecialTextView helpTip6 = (SpecialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTip6 == null) {
        break missingId;
      }

      // Only tips one and four reach the constructor, and the cast of rootView to ConstraintLayout
      // happens here, after every tip has been found.
      return new HelpTipsBinding((ConstraintLayout) rootView, helpTip1, helpTip4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
