/*
 * Binds a rules dialog whose root is a LinearLayout, holding its description text, title text and
 * close image. bind requires all three ids and throws a NullPointerException with the first
 * missing id's resource name. The root cast to LinearLayout runs only once all three are found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvevel.app.R;


public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final AppCompatImageView rulesClose;

  public RuleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleDesc,
      @NonNull TextView ruleTitle, @NonNull AppCompatImageView rulesClose) {
    this.rootView = rootView;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
    this.rulesClose = rulesClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.rule_desc;
      TextView ruleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc != null) {
        id = R.id.rule_title;
        TextView ruleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ruleTitle != null) {
          id = R.id.rules_close;
          AppCompatImageView rulesClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (rulesClose != null) {
            return new RuleDialogBinding((LinearLayout) rootView, ruleDesc, ruleTitle, rulesClose);
          }
        }
      }
      // Reached only when rule_desc, rule_title or rules_close returned null.
      break missingId;
    }
    // Builds the message from the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
