/*
 * Shows a bottom sheet that lets the user pick a reward amount for a book, paying the reward when
 * their balance covers it and opening the pay screen when it does not. onViewCreated finds the
 * views, builds the view model, asks it for the user, fills in the cover and author line, and
 * subscribes to the view model's user and result streams on the main thread. A tap on an amount
 * hides the grid behind a progress bar until result() emits. The book field must be set before the
 * view is created, because the cover and author steps read it without a null check.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvevel.app.R;
import com.evbetor.app.ui.payment.PayActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import shared.client.core.env.AppEnvironment;
import shared.client.core.viewmodel.reward.RewardViewModel;
import shared.data.source.model.BookInfo;
import shared.data.source.model.User;

import ui.kit.image.load.ext.util.CommonUtils;

import elritix.io.component.widget.GridFlowLayout;

public final class RewardDialog extends BottomSheetDialogFragment {

  public ImageView coverView;
  public TextView subjectView;
  public TextView summeryView;
  public GridFlowLayout valueView;
  public ContentLoadingProgressBar progressBar;

  public BookInfo book;
  public RewardViewModel viewModel;
  /**
   * The grid's click position indexes this array directly, so the order of the items in valueView
   * must match these amounts.
   */
  public final int[] rewardValues = new int[] { 100, 200, 300, 5000, 10000, 20000 };
  /**
   * Stays null until the user stream emits, and taps on an amount are ignored until then.
   */
  public User userInfo;
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_reward, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    coverView = view.findViewById(R.id.reward_book_cover);
    subjectView = view.findViewById(R.id.reward_subject);
    summeryView = view.findViewById(R.id.reward_summery);
    valueView = view.findViewById(R.id.reward_value);
    progressBar = view.findViewById(R.id.reward_progress);

    // A new view model is made for each view and released again in onDestroyView.
    viewModel = new RewardViewModel(AppEnvironment.getSessionToken(), AppEnvironment.getChannel());
    // The answer to this request arrives through user(), which is subscribed further down.
    viewModel.requestUser();

    valueView.setItemClickListener((parent, itemView, position) -> {
      if (userInfo != null) {
        // The check is strict: with 60 coins and 40 bonus, the total of 100 is not above the 100
        // at position 0, so that tap opens the pay screen instead.
        if (userInfo.getCoins() + userInfo.getBonus() > rewardValues[position]) {
          if (book != null) {
            // The grid is hidden and disabled so that repeated taps cannot send a second reward
            // before result() emits.
            valueView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            viewModel.reward(book.getId(), rewardValues[position]);
            valueView.setEnabled(false);
          }
        } else {
          startActivity(PayActivity.Companion
              .buildPayIntent(requireContext(), true));
        }
      }
    });

    // The cover falls back to the placeholder while it loads and to the error drawable if loading
    // fails.
    CommonUtils.with(requireContext())
        .load(book.getCover().getUrl())
        .apply(
            new RequestOptions().placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.book_error_cover))
        .into(coverView);

    // TextUtils.isEmpty catches both a null and an empty author, and either one uses the
    // detail_author string.
    subjectView.setText(String.format(getString(R.string.reward_hint_format),
        TextUtils.isEmpty(book.getAuthor()) ? getString(R.string.detail_author)
            : book.getAuthor()));

    summeryView.setText(getString(R.string.reward_hint));

    //mResult
    disposables.add(viewModel.result()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(v -> {
          // Every result restores the grid, whatever the emitted value is, so the user can pick
          // again.
          progressBar.setVisibility(View.INVISIBLE);
          valueView.setVisibility(View.VISIBLE);
          valueView.setEnabled(true);
        })
        .subscribe());

    //mResultUserInfo
    disposables.add(viewModel.user()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(v -> userInfo = v)
        .subscribe());
  }

  @Override public void dismiss() {
    super.dismiss();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new BottomSheetDialog(requireContext(), R.style.BottomSheet);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing disposes the subscriptions so that no callback touches the destroyed views, and it
    // leaves the container usable for the next view.
    disposables.clear();

    viewModel.release();
  }
}
