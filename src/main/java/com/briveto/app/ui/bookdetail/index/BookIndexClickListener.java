/*
 * Handles clicks on the book index screen, choosing the action by the id given at construction and
 * reporting each click to Sensors Data auto-track after the action runs.
 */
package com.briveto.app.ui.bookdetail.index;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.BaseFragment;

public final class BookIndexClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen, 1 goes through launchLoginIfNeeded$default, and any other value reloads
     * the book detail.
     */
    public final int $id;
    public final BookIndexFragment this$0;

    public BookIndexClickListener(BookIndexFragment bookIndexFragment, int id) {
        this.$id = id;
        this.this$0 = bookIndexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.$id;
        if (id == 0) {
            FragmentActivity requireActivity = this.this$0.requireActivity();
            // finishAfterTransition lets an exit transition play before the activity closes.
            ActivityCompat.finishAfterTransition(requireActivity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (id == 1) {
            BookIndexFragment bookIndexFragment = this.this$0;
            BaseFragment.launchLoginIfNeeded$default(bookIndexFragment, 666, null, new BookIndexFragmentSupplier(bookIndexFragment, 4), 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            // Any id other than 0 or 1 lands here and asks the fragment's view model to load the
            // book detail again, passing true.
            this.this$0.getViewModel().loadBookDetail( true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
