/*
 * Inflates or binds a balance card layout and exposes its balance and exchange text views. Both
 * inflate overloads end in bind, which checks four child ids in order and throws a
 * NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ExchangeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final TextView exchange;

  public ExchangeCardBinding(@NonNull TextView exchange, @NonNull AppCompatTextView balance,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.balance = balance;
    this.exchange = exchange;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; it is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_exchange_balance, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a child is missing the exception comes after the
      // root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_card;
      ShapeableImageView ivCard = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView balance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView exchange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all four children are found.
      return new ExchangeCardBinding(exchange, balance, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
