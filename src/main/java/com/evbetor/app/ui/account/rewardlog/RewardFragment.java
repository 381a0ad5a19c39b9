/*
 * Shows the reward record list. The first page is requested on attach, before any view exists.
 * Because rewardSubject is a BehaviorSubject, the subscription made in onViewCreated still
 * receives the latest batch, which RewardListConsumer handles on the main thread. A StateHelper
 * over the record_status layout switches between loading, content, error and empty views. Further
 * pages are requested through the adapter's load-more callback.
 */
package com.evbetor.app.ui.account.rewardlog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

import shared.reader.app.base.rx.observer.RewardListConsumer;
import com.evbetor.app.view.StateHelper;

public final class RewardFragment extends AbsRecordFragment {


    /**
     * View lookups by id, filled lazily by findCachedView and emptied when the view is destroyed.
     */
    public HashMap viewCache2;
    public StateHelper stateHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getViewModel().loadRewardRecords(0);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache2;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View findCachedView(int i) {
        if (viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        // On a miss, the id is looked up in the current view and the result is stored; with no
        // view yet, null is returned and nothing is cached.
        View view = (View) this.viewCache2.get(i);
        View findViewById;
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }

            findViewById = view2.findViewById(i);

            this.viewCache2.put(i, findViewById);
            return findViewById;
        } else {
            findViewById = view;
            return findViewById;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops later lookups from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BehaviorSubject<List<AbsRecordViewModel.Record>> rewardSubject = this.getViewModel().rewardSubject;
        // No error handler is given, so an error from the subject would go to RxJava's global
        // handler; the disposable joins the fragment's set.
        Disposable disposable = rewardSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(new RewardListConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        getDisposables().add(disposable);
        // findCachedView needs getView(), which is already set by the time onViewCreated runs.
        StatusLayout statusLayout = (StatusLayout) this.findCachedView(R.id.record_status);
        StateHelper helper = new StateHelper(statusLayout);
        helper.setClickEvent(new RewardClickListener(0, this));
        this.stateHelper = helper;
        String emptyText = this.getString(R.string.view_list_no_data);
        String actionText = this.getString(R.string.book_store_act_text1);
        // The empty view is shown first, with a button that leads home; the retry listener set
        // above reloads from offset 0.
        helper.showEmpty(R.drawable.ic_empty_common, emptyText, actionText, new RewardClickListener(1, this));
    }

    @Override
    public void initViews() {
        BaseQuickAdapter.RequestLoadMoreListener listener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // The adapter's current item count is passed as the next offset.
                getViewModel().loadRewardRecords(getAdapter().getData().size());
            }
        };
        getAdapter().setOnLoadMoreListener(listener, getRecordList());
    }

    @Override
    public BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder> createAdapter() {
        return new RewardAdapter();
    }

    @Override
    public void loadData() {
        stateHelper.showLoading();
    }

    @Override
    public void bindListeners() {
        stateHelper.showContent();
    }

    @Override
    public void observeData() {
        stateHelper.showError();
    }
}
