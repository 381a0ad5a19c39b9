/*
 * Shows one book's chapter catalog with a download control whose state comes from a bound download
 * service. onAttach builds the BookIndexViewModel for the book id taken from the arguments and
 * starts its repository streams, whose disposables the view model keeps. onViewCreated binds to
 * BookDownloadService, looks up the views, installs the adapter and listeners, and subscribes to
 * the view model's catalog, subscribed, book and cached-chapter streams on the main thread,
 * keeping those disposables in `disposables`. The service connection stores the binder and
 * registers downloadListener for bookId, and its callbacks redraw the download label and progress
 * bar. onDestroyView clears the fragment's streams and unbinds, while onDestroy releases the view
 * model's streams and removes the listener.
 */
package com.evbetor.app.ui.bookdetail.index;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvevel.app.R;
import com.evbetor.app.BaseFragment;
import com.evbetor.app.service.BookDownloadService;

import core.data.domain.model.Book;
import core.data.domain.model.Chapter;
import core.reader.app.injection.RepositoryProvider;
import core.reader.app.ui.BaseViewModel;
import core.reader.app.ui.bookdetail.index.BookIndexAdapter;
import core.reader.app.ui.bookdetail.index.BookIndexItemClickListener;
import core.reader.app.ui.bookdetail.index.BookIndexViewModel;
import core.reader.app.ui.bookdetail.index.BookInfoConsumer;
import core.reader.app.ui.bookdetail.index.BookLoader;
import core.reader.app.ui.bookdetail.index.CachedChapterIdsConsumer;
import core.reader.app.ui.bookdetail.index.CachedChapterIdsUpdater;
import core.reader.app.ui.bookdetail.index.CatalogConsumer;
import core.reader.app.ui.bookdetail.index.CatalogFilter;
import core.reader.app.ui.bookdetail.index.CatalogLoader;
import core.reader.app.ui.bookdetail.index.DownloadClickConsumer;
import core.reader.app.ui.bookdetail.index.IndexScrollListener;
import core.reader.app.ui.bookdetail.index.NavigationClickListener;
import core.reader.app.ui.bookdetail.index.RefreshConsumer;
import core.reader.app.ui.bookdetail.index.SortClickConsumer;
import core.reader.app.ui.bookdetail.index.SubscribedConsumer;
import core.reader.app.ui.bookdetail.index.SubscriptionConsumer;
import core.reader.app.ui.bookdetail.index.SubscriptionReloader;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

import kotlin.collections.EmptySet;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import s0.j.a.e.e.m.u.b;

import unnamed.CatalogUpdateConsumer;
import unnamed.DownloadDialogListener;
import com.jakewharton.rxbinding3.view.RxView;

public final class  BookIndexFragment extends BaseFragment {
    /**
     * The view fields below stay null until onViewCreated looks them up, so touching one earlier
     * hits one of the uninitialized-property throws used throughout this class.
     */
    public Toolbar       toolbar;
    public SwipeRefreshLayout refreshLayout;
    public ListView      listView;
    public View          downloadView;
    public TextView      downloadText;
    public TextView      bookNameView;
    public TextView      categoryView;
    public TextView      chaptersView;
    public View          sortView;
    public TextView      sortText;
    public ImageView     sortImage;
    public ProgressBar   downloadProgress;
    /**
     * Created with an empty chapter list in onViewCreated; getAdapter throws instead of returning
     * null while it is unset.
     */
    public BookIndexAdapter      adapter;
    /**
     * -1 marks "no arguments were given". If arguments exist but lack "book_id", onAttach stores 1
     * instead. The view model is built with whatever value is here, and onResume skips the book
     * reload only for -1.
     */
    public int                  bookId = -1;
    public Book               bookInfo;
    /**
     * Assigned in onAttach; onViewCreated, onResume and onDestroyView all require it and throw if
     * it is still null, so onAttach must run first.
     */
    public BookIndexViewModel   viewModel;
    /**
     * Null until onServiceConnected casts and stores the service's binder. Binding is
     * asynchronous, so it is still null for the rest of onViewCreated after bindService returns.
     */
    public BookDownloadService.DownloadBinder binder;
    public boolean              bound;
    /**
     * Holds only the streams tied to the current view hierarchy (refresh, catalog, subscribed,
     * book, cached ids); onDestroyView clears it so a recreated view subscribes afresh without
     * doubling the old subscriptions.
     */
    public final CompositeDisposable                                     disposables  = new CompositeDisposable();

    /**
     * Left empty; view-level cleanup is done in onDestroyView instead.
     */
    @Override
    public void onViewDestroyed() {
    }

    /**
     * Runs after onDestroyView, so at this point only the view model's streams and the download
     * listener registration remain to be released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's subscriptions hold the streams started in onAttach and in every
        // onResume; releasing them here ends all of them together.
        BaseViewModel vm = this.viewModel;
        if (vm != null) {
            vm.subscriptions.e();
        }
        // When the service never connected the binder is still null and no listener was ever
        // added, so removal is skipped.
        BookDownloadService.DownloadBinder binder = this.binder;
        if (binder != null) {
            if (binder != null) {
                BookDownloadService.DownloadListener listener = this.downloadListener;
                if (listener != null) {
                    if (binder != null) {
                        // Unregistering for this bookId stops the service from calling
                        // downloadListener, which reaches into this fragment's views, after the
                        // fragment is gone.
                        binder.removeListener(this.bookId, listener);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinder");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinder");
                throw null;
            }
        }
    }

    /**
     * Builds the view model and starts its long-lived streams here rather than in onViewCreated,
     * so they survive view destruction and recreation while the fragment stays attached.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        if (context != null) {
            super.onAttach(context);
            // With no arguments bookId stays at its -1 default; with arguments but no "book_id"
            // key the fallback is 1, e.g. an empty Bundle gives bookId 1.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.bookId = arguments.getInt("book_id", 1);
            }
            // The view model gets the book id plus the book and user repositories from
            // RepositoryProvider; every stream below reads mBookId and the repositories back from
            // it.
            BookIndexViewModel mId = new BookIndexViewModel(this.bookId, RepositoryProvider.provideBookRepository(), RepositoryProvider.provideUserRepository());
            this.viewModel = mId;
            if (mId != null) {
                // The user repository's subscription stream passes SubscriptionConsumer first and
                // then SubscriptionReloader, both bound to the same view model.
                Flowable subscription = mId.mUserRepository.observeSubscription();
                io.reactivex.functions.Consumer<Object> emptyConsumer = Functions.d;
                n1.b.c0.a emptyAction = Functions.c;
                Flowable subscriptionSteps = subscription.d(new SubscriptionConsumer(mId), emptyConsumer, emptyAction, emptyAction);
                io.reactivex.disposables.Disposable subscriptionDisposable = subscriptionSteps.d(new SubscriptionReloader(mId), emptyConsumer, emptyAction, emptyAction).j();
                Intrinsics.checkExpressionValueIsNotNull(subscriptionDisposable, "disposable");
                // These streams are held by the view model, not by this fragment's disposables
                // field. onDestroy passes the view model's subscriptions to e(), after
                // onDestroyView has cleared the fragment's own disposables.
                mId.addDisposable(subscriptionDisposable);
                // Catalog loading for mBookId goes through CatalogLoader; the resulting disposable
                // is handed to the view model rather than to this fragment.
                io.reactivex.disposables.Disposable catalogDisposable = b.Z(mId.mBookRepository, mId.mBookId, false, 2, null).i(new CatalogLoader(mId)).p();
                Intrinsics.checkExpressionValueIsNotNull(catalogDisposable, "disposable");
                mId.addDisposable(catalogDisposable);
                // Cached chapter ids for the book go through CachedChapterIdsUpdater before the
                // empty-set fallback below is attached.
                Flowable cachedChapterIds = mId.mBookRepository.observeCachedChapterIds(mId.mBookId).d(new CachedChapterIdsUpdater(mId), emptyConsumer, emptyAction, emptyAction);
                // an error falls back to an empty set of cached chapters
                EmptySet set = EmptySet.INSTANCE;
                n1.b.d0.b.a.b(set, "item is null");
                io.reactivex.disposables.Disposable cachedDisposable = cachedChapterIds.i(new Functions.i<>(set)).j();
                Intrinsics.checkExpressionValueIsNotNull(cachedDisposable, "disposable");
                mId.addDisposable(cachedDisposable);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Only reached when context is null; the parameter check throws, so nothing after it runs.
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    /**
     * Inflates book_index_frag with attachToRoot false, leaving the fragment manager to add the
     * returned view to the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.book_index_frag, container, false);
        }
        // Only reached for a null inflater; the parameter check throws.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    /**
     * Requires the view model to exist even though it only uses the fragment's own disposables and
     * connection; a missing view model throws before cleanup.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            // clear() disposes the current subscriptions but keeps the CompositeDisposable usable;
            // dispose() would make it discard every later add, so a recreated view's subscriptions
            // would be dropped at once.
            this.disposables.clear();
            // Pairs with the bindService call in onViewCreated; each new view binds again, so each
            // destroyed view must unbind once.
            if (this.connection != null) {
                requireContext().unbindService(this.connection);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    /**
     * Handles the toolbar's home item by forwarding to the activity's back handling, then still
     * lets the superclass see the item and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item != null) {
            if (item.getItemId() == 16908332) {
                requireActivity().onBackPressed();
            }
            return super.onOptionsItemSelected(item);
        }
        Intrinsics.checkNotNullParameter(item, "item");
        throw null;
    }

    /**
     * Starts a fresh book load each time the fragment resumes; the disposable joins the view
     * model's, which onDestroy releases.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no arguments were supplied and bookId kept its -1 default.
        if (this.bookId != -1) {
            BookIndexViewModel mViewModel = this.viewModel;
            if (mViewModel != null) {
                // getBook for mBookId is fed through BookLoader, bound to the same view model
                // whose mBook stream onViewCreated observes.
                io.reactivex.disposables.Disposable bookDisposable = mViewModel.mBookRepository.getBook(mViewModel.mBookId).i(new BookLoader(mViewModel)).p();
                Intrinsics.checkExpressionValueIsNotNull(bookDisposable, "disposable");
                mViewModel.addDisposable(bookDisposable);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    /**
     * Wires the new view: binds the download service, finds the views, installs listeners, and
     * subscribes to the view model's streams. Each missing view or view model fails fast with an
     * uninitialized-property throw.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);

            // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected
            // arrives later on the main thread and only then fills binder.
            Intent intent = new Intent(requireContext(), BookDownloadService.class);
            requireContext().bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

            // Each lookup is checked for null, so a layout that lacks one of these ids fails here
            // instead of at first use.
            View findViewById = view.findViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.toolbar)");
            this.toolbar = (Toolbar) findViewById;

            View findViewById2 = view.findViewById(R.id.book_detail_refresh);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.book_detail_refresh)");
            this.refreshLayout = (SwipeRefreshLayout) findViewById2;

            View findViewById3 = view.findViewById(R.id.book_index_list);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.book_index_list)");
            this.listView = (ListView) findViewById3;

            View findViewById4 = view.findViewById(R.id.book_index_download_view);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.book_index_download_view)");
            this.downloadView = findViewById4;

            View findViewById5 = view.findViewById(R.id.book_index_download);
            Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(R.id.book_index_download)");
            this.downloadText = (TextView) findViewById5;

            View findViewById6 = view.findViewById(R.id.book_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "view.findViewById(R.id.book_name)");
            this.bookNameView = (TextView) findViewById6;

            View findViewById7 = view.findViewById(R.id.book_category);
            Intrinsics.checkExpressionValueIsNotNull(findViewById7, "view.findViewById(R.id.book_category)");
            this.categoryView = (TextView) findViewById7;

            View findViewById8 = view.findViewById(R.id.book_chapters);
            Intrinsics.checkExpressionValueIsNotNull(findViewById8, "view.findViewById(R.id.book_chapters)");
            this.chaptersView = (TextView) findViewById8;

            View findViewById9 = view.findViewById(R.id.sort_view);
            Intrinsics.checkExpressionValueIsNotNull(findViewById9, "view.findViewById(R.id.sort_view)");
            this.sortView = findViewById9;

            View findViewById10 = view.findViewById(R.id.book_sort);
            Intrinsics.checkExpressionValueIsNotNull(findViewById10, "view.findViewById(R.id.book_sort)");
            this.sortText = (TextView) findViewById10;

            View findViewById11 = view.findViewById(R.id.book_sort_img);
            Intrinsics.checkExpressionValueIsNotNull(findViewById11, "view.findViewById(R.id.book_sort_img)");
            this.sortImage = (ImageView) findViewById11;

            View findViewById12 = view.findViewById(R.id.progressbar_download);
            Intrinsics.checkExpressionValueIsNotNull(findViewById12, "view.findViewById(R.id.progressbar_download)");
            this.downloadProgress = (ProgressBar) findViewById12;

            Context requireContext = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            // The adapter starts empty; the list shows nothing until catalog values arrive through
            // the subscription below.
            BookIndexAdapter mAdapter = new BookIndexAdapter(requireContext, new ArrayList<Chapter>());
            this.adapter = mAdapter;
            ListView mListView = this.listView;
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
                Toolbar mToolbar = this.toolbar;
                if (mToolbar != null) {
                    // Sets the back icon and routes its clicks to NavigationClickListener, which
                    // is given this fragment.
                    mToolbar.setNavigationIcon((int) R.drawable.ic_arrow_back_24dp_black);
                    Toolbar mToolbar2 = this.toolbar;
                    if (mToolbar2 != null) {
                        mToolbar2.setNavigationOnClickListener(new NavigationClickListener(this));
                        // getString needs the fragment attached to a context, so the title is only
                        // set while isAdded() is true.
                        if (isAdded()) {
                            Toolbar mToolbar3 = this.toolbar;
                            if (mToolbar3 != null) {
                                mToolbar3.setTitle(b.g2(getString(R.string.catalog)));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                                throw null;
                            }
                        }
                        SwipeRefreshLayout mRefrsh = this.refreshLayout;
                        if (mRefrsh != null) {
                            // Starts with the refresh indicator off; showDownloadDialog reads
                            // isRefreshing() to decide between a hint and the dialog.
                            mRefrsh.setRefreshing(false);
                            View mDownLoad = this.downloadView;
                            if (mDownLoad != null) {
                                // The download control stays disabled until the service connects
                                // and updateDownloadState sees a state other than 1.
                                mDownLoad.setEnabled(false);
                                View mBookChapterSortView = this.sortView;
                                if (mBookChapterSortView != null) {
                                    io.reactivex.functions.Consumer<Object> emptyConsumer = Functions.d;
                                    n1.b.c0.a emptyAction = Functions.c;
                                    // Sort-view clicks are delivered on the main thread to
                                    // SortClickConsumer, which receives this fragment.
                                    RxView.clicks(mBookChapterSortView).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).c(new SortClickConsumer(this), emptyConsumer, emptyAction, emptyAction).m();
                                    View mDownLoad2 = this.downloadView;
                                    if (mDownLoad2 != null) {
                                        // Download-view clicks are delivered on the main thread to
                                        // DownloadClickConsumer, which receives this fragment.
                                        RxView.clicks(mDownLoad2).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).n(new DownloadClickConsumer(this), Functions.e_3, Functions.c, Functions.d);
                                        ListView mListView2 = this.listView;
                                        if (mListView2 != null) {
                                            // Scroll events go to IndexScrollListener, which is
                                            // given this fragment.
                                            mListView2.setOnScrollListener(new IndexScrollListener(this));
                                            SwipeRefreshLayout mRefrsh2 = this.refreshLayout;
                                            if (mRefrsh2 != null) {
                                                io.reactivex.Observable refreshes = new s0.k.a.b.a(mRefrsh2);
                                                // Refresh emissions built over mRefrsh2 are handled
                                                // by RefreshConsumer; keeping the disposable in
                                                // disposables ends this subscription in
                                                // onDestroyView.
                                                io.reactivex.disposables.Disposable refreshDisposable = refreshes.c(new RefreshConsumer(this), emptyConsumer, emptyAction, emptyAction).m();
                                                Intrinsics.checkExpressionValueIsNotNull(refreshDisposable, "mRefrsh.refreshes()\n    \u2026             .subscribe()");
                                                this.disposables.d(refreshDisposable);
                                                BookIndexViewModel mViewModel = this.viewModel;
                                                if (mViewModel != null) {
                                                    // hide() stops downstream code from reaching the
                                                    // view model's own source object, and observeOn
                                                    // moves every catalog value to the main thread
                                                    // before any consumer touches the views.
                                                    io.reactivex.Observable catalog = mViewModel.mCatalog.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                                    CatalogUpdateConsumer catalogUpdate = new CatalogUpdateConsumer(0, this);
                                                    // Each catalog value passes CatalogUpdateConsumer
                                                    // with tag 0, then with tag 1, then CatalogFilter,
                                                    // before CatalogConsumer; the two tags select
                                                    // different handling inside the same consumer class.
                                                    io.reactivex.disposables.Disposable catalogDisposable = catalog.c(catalogUpdate, emptyConsumer, emptyAction, emptyAction).c(new CatalogUpdateConsumer(1, this), emptyConsumer, emptyAction, emptyAction).j(CatalogFilter.INSTANCE).n(new CatalogConsumer(this), Functions.e_3, emptyAction, emptyConsumer);
                                                    this.disposables.add(catalogDisposable);
                                                    BookIndexViewModel mViewModel2 = this.viewModel;
                                                    if (mViewModel2 != null) {
                                                        // Subscribed state is observed on the main thread
                                                        // and handled by SubscribedConsumer, again tied to
                                                        // this view's lifetime through disposables.
                                                        io.reactivex.Observable subscribed = mViewModel2.mSubscribed.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                                        io.reactivex.disposables.Disposable subscribedDisposable = subscribed.c(new SubscribedConsumer(this), emptyConsumer, emptyAction, emptyAction).m();
                                                        this.disposables.add(subscribedDisposable);
                                                        BookIndexViewModel mViewModel3 = this.viewModel;
                                                        if (mViewModel3 != null) {
                                                            // Book values, including each reload started by
                                                            // onResume, reach BookInfoConsumer on the main
                                                            // thread.
                                                            io.reactivex.Observable mBook = mViewModel3.mBook.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                                            io.reactivex.disposables.Disposable bookDisposable = mBook.c(new BookInfoConsumer(this), emptyConsumer, emptyAction, emptyAction).m();
                                                            this.disposables.add(bookDisposable);
                                                            BookIndexViewModel mViewModel4 = this.viewModel;
                                                            if (mViewModel4 != null) {
                                                                // Cached chapter id sets, including the empty-set
                                                                // fallback set up in onAttach, reach
                                                                // CachedChapterIdsConsumer on the main thread.
                                                                io.reactivex.Observable cachedChapterIds = mViewModel4.mCachedChapterIds.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                                                                io.reactivex.disposables.Disposable cachedDisposable = cachedChapterIds.c(new CachedChapterIdsConsumer(this), emptyConsumer, emptyAction, emptyAction).m();
                                                                this.disposables.add(cachedDisposable);
                                                                ListView mListView3 = this.listView;
                                                                if (mListView3 != null) {
                                                                    // Item clicks are handled by
                                                                    // BookIndexItemClickListener, which is given this
                                                                    // fragment.
                                                                    mListView3.setOnItemClickListener(new BookIndexItemClickListener(this));
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("mListView");
                                                                throw null;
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
                                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mRefrsh");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mListView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mDownLoad");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBookChapterSortView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mDownLoad");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRefrsh");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mListView");
            throw null;
        }
        // Only reached for a null view; the parameter check throws.
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    /**
     * Redraws the download control from the binder's state for bookId, and is called from
     * onServiceConnected and onStateChanged. It does nothing while the fragment is detached, and
     * it throws if called while attached but before a binder is stored.
     */
    public static final void updateDownloadState(BookIndexFragment bookIndexFragment) {
        if (bookIndexFragment.isAdded()) {
            BookDownloadService.DownloadBinder binder = bookIndexFragment.binder;
            if (binder != null) {
                // State 1 disables the control and shows the downloading label; every other value,
                // for example 2 or 3, re-enables it with the download label and hides the progress
                // bar.
                if (binder.getState(bookIndexFragment.bookId) == 1) {
                    View view = bookIndexFragment.downloadView;
                    if (view != null) {
                        view.setEnabled(false);
                        TextView textView2 = bookIndexFragment.downloadText;
                        if (textView2 != null) {
                            String string = bookIndexFragment.getString(R.string.downloading);
                            textView2.setText(b.g2(string));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mDownLoad");
                    throw null;
                }
                View view2 = bookIndexFragment.downloadView;
                if (view2 != null) {
                    view2.setEnabled(true);
                    TextView textView3 = bookIndexFragment.downloadText;
                    if (textView3 != null) {
                        String string2 = bookIndexFragment.getString(R.string.download);
                        textView3.setText(b.g2(string2));
                        ProgressBar progressBar = bookIndexFragment.downloadProgress;
                        if (progressBar != null) {
                            // Visibility 4 hides the bar while keeping its layout space, so the
                            // surrounding views do not shift.
                            progressBar.setVisibility(4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownLoad");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinder");
                throw null;
            }
        }
    }

    /**
     * Called with the fragment; while the catalog is still refreshing it shows the
     * directory-loading hint through b.B1 instead of offering a download.
     */
    public static final void showDownloadDialog(BookIndexFragment bookIndexFragment) {
        if (bookIndexFragment.isAdded()) {
            SwipeRefreshLayout swipeRefreshLayout = bookIndexFragment.refreshLayout;
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    b.B1(bookIndexFragment.requireContext(), bookIndexFragment.getString(R.string.hint_directory_loading));
                } else {
                    // Three buttons: cancel has a null listener, so it only dismisses; the
                    // negative and positive buttons use DownloadDialogListener with tags 0 and 1
                    // to pick between the two download choices.
                    Dialog creart = new AlertDialog.Builder(bookIndexFragment.requireContext()).setTitle(b.g2(bookIndexFragment.getString(R.string.hint_text))).setMessage(b.g2(bookIndexFragment.getString(R.string.dialog_download_hint))).setNeutralButton(b.g2(bookIndexFragment.getString(R.string.cancel)), null).setNegativeButton(b.g2(bookIndexFragment.getString(R.string.dialog_button_download_lite)), new DownloadDialogListener(0, bookIndexFragment)).setPositiveButton(b.g2(bookIndexFragment.getString(R.string.download)), new DownloadDialogListener(1, bookIndexFragment)).create();
                    Intrinsics.checkExpressionValueIsNotNull(creart, "AlertDialog.Builder(requ\u2026                .create()");
                    creart.show();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRefrsh");
                throw null;
            }
        }
    }

    /**
     * Gives code outside this class the adapter, throwing instead of returning null while
     * onViewCreated has not yet run.
     */
    public static final BookIndexAdapter getAdapter(BookIndexFragment bookIndexFragment) {
        BookIndexAdapter adapter = bookIndexFragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Returns the stored binder or throws; callers therefore need onServiceConnected to have run
     * first.
     */
    public static final BookDownloadService.DownloadBinder getBinder(BookIndexFragment bookIndexFragment) {
        BookDownloadService.DownloadBinder binder = bookIndexFragment.binder;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinder");
            throw null;
        }
        return binder;
    }

    /**
     * Returns the refresh layout or throws if onViewCreated has not filled it yet.
     */
    public static final SwipeRefreshLayout getRefreshLayout(BookIndexFragment bookIndexFragment) {
        SwipeRefreshLayout refreshLayout = bookIndexFragment.refreshLayout;
        if (refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRefrsh");
            throw null;
        }
        return refreshLayout;
    }

    /**
     * Bridges the bound service and this fragment: a connect stores the binder and registers
     * downloadListener, and a disconnect unregisters it.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(@NonNull ComponentName componentName) {
            if (componentName != null) {
                // Because getBinder throws rather than returning null, this path requires that
                // onServiceConnected has already stored a binder.
                if (BookIndexFragment.getBinder(BookIndexFragment.this) != null) {
                    BookDownloadService.DownloadBinder binder = BookIndexFragment.getBinder(BookIndexFragment.this);
                    BookIndexFragment bookIndexFragment = BookIndexFragment.this;
                    // Removes the listener for the same bookId it was added under, so the key must
                    // not change between connect and disconnect.
                    binder.removeListener(bookIndexFragment.bookId, bookIndexFragment.downloadListener);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullParameter(componentName, "name");
            throw null;
        }

        // Both arguments are checked for null first; a null name or service throws before anything
        // is stored.
        @Override
        public void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder iBinder) {
            if (componentName == null) {
                Intrinsics.checkNotNullParameter(componentName, "name");
                throw null;
            } else if (iBinder != null) {
                // Starting the service as well as binding it means it keeps running after
                // onDestroyView unbinds, as long as it stays started.
                BookIndexFragment.this.requireContext().startService(new Intent(BookIndexFragment.this.requireContext(), BookDownloadService.class));
                BookIndexFragment bookIndexFragment = BookIndexFragment.this;
                // The cast requires the service to hand back its DownloadBinder; any other IBinder
                // throws ClassCastException here.
                bookIndexFragment.binder = (BookDownloadService.DownloadBinder) iBinder;
                BookDownloadService.DownloadBinder binder = BookIndexFragment.getBinder(bookIndexFragment);
                BookIndexFragment bookIndexFragment2 = BookIndexFragment.this;
                // Registration is keyed by bookId, so only this book's download events reach the
                // listener.
                binder.addListener(bookIndexFragment2.bookId, bookIndexFragment2.downloadListener);
                // Draws the current state at once rather than waiting for the first state change.
                if (BookIndexFragment.this.isAdded()) {
                    BookIndexFragment.updateDownloadState(BookIndexFragment.this);
                }
            } else {
                Intrinsics.checkNotNullParameter(iBinder, "service");
                throw null;
            }
        }
    };
    public final BookDownloadService.DownloadListener downloadListener = new BookDownloadService.DownloadListener() {
        // The bookId passed in is not compared; the control is always redrawn for the fragment's
        // own bookId.
        @Override
        public void onStateChanged(int bookId) {
            if (BookIndexFragment.this.isAdded()) {
                BookIndexFragment.updateDownloadState(BookIndexFragment.this);
            }
        }

        // Ignores calls while detached, since getString and the views need an attached fragment.
        // progress is used only while the state is 1.
        @Override
        public void onProgress(int progress, int total) {
            if (BookIndexFragment.this.isAdded()) {
                BookIndexFragment bookIndexFragment = BookIndexFragment.this;
                if (bookIndexFragment.isAdded()) {
                    BookDownloadService.DownloadBinder binder = bookIndexFragment.binder;
                    if (binder != null) {
                        // state 1: downloading, 2: complete, 3: not downloading
                        int state = binder.getState(bookIndexFragment.bookId);
                        // The bar's maximum is total - 1, so with total 10 the max is 9 and
                        // progress values 0 through 9 span the whole bar.
                        int i = total - 1;
                        ProgressBar progressBar = bookIndexFragment.downloadProgress;
                        if (progressBar != null) {
                            progressBar.setMax(i);
                            ProgressBar progressBar2 = bookIndexFragment.downloadProgress;
                            if (progressBar2 != null) {
                                // The bar is made visible before the state is checked; a state
                                // other than 1, 2 or 3 returns here and leaves it shown.
                                progressBar2.setVisibility(0);
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            return;
                                        }
                                        // State 3 hides the bar again and restores the download
                                        // label with the #FFFFFF text color.
                                        ProgressBar progressBar3 = bookIndexFragment.downloadProgress;
                                        if (progressBar3 != null) {
                                            progressBar3.setVisibility(4);
                                            TextView textView = bookIndexFragment.downloadText;
                                            if (textView != null) {
                                                String string = bookIndexFragment.getString(R.string.download);
                                                textView.setText(b.g2(string));
                                                TextView textView2 = bookIndexFragment.downloadText;
                                                if (textView2 != null) {
                                                    textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                                        throw null;
                                    }
                                    // State 2 fills the bar to its maximum (i), shows the
                                    // completed label and turns off text clicks before hiding the
                                    // bar.
                                    ProgressBar progressBar4 = bookIndexFragment.downloadProgress;
                                    if (progressBar4 != null) {
                                        progressBar4.setProgress(i);
                                        TextView textView3 = bookIndexFragment.downloadText;
                                        if (textView3 != null) {
                                            String string2 = bookIndexFragment.getString(R.string.download_complete);
                                            textView3.setText(b.g2(string2));
                                            TextView textView4 = bookIndexFragment.downloadText;
                                            if (textView4 != null) {
                                                textView4.setTextColor(Color.parseColor("#FFFFFF"));
                                                TextView textView5 = bookIndexFragment.downloadText;
                                                if (textView5 != null) {
                                                    textView5.setClickable(false);
                                                    ProgressBar progressBar5 = bookIndexFragment.downloadProgress;
                                                    if (progressBar5 != null) {
                                                        progressBar5.setVisibility(4);
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                                    throw null;
                                }
                                // State 1 shows the bar at the reported progress value with the
                                // downloading label in the #43C334 color.
                                ProgressBar progressBar6 = bookIndexFragment.downloadProgress;
                                if (progressBar6 != null) {
                                    progressBar6.setVisibility(0);
                                    ProgressBar progressBar7 = bookIndexFragment.downloadProgress;
                                    if (progressBar7 != null) {
                                        progressBar7.setProgress(progress);
                                        TextView textView6 = bookIndexFragment.downloadText;
                                        if (textView6 != null) {
                                            String string3 = bookIndexFragment.getString(R.string.downloading);
                                            textView6.setText(b.g2(string3));
                                            TextView textView7 = bookIndexFragment.downloadText;
                                            if (textView7 != null) {
                                                textView7.setTextColor(Color.parseColor("#43C334"));
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mDownLoadText");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("downProgress");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinder");
                    throw null;
                }
            }
        }
    };
}
