/*
 * Turns pages of messages from MessageRepository into a flat list of date header rows and message
 * rows for a sectioned list. Rows, error text and page states are published through subjects that
 * observers read. shownDates is shared across every loadMessages call, so each date gets at most
 * one header for the life of the view model. Each load's subscription is passed to addDisposable.
 */
package com.obvevel.app.ui.message;

import com.chad.library.adapter.base.entity.SectionEntity;

import core.novel.app.viewmodel.BaseRecordViewModel;
import core.reader.domain.model.MessageItem;
import core.reader.domain.repository.MessageRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import v1.b.f.a.r.c.x1_2;

public final class MessageViewModel extends BaseRecordViewModel {
  /**
   * Receives only the rows built from the latest non-empty page; earlier pages are not merged into
   * it.
   */
  public BehaviorSubject<List<ItemMsg>> itemsSubject;
  public PublishSubject<String> errorSubject;
  public BehaviorSubject<PageState> pageStateSubject;
  /**
   * Dates that already have a header row. It is never cleared, and the LinkedHashSet ignores
   * duplicates.
   */
  public Set<String> shownDates;
  public final MessageRepository repository;

  /**
   * Wraps either a MessageItem as a body row, or a header row whose text is a date string when
   * isHeader is true.
   */
  public static final class ItemMsg extends SectionEntity<Object> {
    public ItemMsg(Object any) {
      super(any);
    }

    public ItemMsg(boolean isHeader, String header) {
      super(isHeader, header);
    }
  }

  public MessageViewModel(MessageRepository repository) {
    this.repository = repository;
    PublishSubject<String> subject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
    errorSubject = subject;
    BehaviorSubject<PageState> pageStateAny = new BehaviorSubject<>();
    Intrinsics.checkExpressionValueIsNotNull(pageStateAny, "BehaviorSubject.create()");
    pageStateSubject = pageStateAny;
    shownDates = new LinkedHashSet();
    ReadWriteLock lock = new ReentrantReadWriteLock();
    lock.readLock();
    lock.writeLock();
    new AtomicReference(BehaviorSubject.i);
    new AtomicReference();
    new AtomicReference();
    BehaviorSubject<List<ItemMsg>> itemsAny = new BehaviorSubject<>();
    Intrinsics.checkExpressionValueIsNotNull(itemsAny, "BehaviorSubject.create()");
    itemsSubject = itemsAny;
  }

  /**
   * An empty page publishes EMPTY and makes the predicate return false. A non-empty page publishes
   * COMPLETE, then its rows are built. A failure publishes an error text and ERROR.
   */
  public final void loadMessages(int page) {
    Disposable reward = repository.getMessages(page).k(new Predicate() {
      public boolean test(Object t) {
        List list = (List) t;
        Intrinsics.checkNotNullParameter(list, "it");
        pageStateSubject.onNext(list.isEmpty() ? PageState.EMPTY : PageState.COMPLETE);
        return !list.isEmpty();
      }
    }).b(new Consumer() {
      public void accept(Object t) {
        List messages = (List) t;
        ArrayList<ItemMsg> items = new ArrayList();
        for (Object o : messages) {
          MessageItem message = (MessageItem) o;
          MessageViewModel viewModel = MessageViewModel.this;
          long time = message.time;
          if (viewModel == null) {
            throw null;
          }
          // message.time is multiplied by 1000 to match the millisecond scale of
          // System.currentTimeMillis used next, e.g. 1,700,000,000 becomes 1,700,000,000,000.
          String dateStr = x1_2.r0(time * 1000L, "yyyy年MM月dd日");
          Intrinsics.checkExpressionValueIsNotNull(dateStr, "DateUtils.formatDatetime\u2026ate*1000L, \"yyyy年MM月dd日\")");
          String currDate = x1_2.r0(System.currentTimeMillis(), "yyyy年MM月dd日");
          Intrinsics.checkExpressionValueIsNotNull(currDate, "DateUtils.formatDatetime\u2026eMillis(), \"yyyy年MM月dd日\")");
          if (Intrinsics.areEqual(dateStr, currDate)) {
            dateStr = currDate;
          }
          // A header row is added the first time a date shows up
          if (!shownDates.contains(dateStr)) {
            shownDates.add(dateStr);
            items.add(new ItemMsg(true, dateStr));
          }
          items.add(new ItemMsg(message));
        }
        itemsSubject.onNext(items);
      }
    }, new Consumer() {
      public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        // Prefixing "" turns the description into a String, so a null description becomes the text
        // "null".
        errorSubject.onNext("" + s0.j.a.e.e.m.u.b.q1(throwable).getDesc());
        pageStateSubject.onNext(PageState.ERROR);
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(reward, "reward");
    // The subscription is kept through addDisposable rather than being dropped.
    addDisposable(reward);
  }
}
