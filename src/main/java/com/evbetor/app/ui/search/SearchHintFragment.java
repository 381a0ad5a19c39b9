/*
 * Shows the hint page of the search screen: search history chips, hot keyword chips, and two book
 * grids, one for recommendations and one for hot books. It shows an error page if loading fails
 * before any list has loaded. The view is inflated once and reused across view recreation. The
 * view model and disposables are created in onCreate. onResume starts loading and subscribes the
 * view model's history, recommend, hotRecommend, hotKeywords and errors streams on the main
 * thread, and onPause clears all of them. Taps on a history entry or hot keyword are sent as
 * SearchActivity.HistoryEvent, and onHistoryEvent in SearchActivity then fills the input with the
 * keyword.
 */
package com.evbetor.app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;
import com.evbetor.app.widget.NewStatusLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.CommonUtils;
import environment.AppEnvironment;
import model.Achievement;
import model.SearchErrorResponse;
import search.HotRecommendTouchListener;
import search.RecommendItemDecoration;
import search.RecommendTouchListener;
import search.SearchHintViewModel;
import status.StateHelper;
import utils.AppUtils;

import elritix.io.component.widget.FlowLayout;
import elritix.io.component.widget.GridSpacingItemDecoration;

public class SearchHintFragment extends Fragment {

    /**
     * The activity uses this tag to find the fragment and attach it again instead of creating a
     * second one.
     */
    public static final String TAG = SearchHintFragment.class.getName();
    @BindView(R.id.search_hint_history)
    public View mHistoryArea;
    @BindView(R.id.search_history_container)
    public FlowLayout mHistoryContainer;
    @BindView(R.id.search_hint_recommend_list)
    public RecyclerView mRecommendList;
    @BindView(R.id.search_hint_recommends_list)
    public RecyclerView mRecommendHotList;
    @BindView(R.id.tv_hot_search)
    public TextView mTVHostSearch;
    @BindView(R.id.tv_recommend_like)
    public TextView mTVRecommedlike;
    @BindView(R.id.state_view)
    public NewStatusLayout mStatusLayout;
    @BindView(R.id.search_hint_hot_container)
    public FlowLayout mHotContainer;

    public SearchHintViewModel viewModel;
    public SearchRecommendAdapter recommendAdapter;
    public SearchHotRecommendAdapter hotAdapter;
    public StateHelper statusController;
    public CompositeDisposable disposables;
    /**
     * Set once the recommend or hot list has loaded. onLoadError uses them to choose between the
     * error page and the content.
     */
    public boolean hasRecommend = false;
    public boolean hasHot = false;

    /**
     * Cached so onCreateView inflates and wires the views only on its first call and returns the
     * same tree afterwards.
     */
    public View rootView;

    /**
     * Mirrors the hot keyword chips in the same order, so a chip's position indexes its keyword.
     */
    public List<String> keywords = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cqsc_search_hint_frag, container, false);
            ButterKnife.bind(this, rootView);
            // Both book grids use two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
            mRecommendList.setLayoutManager(layoutManager);
            recommendAdapter = new SearchRecommendAdapter();
            // These spacings are converted from dp to pixels. The hot list builder values below
            // are passed as plain numbers without dpToPx.
            float verticalSpace = CommonUtils.dpToPx(20.0F);
            float horizontalSpace = CommonUtils.dpToPx(10.0F);
            float topMargin = CommonUtils.dpToPx(16.0F);
            mRecommendList.addItemDecoration(new RecommendItemDecoration(this,verticalSpace, horizontalSpace, topMargin));
            mRecommendList.setAdapter(recommendAdapter);

            GridLayoutManager layoutManager1 = new GridLayoutManager(requireContext(), 2);
            mRecommendHotList.setLayoutManager(layoutManager1);
            GridSpacingItemDecoration.Builder spacingBuilder = new GridSpacingItemDecoration.Builder();
            spacingBuilder.edgeSpacing = 16;
            spacingBuilder.horizontalSpacing = 10;
            spacingBuilder.verticalSpacing = 20;
            mRecommendHotList.addItemDecoration(spacingBuilder.build());
            hotAdapter = new SearchHotRecommendAdapter();
            mRecommendHotList.setAdapter(hotAdapter);

            statusController = new StateHelper(mStatusLayout);
            // Retry shows the loading state and calls load again. The results come back through
            // the subscriptions made in onResume.
            statusController.setRetryListener(v -> {
                statusController.showLoading();
                viewModel.load();
            });
            statusController.setEmptyView(R.drawable.ic_empty_common, getString(R.string.view_list_no_data),getString(R.string.book_store_act_text1), v -> getActivity().onBackPressed());

            mRecommendList.addOnItemTouchListener(new RecommendTouchListener(this));
            mRecommendHotList.addOnItemTouchListener(new HotRecommendTouchListener(this));

            // p is the tapped chip's position in mHotContainer, which matches its index in
            // keywords because both are rebuilt together in onResume.
            mHotContainer.setItemClickListener((parent, child, p) -> {
                String keyword = keywords.get(p);
                AppUtils.getBus().c(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword));
            });
        }
        return rootView;
    }


    /**
     * Uses clear rather than dispose, so the same container can accept new subscriptions on the
     * next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        viewModel.disposables.clear();
    }

    @Override
    public void onResume() {
        // Each stream is wrapped with hide() and observed on the main thread. With
        // ON_ERROR_MISSING, an error terminating a stream is not handled here and goes to the
        // RxJava global error handler.
        super.onResume();
        viewModel.load();
        Disposable disposable = viewModel.history.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderHistory, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Disposable disposable2 = viewModel.recommend.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecommendLoaded, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        Disposable disposable3 = viewModel.hotRecommend.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHotLoaded, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        Disposable disposable4 = viewModel.hotKeywords.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(hotKeywords -> {
            // The list is replaced and the chips are rebuilt on each emission, so positions stay
            // aligned.
            this.keywords.clear();
            this.keywords.addAll(hotKeywords);
            // One chip per keyword, in list order, so a tapped chip's position indexes keywords.
            mHotContainer.removeAllViews();
            for (String keyword : hotKeywords) {
                View item = View.inflate(getContext(), R.layout.item_hot_search, null);
                ((TextView) item.findViewById(R.id.item_hot_word)).setText(keyword);
                mHotContainer.addView(item);
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        disposables.add(disposable);
        disposables.add(disposable3);
        disposables.add(disposable2);
        disposables.add(disposable4);

        Disposable disposable5 = viewModel.errors.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadError, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(disposable5);

        // Completable.fromAction runs the connectivity check as soon as it is subscribed, on the
        // calling thread. The delay postpones only the completion signal. When offline, the error
        // page and a toast are shown.
        Disposable disposable6 = Completable.fromAction(() -> {
            if(!CommonUtils.isNetworkAvailable(requireContext())){
                if(statusController != null){
                    statusController.showError();
                    AppUtils.showToast(requireContext(),getString(R.string.error_hint_text_network));
                }
            }
        }).delay(100, TimeUnit.MILLISECONDS).subscribe();
        disposables.add(disposable6);

    }


    /**
     * Marks the recommend list as loaded, so later errors keep the content visible. It shows the
     * content, sets the section title, stores result on the adapter, and replaces the adapter's
     * data with result.books.
     */
    public void onRecommendLoaded(Achievement result) throws Exception {
        hasRecommend = true;
        statusController.showContent();
        mTVRecommedlike.setText(new StringBuilder("").append(result.title).toString());
        recommendAdapter.result = result;
        recommendAdapter.setNewData(result.books);
    }

    public void onHotLoaded(Achievement result) throws Exception {
        hasHot = true;
        statusController.showContent();
        mTVHostSearch.setText(new StringBuilder("").append(result.title).toString());
        hotAdapter.result = result;
        hotAdapter.setNewData(result.books);
    }

    /**
     * The message is always shown as a toast. The error page replaces the content only if neither
     * list has loaded. For example, if the recommend list loaded and the hot list failed, the
     * content stays.
     */
    public void onLoadError(SearchErrorResponse errorResponse) throws Exception {
        AppUtils.showToast(requireContext(),errorResponse.message);
        if(!hasRecommend && !hasHot){
            statusController.showError();
        }else{
            statusController.showContent();
        }
    }


    /**
     * Rebuilds the history area from scratch. An empty list hides the area. Otherwise each entry
     * gets a tap handler that sends its keyword as a HistoryEvent and a close button that deletes
     * it through the view model. A final item after the entries clears all history.
     */
    public final void renderHistory(final List<String> histories) {
        mHistoryContainer.removeAllViews();
        if (histories.isEmpty()) {
            mHistoryArea.setVisibility(View.GONE);
        } else {
            mHistoryArea.setVisibility(View.VISIBLE);
            for (int i = 0; i < histories.size(); i++) {
                String name = histories.get(i);
                View item = View.inflate(getContext(), R.layout.item_search, null);
                ((TextView) item.findViewById(R.id.tv_hint_name)).setText(histories.get(i));
                // The lambdas capture this index and the same histories list, so a tap reads the
                // keyword of the entry it was built for.
                final int finalI = i;
                item.setOnClickListener(v ->
                        AppUtils.getBus().c(SearchActivity.HistoryEvent.EVENT.setKeyword(histories.get(finalI))));
                item.findViewById(R.id.close_view).setOnClickListener(v ->
                        viewModel.deleteHistory(histories.get(finalI)));

                mHistoryContainer.addView(item, FlowLayout.LayoutParams.MATCH_PARENT);
            }
            if (histories.size() > 0) {
                View view = View.inflate(getContext(), R.layout.item_search_end, null);
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants: full width, height of
                // its content.
                view.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -2));
                view.setOnClickListener(v -> viewModel.clearHistory());
                mHistoryContainer.addView(view, FlowLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Runs once per fragment instance, before onCreateView and onResume use these fields, so they
     * survive view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        viewModel = new SearchHintViewModel(AppEnvironment.searchRepository(),AppEnvironment.bookRepository());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container. Without this, adding it to a new
        // container would fail because a view can have only one parent.
        ViewParent parent = rootView.getParent();
        if (parent != null) ((ViewGroup) parent).removeView(rootView);
    }
}
