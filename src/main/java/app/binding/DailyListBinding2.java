package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyListBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final EpoxyRecyclerView rvDaily;

  public DailyListBinding2(LinearLayoutCompat rootView,
      EpoxyRecyclerView rvDaily) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyListBinding2 bind(@NonNull View rootView) {
    EpoxyRecyclerView rvDaily = ViewBindings.findChildViewById(rootView, R.id.rv_daily);
    if (rvDaily == null) {
      String name = rootView.getResources().getResourceName(R.id.rv_daily);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new DailyListBinding2((LinearLayoutCompat) rootView, rvDaily);
  }
}
