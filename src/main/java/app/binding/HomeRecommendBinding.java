/*
 * Inflates or wraps a FrameLayout whose only required child is a RecommendBannerView. The inflate
 * overloads load home_recommend_banner and hand the root to bind. bind either returns a binding
 * with that banner or throws, naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import com.briveto.app.widgets.RecommendBannerView;
import androidx.viewbinding.ViewBindings;


public final class HomeRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecommendBannerView recommendBanner;

  public HomeRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull RecommendBannerView recommendBanner) {
    this.rootView = rootView;
    this.recommendBanner = recommendBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. When requested, attachment
    // happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is recorded before the lookup so the error path after the block can name it.
      id = R.id.home_recommend_banner;
      RecommendBannerView recommendBanner = ViewBindings.findChildViewById(rootView, R.id.home_recommend_banner);
      if (recommendBanner == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Another root type throws
      // ClassCastException even though the banner was found.
      return new HomeRecommendBinding((FrameLayout) rootView, recommendBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
