/*
 * Shows the user's subscription records in a paged list. When the fragment is attached it creates
 * an AbsRecordViewModel and starts a load. Once the view exists, onViewCreated wires a
 * RecyclerView to a SubscribeRecordAdapter and subscribes, on the main thread, to three of the
 * view model's subjects. Tapping a row opens the reader for that record's book; a child-view tap
 * opens the record screen for that book, but only when the record's coin plus premium total is
 * positive. The view's subscriptions sit in the fragment's own CompositeDisposable and end with
 * the view, while the view model's requests are disposed only when the fragment itself is
 * destroyed, so the view model must be set by onAttach before either onViewCreated or onDestroy
 * runs.
 */
package com.evbetor.app.ui.account.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obvevel.app.R;
import com.evbetor.app.ui.account.rewardlog.AbsRecordViewModel;
import com.evbetor.app.ui.account.rewardlog.RecordActivity;
import group.deny.app.widgets.StatusLayout;

import com.briveto.app.ui.reader.ReaderActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AppGlobals;
import com.evbetor.app.view.StateHelper;
import com.elritix.data.network.model.CostBookModel;

import unnamed.IndexedAction;

import app.util6.CommonUtils;

public final class SubscribeRecordFragment extends Fragment {
    /**
     * Final, yet assigned only in the static block at the end of the class, so it is ready before
     * any instance exists.
     */
    public static final String TAG;
    // Left over from the Kotlin companion object; never assigned.
    public static final SubscribeRecordFragment Companion = null;
    /**
     * Created in onViewCreated; the anonymous listeners reach it through getAdapter, which throws
     * while it is still null.
     */
    public SubscribeRecordAdapter adapter;
    /**
     * Holds the three subject subscriptions made for the current view; onDestroyView clears rather
     * than disposes it, so a recreated view can add new subscriptions to the same instance.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Looked up again from the inflated layout each time onViewCreated runs, so it always refers
     * to the current view.
     */
    public RecyclerView recyclerView;
    /**
     * Looked up from the payment_status id on each onViewCreated and wrapped by the StateHelper
     * kept in statusHelper.
     */
    public StatusLayout statusLayout;
    /**
     * Holds the StateHelper built in onViewCreated, after its click event has been set and before
     * the empty state is shown.
     */
    public StateHelper statusHelper;
    /**
     * Replaced by a new instance on every onAttach; onDestroy disposes that instance's
     * CompositeDisposable.
     */
    public AbsRecordViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Throws at once, naming the parameter, if the context is null, before super.onAttach
        // runs.
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Built from the global store, and the first request, loadSubscribeRecords(0), starts
        // here. This happens before onViewCreated has subscribed to any of the view model's
        // subjects.
        AbsRecordViewModel absRecordViewModel = new AbsRecordViewModel(AppGlobals.store);
        this.viewModel = absRecordViewModel;
        if (absRecordViewModel != null) {
            absRecordViewModel.loadSubscribeRecords(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would fail.
        return layoutInflater.inflate(R.layout.payment_frag, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clears this fragment's three view subscriptions; the view model's requests end in onDestroy.
        this.disposables.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // A view model that was never set throws here instead of passing silently.
        AbsRecordViewModel absRecordViewModel = this.viewModel;
        if (absRecordViewModel != null) {
            // Disposed rather than cleared, because this view model is dropped here and the next
            // onAttach builds a new one.
            absRecordViewModel.getCompositeDisposable().dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Both ids must exist in payment_frag; if a lookup returns null, the not-null check throws
        // with the quoted expression as its message.
        View findViewById = view.findViewById(R.id.payment_list);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.payment_list)");
        this.recyclerView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.payment_status);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.payment_status)");
        this.statusLayout = (StatusLayout) findViewById2;
        // A fresh adapter for each view, so rows from an earlier view are not carried over.
        this.adapter = new SubscribeRecordAdapter();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                // Spaces the list by setting bottom offsets only: 2dp under the first row and 8dp
                // under the last, with the default offsets everywhere else.
                recyclerView2.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
                    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                        Intrinsics.checkParameterIsNotNull(rect, "outRect");
                        Intrinsics.checkParameterIsNotNull(state, "state");
                        super.getItemOffsets(rect, view, recyclerView, state);
                        // While no adapter is attached, the offsets keep the values set by
                        // super.getItemOffsets.
                        if (recyclerView.getAdapter() != null) {
                            if (recyclerView.getChildAdapterPosition(view) == 0) {
                                // For the first row, bottom becomes 2dp, converted to pixels for
                                // the current screen density.
                                rect.bottom = CommonUtils.dpToPx(2);
                            }
                            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Runs after the first-row branch, so with a single row, position 0
                            // equals getItemCount() - 1 = 0 and its bottom ends as 8dp. With five
                            // rows, position 4 gets 8dp, position 0 gets 2dp, and positions 1 to 3
                            // keep the default.
                            if (childAdapterPosition == adapter.getItemCount() - 1) {
                                rect.bottom = CommonUtils.dpToPx(8);
                            }
                        }
                    }
                });
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    SubscribeRecordAdapter subscribeRecordAdapter = this.adapter;
                    if (subscribeRecordAdapter != null) {
                        // The adapter is set on the RecyclerView and then bound to it; the
                        // library's load-more handling uses that binding, and the not-full-page
                        // check below needs the adapter to be bound already.
                        recyclerView3.setAdapter(subscribeRecordAdapter);
                        SubscribeRecordAdapter subscribeRecordAdapter2 = this.adapter;
                        if (subscribeRecordAdapter2 != null) {
                            RecyclerView recyclerView4 = this.recyclerView;
                            if (recyclerView4 != null) {
                                subscribeRecordAdapter2.bindToRecyclerView(recyclerView4);
                                SubscribeRecordAdapter subscribeRecordAdapter3 = this.adapter;
                                if (subscribeRecordAdapter3 != null) {
                                    // Order matters: bind, then the check for a list that does not
                                    // fill the page, then setEnableLoadMore(true).
                                    subscribeRecordAdapter3.disableLoadMoreIfNotFullPage();
                                    SubscribeRecordAdapter subscribeRecordAdapter4 = this.adapter;
                                    if (subscribeRecordAdapter4 != null) {
                                        subscribeRecordAdapter4.setEnableLoadMore(true);
                                        RecyclerView recyclerView5 = this.recyclerView;
                                        if (recyclerView5 != null) {
                                            // Row taps are detected through the library's touch
                                            // listener on the RecyclerView rather than through a
                                            // click listener set on the adapter.
                                            recyclerView5.addOnItemTouchListener(new OnItemClickListener() {

                                                @Override // com.chad.library.adapter.base.listener.OnItemClickListener
                                                public void onSimpleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                                    Intrinsics.checkParameterIsNotNull(view, "view");
                                                    SubscribeRecordFragment subscribeRecordFragment = SubscribeRecordFragment.this;
                                                    SubscribeRecordAdapter adapter = SubscribeRecordFragment.getAdapter(subscribeRecordFragment);
                                                    List list = adapter != null ? adapter.getData() : null;
                                                    SubscribeRecordAdapter headerAdapter = SubscribeRecordFragment.getAdapter(SubscribeRecordFragment.this);
                                                    // Adapter positions include header views, so the
                                                    // header count is subtracted to index the data list;
                                                    // with one header, a tap at position 3 reads data
                                                    // index 2.
                                                    CostBookModel subscribeRecord = (CostBookModel) list.get(i - (headerAdapter != null ? Integer.valueOf(headerAdapter.getHeaderLayoutCount()) : null).intValue());
                                                    // Only the book id is taken from the tapped record;
                                                    // it is the sole value passed to the reader.
                                                    int bookId = subscribeRecord.getBookId();
                                                    AbsRecordViewModel viewModel = SubscribeRecordFragment.getViewModel(SubscribeRecordFragment.this);
                                                    if (viewModel != null) {
                                                    }
                                                    // requireContext throws if the fragment is no longer
                                                    // attached, so a tap that arrives after detach fails
                                                    // here instead of starting the reader.
                                                    Context requireContext = SubscribeRecordFragment.this.requireContext();
                                                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                                                    // 8: the last argument falls back to its default
                                                    ReaderActivity.start(requireContext, bookId);
                                                }
                                            });
                                            RecyclerView recyclerView6 = this.recyclerView;
                                            if (recyclerView6 != null) {
                                                // Handles taps on child views inside a row,
                                                // separately from the whole-row taps handled above.
                                                recyclerView6.addOnItemTouchListener(new OnItemChildClickListener() {

                                                    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
                                                    public void onSimpleItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                                        Intrinsics.checkParameterIsNotNull(view, "view");
                                                        // Uses the same header offset as the row click. Both
                                                        // getAdapter calls throw if the adapter field is
                                                        // unset.
                                                        CostBookModel subscribeRecord = SubscribeRecordFragment.getAdapter(SubscribeRecordFragment.this).getData().get(i - SubscribeRecordFragment.getAdapter(SubscribeRecordFragment.this).getHeaderLayoutCount());
                                                        int bookId = subscribeRecord.getBookId();
                                                        // Opens the per-book record screen only when coin +
                                                        // premium is above zero. Coin 0 and premium 0 give
                                                        // 0, so the tap does nothing; coin 5 and premium 0
                                                        // give 5, so the screen opens.
                                                        if (subscribeRecord.getCoin() + subscribeRecord.getPremium() > 0) {
                                                            Context requireContext = SubscribeRecordFragment.this.requireContext();
                                                            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                                                            // The book id travels as a string extra under
                                                            // "bookId", and the int extra "recordType" is set to
                                                            // 3.
                                                            String valueOf = String.valueOf(bookId);
                                                            Intrinsics.checkParameterIsNotNull(valueOf, "bookId");
                                                            Intent intent = new Intent(requireContext, RecordActivity.class);
                                                            intent.putExtra("recordType", 3);
                                                            intent.putExtra("bookId", valueOf);
                                                            // Started from the fragment's context with no extra
                                                            // intent flags.
                                                            requireContext.startActivity(intent);
                                                        }
                                                    }
                                                });
                                                SubscribeRecordAdapter subscribeRecordAdapter5 = this.adapter;
                                                if (subscribeRecordAdapter5 != null) {
                                                    // Receives the fragment itself and is registered
                                                    // together with the RecyclerView the adapter was
                                                    // bound to above.
                                                    LoadMoreListener loadMoreListener = new LoadMoreListener(this);
                                                    RecyclerView recyclerView7 = this.recyclerView;
                                                    if (recyclerView7 != null) {
                                                        subscribeRecordAdapter5.setOnLoadMoreListener(loadMoreListener, recyclerView7);
                                                        StatusLayout newStatusLayout = this.statusLayout;
                                                        if (newStatusLayout != null) {
                                                            // The StateHelper wraps the status layout, and its
                                                            // click event is an IndexedAction with index 0 on
                                                            // this fragment.
                                                            StateHelper stateHelper = new StateHelper(newStatusLayout);
                                                            stateHelper.setClickEvent(new IndexedAction(0, this));
                                                            this.statusHelper = stateHelper;
                                                            // The empty state is shown at once, before any
                                                            // records arrive. Its message and action text come
                                                            // from string resources, and its action is an
                                                            // IndexedAction with index 1, distinct from the
                                                            // index-0 click event set above.
                                                            String string = getString(R.string.view_list_no_data);
                                                            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.view_list_no_data)");
                                                            String string2 = getString(R.string.book_store_act_text1);
                                                            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.book_store_act_text1)");
                                                            stateHelper.showEmpty(R.drawable.ic_empty_common, string, string2, new IndexedAction(1, this));
                                                            AbsRecordViewModel absRecordViewModel = this.viewModel;
                                                            if (absRecordViewModel != null) {
                                                                // Each subject is hidden, so the fragment can only
                                                                // observe and cannot emit into it. Results are
                                                                // observed on the main thread because the consumers
                                                                // change views. With ON_ERROR_MISSING, an error that
                                                                // reaches a subject goes to RxJavaPlugins as an
                                                                // OnErrorNotImplementedException and is not handled
                                                                // here.
                                                                Disposable subscribe = absRecordViewModel.subscribeSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(new RecordsConsumer<>(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                                                Intrinsics.checkExpressionValueIsNotNull(subscribe, "mViewModel.getCostBookSu\u2026Data(subscribeRecords) })");
                                                                AbsRecordViewModel absRecordViewModel2 = this.viewModel;
                                                                if (absRecordViewModel2 != null) {
                                                                    // Page-state changes from the view model go to
                                                                    // PageStateConsumer, which is built with this
                                                                    // fragment.
                                                                    Disposable subscribe2 = absRecordViewModel2.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(new PageStateConsumer<>(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                                                    Intrinsics.checkExpressionValueIsNotNull(subscribe2, "mViewModel.getPageStatus\u2026tatusChange(pageState) })");
                                                                    AbsRecordViewModel absRecordViewModel3 = this.viewModel;
                                                                    if (absRecordViewModel3 != null) {
                                                                        // Values from errorSubject go to ToastConsumer,
                                                                        // built with this fragment, on the main thread.
                                                                        Disposable subscribe3 = absRecordViewModel3.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastConsumer<>(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                                                        Intrinsics.checkExpressionValueIsNotNull(subscribe3, "mViewModel.getMsgSubject\u2026.showToast(context, s) })");
                                                                        // All three subscriptions are added only after each
                                                                        // has been created; onDestroyView clears them
                                                                        // together.
                                                                        this.disposables.add(subscribe);
                                                                        this.disposables.add(subscribe2);
                                                                        this.disposables.add(subscribe3);
                                                                        // The normal exit. Every else branch below throws
                                                                        // UninitializedPropertyAccessException, naming the
                                                                        // field that was found null.
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("mStatusLayout");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
    }

    /**
     * A static accessor for the anonymous listeners. It throws
     * UninitializedPropertyAccessException instead of returning null when onViewCreated has not
     * yet set the adapter.
     */
    public static final SubscribeRecordAdapter getAdapter(SubscribeRecordFragment fragment) {
        SubscribeRecordAdapter subscribeRecordAdapter = fragment.adapter;
        if (subscribeRecordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        return subscribeRecordAdapter;
    }

    /**
     * A static accessor for the view model set in onAttach; it throws instead of returning null
     * when that field is unset.
     */
    public static final AbsRecordViewModel getViewModel(SubscribeRecordFragment fragment) {
        AbsRecordViewModel absRecordViewModel = fragment.viewModel;
        if (absRecordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return absRecordViewModel;
    }

    static {
        // TAG is the fully qualified class name,
        // "com.evbetor.app.ui.account.subscribe.SubscribeRecordFragment". It is unique per class,
        // which makes it usable as a fragment tag.
        String name = SubscribeRecordFragment.class.getName();
        // Fails fast with the quoted expression as its message if the class name comes back null,
        // so TAG is never null.
        Intrinsics.checkExpressionValueIsNotNull(name, "SubscribeRecordFragment::class.java.name");
        TAG = name;
    }
}
