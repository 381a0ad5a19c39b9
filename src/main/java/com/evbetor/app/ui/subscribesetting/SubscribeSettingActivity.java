/*
 * Screen listing books with auto-subscribe switches. onCreate binds the views, builds the adapter
 * and an empty view, and subscribes showList to the presenter's book list; each onResume asks the
 * repository for the first emitted list and passes it to a BookListConsumer built on the
 * presenter. Flipping a switch goes through the adapter listener to setAutoSubscribe, which
 * updates the adapter's excluded ids and writes the change on an I/O thread. Text passes through
 * b.k2 when the language tag is "zh-cn" and through b.l2 otherwise.
 */
package com.evbetor.app.ui.subscribesetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;
import com.evbetor.app.widget.EmptyView;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import com.briveto.app.RepositoryProvider;
import s0.client.app.ui.subscribe.BookListConsumer;
import s0.client.app.ui.subscribe.SetAutoSubscribeTask;
import s0.client.app.ui.subscribe.SubscribePresenter;
import app.core2.AppGlobals;
import app.model.Book;
import s0.j.a.e.e.m.u.b;
import s0.o.a.e;
import s0.o.a.f;

/**
 * Per-book auto-subscribe switches. The list is reloaded on every resume, and the load stops on
 * pause.
 */
public class SubscribeSettingActivity extends BaseActivity {

  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.auto_subscribe_list) public RecyclerView mRecyclerView;

  public CompositeDisposable disposables9 = new CompositeDisposable();
  public AutoSubscribeAdapter adapter;
  public SubscribePresenter presenter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.subscribe_setting_act);
    // Must follow setContentView, since the binding looks up the toolbar and list in the window,
    // and the toolbar is used right after.
    new SubscribeSettingActivity_ViewBinding(this);

    presenter = new SubscribePresenter(RepositoryProvider.INSTANCE.bookRepository());

    mToolbar.setTitle(AppGlobals.INSTANCE.getLanguageTag().equals("zh-cn") ? b.k2(getString(R.string.auto_subscribe_setting)) : b.l2(getString(R.string.auto_subscribe_setting)));
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    adapter = new AutoSubscribeAdapter(new ArrayList<>());
    EmptyView emptyView = new EmptyView(this);
    String msg = getString(R.string.empty_text_no_auto_subscribe);
    String text_subscribe = getString(R.string.book_store_act_text);
    String emptyText;
    String retryText;
    if (AppGlobals.INSTANCE.getLanguageTag().equals("zh-cn")) {
      emptyText = b.k2(msg);
      retryText = b.k2(text_subscribe);
      // Rows use the same choice of b.k2 or b.l2 as the title and empty text.
      adapter.simplifiedChinese=true;
    } else {
      emptyText = b.l2(msg);
      retryText = b.l2(text_subscribe);
      adapter.simplifiedChinese=false;
    }
    emptyView.updateStatus(EmptyView.Status.EMPTY, R.drawable.ic_empty_common, emptyText);
    // The button shown on an empty list opens the fully qualified MainActivity, not a class
    // imported here.
    View.OnClickListener listener = v -> startActivity(new Intent(this, com.briveto.app.ui.main.MainActivity.class));
    emptyView.retryView.setText(retryText);
    emptyView.retryView.setOnClickListener(listener);
    emptyView.retryView.setBackgroundResource(R.drawable.bg_page_error_retry);
    emptyView.retryView.setCompoundDrawablePadding(10);
    emptyView.retryView.setTextColor(Color.parseColor("#FF02CA94"));
    emptyView.retryView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.empty_view_retry_more, 0);

    adapter.setEmptyView(emptyView);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);
    // Switch changes from any row end up in setAutoSubscribe.
    adapter.switchListener = this::setAutoSubscribe;

    // Lasts from onCreate to onDestroy and is kept apart from the presenter's disposables, so
    // onPause leaves it in place. Results move to the main thread because showList changes the
    // adapter; with no error handler given, an error goes to RxJava's global handler.
    disposables9.add(presenter.mBookList.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showList, Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
  }

  @Override public void onPause() {
    super.onPause();
    // The presenter's load ends here. onResume starts a fresh load, which the list subscription
    // made in onCreate still shows.
    presenter.disposables.clear();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Ends the list subscription made in onCreate.
    disposables9.clear();
  }

  @Override public void onResume() {
    super.onResume();
    // First emitted list, or an empty list when there is none
    io.reactivex.Flowable<List<Book>> autoSubscribeList = presenter.repository.getAutoSubscribeBooks();
    List<Book> defaultItem = new ArrayList<>();
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(defaultItem, "defaultItem is null");
    // With no error callback, a failed load goes to RxJava's global error handler.
    io.reactivex.disposables.Disposable disposable = autoSubscribeList.first(defaultItem)
        .doOnSuccess(new BookListConsumer<>(presenter))
        .subscribe();
    // Registered with the presenter, so onPause's clear cancels a load that has not finished.
    presenter.addDisposable(disposable);
  }

  /**
   * The excluded set changes first, so a row rebound before the write ends still shows the new
   * state. For example, turning off book 12 adds 12 and turning it on again removes it. The write
   * runs on Schedulers.io and its disposable is not kept, so pausing or closing the screen does
   * not stop it.
   */
  public void setAutoSubscribe(int bookId, boolean isAutoSubscribe) {
    if (isAutoSubscribe) {
      adapter.excludedIds.remove(bookId);
    } else {
      adapter.excludedIds.add(bookId);
    }
    io.reactivex.Completable.fromAction(new SetAutoSubscribeTask(presenter, bookId, isAutoSubscribe)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
  }

  public void showList(List<Book> bookInfoList) {
    // Debug log of the list before it is shown
    f printer = e.a;
    Object object = bookInfoList;
    String message;
    // A List is not an array, so every list takes the toString branch and a null list logs "null";
    // the array branches cover other object types.
    if (object == null) {
      message = "null";
    } else if (!object.getClass().isArray()) {
      message = object.toString();
    } else if (object instanceof boolean[]) {
      message = Arrays.toString((boolean[]) object);
    } else if (object instanceof byte[]) {
      message = Arrays.toString((byte[]) object);
    } else if (object instanceof char[]) {
      message = Arrays.toString((char[]) object);
    } else if (object instanceof short[]) {
      message = Arrays.toString((short[]) object);
    } else if (object instanceof int[]) {
      message = Arrays.toString((int[]) object);
    } else if (object instanceof long[]) {
      message = Arrays.toString((long[]) object);
    } else if (object instanceof float[]) {
      message = Arrays.toString((float[]) object);
    } else if (object instanceof double[]) {
      message = Arrays.toString((double[]) object);
    } else if (object instanceof Object[]) {
      message = Arrays.deepToString((Object[]) object);
    } else {
      message = "Couldn't find a correct type for the object";
    }
    synchronized (printer) {
      if (message == null) {
        throw new NullPointerException();
      }
      String tag = printer.a.get();
      if (tag != null) {
        printer.a.remove();
      }
      printer.a(3, tag, message, null);
    }
    // Replaces all rows; switch states still come from excludedIds, which this leaves unchanged.
    adapter.setNewData(bookInfoList);
  }

  /**
   * Callers pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK is added.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SubscribeSettingActivity.class);
    context.startActivity(starter);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The home (up) item goes back, and super still runs and its result is returned.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
