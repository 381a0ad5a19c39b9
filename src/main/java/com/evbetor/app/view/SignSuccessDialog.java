/*
 * Shows a dialog built from the dialog_sign_success layout, sized to 80% of the screen width,
 * whose positive button dismisses it. The constructor inflates the content and binds the @BindView
 * fields through ButterKnife, so every bound view exists before onCreate sets the content and
 * wires the button. The inner adapter fills list rows with a book's cover and title.
 * openBookDetail hands a banner's link to LinkOpener.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import shared.client.core.link.LinkOpener;
import shared.data.source.model.Banner;
import shared.data.source.model.BookInfo;

import ui.kit.image.load.ext.util.CommonUtils;

public class SignSuccessDialog extends Dialog {
  public View contentView;

  public SignSuccessDialog(@NonNull Context context) {
    // The dialog uses the full-screen loading theme, and its width is set again in onStart.
    super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    setCancelable(true);
    // The layout is inflated with no parent, and ButterKnife then fills the annotated fields from
    // this view.
    contentView = getLayoutInflater().inflate(R.layout.dialog_sign_success, null);
    ButterKnife.bind(this, contentView);
  }

  @Override public void onStart() {
    super.onStart();
    // The size is applied on each start, after onCreate has set the content; for example, a width
    // of 1080 px gives 864 px, while the height wraps the content.
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(contentView);

    // mPositive is already bound because the constructor ran ButterKnife.bind.
    mPositive.setOnClickListener(v -> dismiss());
  }

  /**
   * The banner's link is opened through LinkOpener with this dialog's context.
   */
  public void openBookDetail(Banner s, View view) {
    String bid = s.getLink();
    new LinkOpener().open(getContext(), bid);
  }

  /**
   * Binds each BookInfo into a dialog_recommend_item_book row.
   */
  public class RecommendAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    public RecommendAdapter() {
      super(R.layout.dialog_recommend_item_book);
    }

    @Override public void convert(BaseViewHolder helper, BookInfo item) {
      // A book without a cover yields an empty URL rather than a null dereference.
      String url = item.getCover() == null ? "" : item.getCover().getUrl();

      CommonUtils.with(SignSuccessDialog.this.getContext())
          .load(url)
          .apply(
              new RequestOptions().placeholder(R.drawable.place_holder_cover)
                  .error(R.drawable.book_error_cover))
          .into((AppCompatImageView) helper.getView(R.id.item_book_cover));

      helper.setText(R.id.item_book_name, item.getTitle());
    }

    @Override public long getItemId(int position) {
      // The book's id serves as the RecyclerView item id.
      return getItem(position).getId();
    }
  }

  /**
   * These fields are filled by ButterKnife.bind in the constructor.
   */
  @BindView(R.id.dialog_common_button_positive) public View mPositive;
  @BindView(R.id.dialog_recommend_title_group) public View mRecommendGroup;

  @BindView(R.id.dialog_common_title) public TextView mDialogCommonTitle;
  @BindView(R.id.dialog_sign_day) public TextView mDialogSignDay;
  @BindView(R.id.dialog_sign_premium_next) public TextView mPremiumNext;

  @BindView(R.id.dialog_recommend_title) public TextView mRecommendTitle;
  @BindView(R.id.dialog_banner_cover) public ImageView mBannerImageView;
  @BindView(R.id.dialog_recommend_list) public RecyclerView mBookListView;

}
