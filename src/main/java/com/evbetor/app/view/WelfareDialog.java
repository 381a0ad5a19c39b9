/*
 * Shows a welfare image in a dialog that takes 75.2% of the screen width and closes on an outside
 * touch. Callers use showWelfare, which stores the Welfare before showing the dialog. onCreateView
 * inflates and binds the cover view, and onViewCreated then gives the cover its close and login
 * rectangles and loads the image. The welfare field is not kept in saved state, so a recreated
 * dialog has a null welfare and leaves the cover empty.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;
import com.evbetor.app.widget.AreaClickView;

import shared.data.source.model.Welfare;

import ui.kit.image.load.ext.util.CommonUtils;

public class WelfareDialog extends DialogFragment {
  @BindView(R.id.dialog_welfare_cover) public AreaClickView mWelfareCover;

  public Welfare welfare;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    int width = requireContext().getResources().getDisplayMetrics().widthPixels;
    // For example, a width of 1080 px gives 812 px after the cast drops the fraction, while the
    // height wraps the content.
    getDialog().getWindow().setLayout((int) (width * 0.752), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_main_welfare, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without a Welfare, the cover gets no areas and no image.
    if (welfare != null) {
      // The close and login areas come from the rectangles in the Welfare.
      mWelfareCover.setAreaClickListener(new AreaClickView.AreaClickListener() {
        @Override public void onAreaCloseClick() {
        }

        @Override public void onAreaLoginClick() {
        }
      }, welfare.getCloseRect(), welfare.getLoginRect());

      // The grey placeholder shows until the image URL loads.
      CommonUtils.with(requireContext())
          .load(welfare.getImageUrl())
          .placeholder(R.drawable.place_holder_grey)
          .into(mWelfareCover);
    }
  }

  public void showWelfare(FragmentManager manager, Welfare welfare) {
    // The field must be set before show, because onViewCreated reads it once the view exists.
    this.welfare = welfare;

    super.show(manager, "welfare_dialog");
  }
}
