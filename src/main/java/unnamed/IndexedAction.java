package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evbetor.app.ui.account.subscribe.SubscribeRecordFragment;
import com.obvevel.app.R;

/**
 * The purchased books' state clicks (a merged listener, by index): 0 the error view's retry loads the first page
 * again, 1 the empty view's action opens the home screen (as the reward records' empty view does).
 */
public final class IndexedAction implements View.OnClickListener {
    private final int index;
    private final SubscribeRecordFragment fragment;

    public IndexedAction(int index, SubscribeRecordFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            fragment.statusHelper.showLoading();
            SubscribeRecordFragment.getViewModel(fragment).loadSubscribeRecords(0);
            return;
        }
        Context context = fragment.requireContext();
        Intent intent = new Intent("elritix.intent.action.NAVIGATION", new Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host)).path("home").build());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
