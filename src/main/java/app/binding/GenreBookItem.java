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


/**
 * Binding for a genre book row. Eight children must exist and seven are kept as fields.
 */
public final class GenreBookItem implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView genreItemBookCover;

  @NonNull
  public final TextView genreItemBookDesc;

  @NonNull
  public final TextView genreItemBookName;

  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView searchItemBookState;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  /**
   * Parameters are not in field order: the three TextViews come first and rootView is sixth.
   * Positional calls must follow this signature.
   */
  public GenreBookItem(@NonNull TextView genreItemBookDesc, @NonNull TextView genreItemBookName,
      @NonNull TextView searchItemBookState, @NonNull AppCompatTextView bookScore,
      @NonNull AppCompatTextView tvTotalPv, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView genreItemBookCover, @NonNull LineLimitFlowLayout searchItemBookFl) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreBookItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreBookItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.book_score;
      // Lookups run in this order. With several children missing, the first one checked is the id
      // reported.
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookName == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      // ll_icon_view must exist but is not stored. A layout without it fails the bind.
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups. A wrong root type surfaces as
      // ClassCastException, not as a missing id.
      return new GenreBookItem(genreItemBookDesc, genreItemBookName, searchItemBookState,
          bookScore, tvTotalPv, (ConstraintLayout) rootView, genreItemBookCover, searchItemBookFl);
    }
    // The message ends with the id's name in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
