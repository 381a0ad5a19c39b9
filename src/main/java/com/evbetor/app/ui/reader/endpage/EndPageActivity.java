/*
 * Displays a book's title and status together with an EndPageBook entry: its contents list, cover,
 * counts and badge, plus controls for comments, the store, adding to the shelf and switching
 * entries. onCreate wires the views and click listeners and builds an EndPageViewModel for the
 * book id taken from the intent. It then starts the view model's book fetch and page pipeline and
 * subscribes to its book, result and message subjects on the main thread. Each page is requested
 * by pushing a number into mPage. Each shown entry is kept in mEndPageBooks, and changeBook either
 * requests the next page or cycles through the kept entries. Both disposable sets are released in
 * onDestroy.
 */
package com.evbetor.app.ui.reader.endpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.book.data.model.Book;
import com.book.data.model.BookCover;
import com.book.data.model.EndPageBook;
import com.book.data.repository.BookRepository;
import com.book.data.repository.ChapterRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;
import com.evbetor.app.common.StateHelper;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.ui.BaseViewModel;
import com.evbetor.app.widget.NewStatusLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.EndPageClickListener;

import elritix.io.component.glide.GlideRequest;
import elritix.io.component.glide.GlideRequests;

public final class EndPageActivity extends BaseActivity {
    /**
     * Book id read from the intent extra book_id; -1 when the extra is absent.
     */
    public int mBookId;
    public EndPageContentListAdapter mContentAdapter;
    public EndPageViewModel mViewModel;
    /**
     * Index of the last page pushed into mPage, starting at 0 from onCreate, and later reused by
     * changeBook as a cycling counter over mEndPageBooks; it only ever grows.
     */
    public int mSize;
    /**
     * Entry currently on screen, set only by showEndPageBook; changeBook reads its total to decide
     * whether another page exists.
     */
    public EndPageBook mCurrentBook;
    public StateHelper mStateHelper;
    /**
     * Lazily created map from view id to view, used by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Holds the UI subscriptions to the view model's subjects; disposed in onDestroy.
     */
    public final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Every loaded entry with a positive id, in arrival order; changeBook indexes into it once all
     * pages are fetched.
     */
    public final ArrayList<EndPageBook> mEndPageBooks = new ArrayList<>();

    public static final void changeBook(EndPageActivity endPageActivity) {
        if (endPageActivity == null) {
            throw null;
        }
        // Endless counter-clockwise spin of the change icon, from 359 to 0 degrees about its own
        // centre (type 1 is RELATIVE_TO_SELF), one second per turn. Repeat count -1 means
        // infinite, and only showEndPageBook's clearAnimation stops it.
        RotateAnimation rotateAnimation = new RotateAnimation(359.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(false);
        // Both lookups hit the view cache, so they return the same icon view.
        ImageView imageView = (AppCompatImageView) endPageActivity.findCachedViewById(R.id.end_page_change_img);
        if (imageView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        imageView.setAnimation(rotateAnimation);
        ImageView imageView2 = (AppCompatImageView) endPageActivity.findCachedViewById(R.id.end_page_change_img);
        if (imageView2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        imageView2.startAnimation(rotateAnimation);
        int size = endPageActivity.mSize;
        EndPageBook currentBook = endPageActivity.mCurrentBook;
        // A null current book counts as total 0, so this test fails and only the cycling branch
        // can run. Example: with total 3 and mSize 0, calls request page 1, then page 2; at mSize
        // 2 the test fails and cycling begins.
        if (size < (currentBook != null ? currentBook.total : 0) - 1) {
            TextView textView = (TextView) endPageActivity.findCachedViewById(R.id.end_page_add_shelf);
            Intrinsics.checkExpressionValueIsNotNull(textView, "end_page_add_shelf");
            // Stays disabled until showEndPageBook re-enables it; an empty or failed result hides
            // the view instead.
            textView.setEnabled(false);
            // mSize is incremented first, so the page pushed equals the new mSize.
            int page = ++endPageActivity.mSize;
            EndPageViewModel viewModel = endPageActivity.mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            viewModel.mPage.onNext(page);
        } else if (!endPageActivity.mEndPageBooks.isEmpty()) {
            // All pages fetched: cycle through the books already loaded
            ArrayList<EndPageBook> arrayList = endPageActivity.mEndPageBooks;
            // With 3 kept entries and mSize 2, this picks index 3 % 3 = 0, then 1, 2 and 0 again
            // on later calls.
            Object obj = arrayList.get(++endPageActivity.mSize % arrayList.size());
            Intrinsics.checkExpressionValueIsNotNull(obj, "mEndPageBooks[++mSize % mEndPageBooks.size]");
            endPageActivity.showEndPageBook((EndPageBook) obj);
        }
    }

    public static final void showBook(EndPageActivity endPageActivity, Book book) {
        Toolbar toolbar = (Toolbar) endPageActivity.findCachedViewById(R.id.end_page_toolbar);
        if (toolbar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Like the other texts in this class, the title goes through b.g2 before display.
        toolbar.setTitle(s0.j.a.e.e.m.u.b.g2(book.name));
        TextView textView = (TextView) endPageActivity.findCachedViewById(R.id.end_page_book_status);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Status 2 selects the completed text; any other value shows the in-progress text.
        textView.setText(s0.j.a.e.e.m.u.b.g2(endPageActivity.getString(book.status == 2 ? R.string.text_book_completed : R.string.text_book_in_progress)));
    }

    public static final void showEndPageResult(EndPageActivity endPageActivity, EndPageResult result) {
        if (endPageActivity == null) {
            throw null;
        }
        // Three outcomes are possible. A Loaded entry with a positive id is shown, and a Loaded
        // entry with id 0 or below shows the empty state. Any other result shows the error state.
        // Both failure cases hide add-shelf with 8 (View.GONE).
        if (result instanceof EndPageResult.Loaded) {
            EndPageResult.Loaded loaded = (EndPageResult.Loaded) result;
            if (loaded.book.id <= 0) {
                TextView textView = (TextView) endPageActivity.findCachedViewById(R.id.end_page_add_shelf);
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                textView.setVisibility(8);
                StateHelper stateHelper = endPageActivity.mStateHelper;
                if (stateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                stateHelper.showEmpty();
            } else {
                StateHelper stateHelper = endPageActivity.mStateHelper;
                if (stateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                stateHelper.showContent();
                // Appended before display so the list order matches the order results arrive,
                // which changeBook's cycling relies on.
                endPageActivity.mEndPageBooks.add(loaded.book);
                endPageActivity.showEndPageBook(loaded.book);
            }
        } else {
            TextView textView2 = (TextView) endPageActivity.findCachedViewById(R.id.end_page_add_shelf);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "end_page_add_shelf");
            textView2.setVisibility(8);
            StateHelper stateHelper = endPageActivity.mStateHelper;
            if (stateHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            stateHelper.showError();
        }
    }

    public static final void showMessage(EndPageActivity endPageActivity, String str) {
        if (endPageActivity != null) {
            // Hands the message text to b.B1 together with this activity.
            s0.j.a.e.e.m.u.b.B1(endPageActivity, str);
        } else {
            throw null;
        }
    }

    /**
     * Opens this activity for a book; onCreate reads the id back from book_id. A null context
     * raises Kotlin's parameter-null exception.
     */
    public static final void start(Context context, int i) {
        if (context != null) {
            Intent intent = new Intent(context, EndPageActivity.class);
            intent.putExtra("book_id", i);
            context.startActivity(intent);
            return;
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    public final void showEndPageBook(EndPageBook bookDetailResponse) {
        // With a total of one entry or fewer there is nothing to switch to, so the change control
        // is hidden (8 is View.GONE, 0 is View.VISIBLE).
        if (bookDetailResponse.total <= 1) {
            ViewGroup linearLayoutCompat = (LinearLayoutCompat) findCachedViewById(R.id.end_page_change);
            Intrinsics.checkExpressionValueIsNotNull(linearLayoutCompat, "end_page_change");
            linearLayoutCompat.setVisibility(8);
        } else {
            ViewGroup linearLayoutCompat2 = (LinearLayoutCompat) findCachedViewById(R.id.end_page_change);
            Intrinsics.checkExpressionValueIsNotNull(linearLayoutCompat2, "end_page_change");
            linearLayoutCompat2.setVisibility(0);
        }
        ((AppCompatImageView) findCachedViewById(R.id.end_page_change_img)).clearAnimation();
        // The clearAnimation call above stops changeBook's spin; storing the entry here supplies
        // the total that the next changeBook compares mSize against.
        this.mCurrentBook = bookDetailResponse;
        TextView textView = (TextView) findCachedViewById(R.id.end_page_add_shelf);
        Intrinsics.checkExpressionValueIsNotNull(textView, "end_page_add_shelf");
        // Re-enables add-shelf after changeBook disabled it.
        textView.setEnabled(true);
        TextView textView2 = (TextView) findCachedViewById(R.id.end_page_comment_act);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "end_page_comment_act");
        TextView textView3 = (TextView) findCachedViewById(R.id.end_page_comment_act);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "end_page_comment_act");
        // The comment and add-shelf labels are each re-set from their own current text passed
        // through b.g2.
        textView2.setText(s0.j.a.e.e.m.u.b.g2(textView3.getText().toString()));
        TextView textView4 = (TextView) findCachedViewById(R.id.end_page_add_shelf);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "end_page_add_shelf");
        TextView textView5 = (TextView) findCachedViewById(R.id.end_page_add_shelf);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "end_page_add_shelf");
        textView4.setText(s0.j.a.e.e.m.u.b.g2(textView5.getText().toString()));
        BaseQuickAdapter contentAdapter = this.mContentAdapter;
        String url = null;
        if (contentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentAdapter");
            throw null;
        }
        // Replaces the whole content list with this entry's contents.
        contentAdapter.setNewData(bookDetailResponse.contents);
        TextView textView6 = (TextView) findCachedViewById(R.id.end_page_book_read_num);
        if (textView6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String string = getString(R.string.end_page_read_num);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.end_page_read_num)");
        // readNum fills the single placeholder of the end_page_read_num string.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(bookDetailResponse.readNum)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        textView6.setText(s0.j.a.e.e.m.u.b.g2(format));
        TextView textView7 = (TextView) findCachedViewById(R.id.end_page_book_name);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "end_page_book_name");
        textView7.setText(s0.j.a.e.e.m.u.b.g2(bookDetailResponse.name));
        TextView textView8 = (TextView) findCachedViewById(R.id.end_page_book_subclass);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "end_page_book_subclass");
        textView8.setText(s0.j.a.e.e.m.u.b.g2(bookDetailResponse.subclassName));
        TextView textView9 = (TextView) findCachedViewById(R.id.end_page_recommend_text);
        Intrinsics.checkExpressionValueIsNotNull(textView9, "end_page_recommend_text");
        textView9.setText(s0.j.a.e.e.m.u.b.g2(bookDetailResponse.recommendText));
        // badge must not be null here. When it is empty the badge view is removed from the layout;
        // otherwise it is given the text and set to 0 (View.VISIBLE).
        if (bookDetailResponse.badge.length() == 0) {
            TextView textView10 = (TextView) findCachedViewById(R.id.end_page_book_badge);
            Intrinsics.checkExpressionValueIsNotNull(textView10, "end_page_book_badge");
            textView10.setVisibility(8);
        } else {
            TextView textView11 = (TextView) findCachedViewById(R.id.end_page_book_badge);
            Intrinsics.checkExpressionValueIsNotNull(textView11, "end_page_book_badge");
            textView11.setText(s0.j.a.e.e.m.u.b.g2(bookDetailResponse.badge));
            TextView textView12 = (TextView) findCachedViewById(R.id.end_page_book_badge);
            Intrinsics.checkExpressionValueIsNotNull(textView12, "end_page_book_badge");
            textView12.setVisibility(0);
        }
        // Without a cover no load is started; any earlier load is cleared and the placeholder shown.
        if (bookDetailResponse.cover != null) {
            // The retriever's result is cast to GlideRequests, the app's own request type, so that
            // GlideRequest builders come back from load.
            GlideRequests requests = (GlideRequests) Glide.getRetriever(this).get(this);
            BookCover cover = bookDetailResponse.cover;
            // url is never assigned, but cover is non-null in this branch, so the cover's url is
            // what gets loaded.
            GlideRequest<Drawable> request = requests.load(cover != null ? cover.url : url).placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into((AppCompatImageView) findCachedViewById(R.id.end_page_book_cover));
        } else {
            // Clearing cancels any load still running for this view, so an earlier cover cannot
            // arrive over the placeholder.
            Glide.getRetriever(this).get(this).clear(findCachedViewById(R.id.end_page_book_cover));
            ((AppCompatImageView) findCachedViewById(R.id.end_page_book_cover)).setImageResource(R.drawable.place_holder_cover);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.end_page_act);
        // -1 is the default when the extra is missing; the id is passed to the view model as
        // given.
        int bookId = this.mBookId = getIntent().getIntExtra("book_id", -1);
        BookRepository bookRepository = RepositoryProvider.provideBookRepository();
        ChapterRepository chapterRepository = RepositoryProvider.provideChapterRepository();
        this.mViewModel = new EndPageViewModel(bookId, bookRepository, chapterRepository);
        this.mContentAdapter = new EndPageContentListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.end_page_book_content_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "end_page_book_content_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewGroup recyclerView2 = (RecyclerView) findCachedViewById(R.id.end_page_book_content_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "end_page_book_content_list");
        recyclerView2.setFocusable(false);
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.end_page_book_content_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "end_page_book_content_list");
        recyclerView3.setNestedScrollingEnabled(false);
        ((RecyclerView) findCachedViewById(R.id.end_page_book_content_list)).addItemDecoration(new EndPageActivity$ensureView$1());
        RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.end_page_book_content_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "end_page_book_content_list");
        EndPageContentListAdapter contentAdapter = this.mContentAdapter;
        if (contentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentAdapter");
            throw null;
        }
        recyclerView4.setAdapter(contentAdapter);
        ((Toolbar) findCachedViewById(R.id.end_page_toolbar)).setNavigationOnClickListener(new EndPageClickListener(0, this));
        ((ConstraintLayout) findCachedViewById(R.id.end_page_comment_view)).setOnClickListener(new EndPageClickListener(1, this));
        EndPageClickListener storeListener = new EndPageClickListener(5, this);
        ((TextView) findCachedViewById(R.id.end_page_to_store_text)).setOnClickListener(storeListener);
        ((LinearLayoutCompat) findCachedViewById(R.id.end_page_to_store)).setOnClickListener(storeListener);
        TextView textView = (TextView) findCachedViewById(R.id.change_one_change);
        Intrinsics.checkExpressionValueIsNotNull(textView, "change_one_change");
        TextView textView2 = (TextView) findCachedViewById(R.id.change_one_change);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "change_one_change");
        textView.setText(s0.j.a.e.e.m.u.b.g2(textView2.getText().toString()));
        String hint = s0.j.a.e.e.m.u.b.g2(getString(R.string.end_page_to_store_hint));
        int parseColor = Color.parseColor("#02CA94");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hint);
        // One span in a single parsed colour covers the whole hint; flag 17 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new ColorClickableSpan(parseColor, parseColor, parseColor, true), 0, hint.length(), 17);
        TextView textView4 = (TextView) findCachedViewById(R.id.end_page_to_store_text);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "end_page_to_store_text");
        // LinkMovementMethod lets clickable spans in this text react to touches.
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView5 = (TextView) findCachedViewById(R.id.end_page_to_store_text);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "end_page_to_store_text");
        textView5.setText(spannableStringBuilder);
        ((TextView) findCachedViewById(R.id.end_page_add_shelf)).setOnClickListener(new EndPageClickListener(2, this));
        ViewGroup linearLayoutCompat = (LinearLayoutCompat) findCachedViewById(R.id.end_page_change);
        if (linearLayoutCompat == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        linearLayoutCompat.setOnClickListener(new EndPageClickListener(3, this));
        NewStatusLayout newStatusLayout = (NewStatusLayout) findCachedViewById(R.id.end_page_list_status);
        if (newStatusLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        StateHelper stateHelper = new StateHelper(newStatusLayout);
        stateHelper.setRetryListener(new EndPageClickListener(4, this));
        // mStateHelper must be set before any result arrives, because showEndPageResult reads it
        // and throws when it is unset; the subscriptions below therefore come after it.
        this.mStateHelper = stateHelper;
        EndPageViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // The book fetch is a Single from b.Z on the view model's repository and book id; success
        // goes to FetchBookConsumer and failure goes to the wrapped handler.
        Single single = s0.j.a.e.e.m.u.b.Z(viewModel.bookRepo, viewModel.bookId, false, 2, null);
        FetchBookConsumer fetchBookConsumer = new FetchBookConsumer<>(viewModel);
        EndPageViewModel$fetchBook$disposable$2 printStackTrace = EndPageViewModel$fetchBook$disposable$2.INSTANCE;
        Object errorHandler = printStackTrace;
        Disposable disposable = single.subscribe(fetchBookConsumer,
                (Consumer) (errorHandler != null ? new FunctionConsumer(printStackTrace) : errorHandler));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "bookRepo.getBook(bookId)\u2026rowable::printStackTrace)");
        // Repository and page subscriptions join the view model's composite, and UI subscriptions
        // join mDisposables; onDestroy disposes both.
        viewModel.disposables.add(disposable);
        Observable observable = viewModel.mPage.g(new FetchEndPageFunction<>(viewModel));
        EndPageResultConsumer resultConsumer = new EndPageResultConsumer<>(viewModel);
        Consumer<Object> emptyConsumer = Functions.EMPTY_CONSUMER;
        Action emptyAction = Functions.EMPTY_ACTION;
        // Each page emission from FetchEndPageFunction passes through resultConsumer. The error
        // and completion hooks are no-ops, and the subscribe call has no handlers of its own.
        Disposable pageDisposable = observable.doOnEach(resultConsumer, emptyConsumer, emptyAction, emptyAction).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(pageDisposable, "disposable");
        viewModel.disposables.add(pageDisposable);
        // Page 0 is pushed only after the page pipeline is subscribed; changeBook pushes each
        // later page.
        viewModel.mPage.onNext(0);
        EndPageViewModel viewModel2 = this.mViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        n1.b.h0.a<Book> bookSubject = viewModel2.mBook;
        if (bookSubject == null) {
            throw null;
        }
        // Delivery moves to the main thread before reaching the consumer, which is built with this
        // activity; the same pattern follows for results and messages.
        Disposable bookDisposable = bookSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowBookConsumer<>(this), Functions.e_3, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
        this.mDisposables.add(bookDisposable);
        EndPageViewModel viewModel3 = this.mViewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        n1.b.h0.a<EndPageResult> endPageSubject = viewModel3.mEndPageBook;
        if (endPageSubject == null) {
            throw null;
        }
        Disposable endPageDisposable = endPageSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowEndPageResultConsumer<>(this), Functions.e_3, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
        this.mDisposables.add(endPageDisposable);
        EndPageViewModel viewModel4 = this.mViewModel;
        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        n1.b.h0.a<String> messageSubject = viewModel4.mMessage;
        if (messageSubject == null) {
            throw null;
        }
        Disposable messageDisposable = messageSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowMessageConsumer<>(this), Functions.e_3, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
        this.mDisposables.add(messageDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the view model's composite stops the book fetch and the page pipeline, and
        // disposing mDisposables stops delivery to this activity's views. Anything added later to
        // a disposed CompositeDisposable is disposed at once.
        BaseViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        viewModel.disposables.dispose();
        this.mDisposables.dispose();
    }

    /**
     * Looks up a view once and caches it by id. A null result is stored but treated as a miss, so
     * a missing view is searched for again on every call. Cached views are never dropped, so ids
     * must come from the layout set in onCreate.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
