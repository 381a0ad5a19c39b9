/*
 * Binds one genre book list item, rooted in a ConstraintLayout, to its cover, name, description,
 * state, score, view count and tag flow. inflate builds R.layout.item_genre_book and passes the
 * root to bind. bind checks eight ids in order and throws a NullPointerException naming the first
 * missing one. The icon row found by ll_icon_view must be present but is not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import com.briveto.app.widgets.LineLimitFlowLayout;


public final class GenreBookItem implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final LineLimitFlowLayout itemFlow;

  @NonNull
  public final TextView state;

  @NonNull
  public final AppCompatTextView totalPv;

  /**
   * Parameter order differs from field order: three TextViews, then two AppCompatTextViews, then
   * root, cover and flow. Because desc, name and state share a type, swapping them still compiles,
   * so keep the call in bind matched to this order.
   */
  public GenreBookItem(@NonNull TextView desc, @NonNull TextView name,
      @NonNull TextView state, @NonNull AppCompatTextView score,
      @NonNull AppCompatTextView totalPv, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull LineLimitFlowLayout itemFlow) {
    this.rootView = rootView;
    this.score = score;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.itemFlow = itemFlow;
    this.state = state;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreBookItem inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the item unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreBookItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root stays the item view rather than the parent; addView does
    // the attaching. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_genre_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreBookItem bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The first null lookup breaks out with id naming it. For example, a missing book_score is
    // reported even if the cover is also absent.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      // The view under this id must be the app's LineLimitFlowLayout class, or the cast throws
      // ClassCastException.
      LineLimitFlowLayout itemFlow = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemFlow == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // Arguments are given in the constructor's own order, with root and cover near the end.
      return new GenreBookItem(desc, name, state,
          score, totalPv, (ConstraintLayout) rootView, cover, itemFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
