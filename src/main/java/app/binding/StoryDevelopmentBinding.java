/*
 * Wraps an inflated story rating layout whose root is a ConstraintLayout. bind requires seven
 * children in a fixed order and keeps three of them, an emoji image, a StarView and a submit text,
 * as fields. If any required child is absent, it throws a NullPointerException that names the
 * resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import com.briveto.app.ui.bookdetail.StarView;
import androidx.viewbinding.ViewBindings;


public final class StoryDevelopmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emojiImage;

  /**
   * A StarView found under story_development_rating.
   */
  @NonNull
  public final StarView ratingView;

  /**
   * Found under the submit ID.
   */
  @NonNull
  public final TextView submitText;

  public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emojiImage, @NonNull StarView ratingView,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.ratingView = ratingView;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the code after the labelled block can report the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.story_development_emoji;
      AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, R.id.story_development_emoji);
      if (emojiImage == null) {
        break missingId;
      }

      // story_development_ll, story_development_rl and story_development_title are required for
      // bind to succeed but are not passed to the constructor.
      id = R.id.story_development_ll;
      LinearLayout storyDevelopmentLl = ViewBindings.findChildViewById(rootView, R.id.story_development_ll);
      if (storyDevelopmentLl == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView ratingView = ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.story_development_rl;
      RelativeLayout storyDevelopmentRl = ViewBindings.findChildViewById(rootView, R.id.story_development_rl);
      if (storyDevelopmentRl == null) {
        break missingId;
      }

      id = R.id.story_development_title;
      TextView storyDevelopmentTitle = ViewBindings.findChildViewById(rootView, R.id.story_development_title);
      if (storyDevelopmentTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submitText == null) {
        break missingId;
      }

      // This ID comes from the appcompat library's R, not the app's. The matching view must exist,
      // though no field keeps it.
      id = androidx.appcompat.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, androidx.appcompat.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new StoryDevelopmentBinding((ConstraintLayout) rootView, emojiImage, ratingView,
          submitText);
    }
    // For example, if the appcompat title view is missing, id still equals
    // androidx.appcompat.R.id.title. Its resolved name, under the library's package, is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
