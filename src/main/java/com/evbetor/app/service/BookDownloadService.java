/*
 * Downloads a book's chapters in the background and reports progress to listeners registered
 * through DownloadBinder. startDownload queues a DownloadTask on a single-thread executor. The
 * task writes the current book, state and total into the service's fields, fetches each chapter
 * through the repository and posts messages to a ServiceHandler on the main looper. That handler
 * reads the same fields and calls the listeners registered for currentBookId. State codes 1, 2 and
 * 3 double as message codes, and 5 marks a progress message.
 */
package com.evbetor.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.novel.app.injection.AppEnvironment;
import com.reader.data.model.BookDownloadInfo;
import com.reader.data.model.Chapter;
import com.reader.data.repository.BookRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import s0.j.a.e.e.m.u.b;
import kotlin.collections.CollectionsKt;

/**
 * 后台下载服务
 */
public final class BookDownloadService extends Service {

    public final DownloadBinder binder = new DownloadBinder();

    public final BookRepository repository = AppEnvironment.getBookRepository();

    public final ServiceHandler handler;

    /**
     * Book id of the task that most recently started; both getState and the handler's listener
     * lookup key on it.
     */
    public int currentBookId;

    public String bookName = "";

    /**
     * Status code: 1 while downloading, 2 after success, 3 after an exception; 4 is the initial
     * value and is never written by the task.
     */
    public int state = 4;

    /**
     * Not reset between tasks, so a failure before the count step reports the previous task's
     * count, or 0 on the first run.
     */
    public int totalCount = 0;

    public final ExecutorService executor;

    public final SparseArray<List<DownloadListener>> listeners;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets running and queued tasks finish but rejects later submissions.
        executor.shutdown();
    }

    public final class DownloadBinder extends Binder {

        /**
         * The first listener for a book creates a mutable list and later ones are appended, so
         * adding the same listener twice gives two callbacks.
         */
        public final void addListener(int bookId, DownloadListener downloadListener) {
            List<DownloadListener> list = listeners.get(bookId);
            if (list == null) {
                listeners.put(bookId, CollectionsKt.mutableListOf(new DownloadListener[]{downloadListener}));
            } else {
                list.add(downloadListener);
            }
        }

        public final void removeListener(int i, DownloadListener downloadListener) {
            List<DownloadListener> list = listeners.get(i);
            if (list != null) {
                list.remove(downloadListener);
            }
        }

        public final int getState(int bookId) {

            // Only the running or last-run book reports the live state; any other id, including a
            // book still queued, gets 4.
            if (bookId == currentBookId) {
                return state;
            } else {
                return 4;
            }

        }

        public final void startDownload(int bookId, String bookName, boolean autoBuy) {
            // The single-thread executor runs tasks one at a time in submission order, so a second
            // book waits until the first task returns.
            executor.submit(new DownloadTask(bookId, bookName, autoBuy));
        }

    }

    public interface DownloadListener {

        void onProgress(int i, int i2);

        void onStateChanged(int i);
    }

    public final class DownloadTask implements Runnable {

        public final int bookId;

        public final String bookName;

        public final boolean autoBuy;

        public final BookDownloadService service = BookDownloadService.this;

        public void run() {

            try {
                // These fields are set before the what=1 message is posted, so the handler looks
                // up and notifies this book's listeners.
                state = 1;
                currentBookId = bookId;
                BookDownloadService.this.bookName = bookName;
                handler.sendEmptyMessage(1);

                List<Chapter> catalog = (List) repository.getCatalog(bookId, false).d();
                BookDownloadInfo detail = (BookDownloadInfo) repository.getDownloadInfo(bookId).d();

                //获取章节id
                ArrayList<Integer> chapterIds = new ArrayList<>();
                // With downloadAll, every catalog chapter is taken in catalog order; otherwise
                // chapters with vip 0 come first, followed by the ids from detail.chapterIds.
                if (detail.downloadAll) {
                    //目录中的全部章节
                    ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(catalog, 10));
                    for (Chapter chapter : catalog) {
                        ids.add(chapter.id);
                    }
                    chapterIds.addAll(ids);
                } else {
                    //只取 vip 为 0 的章节
                    ArrayList<Chapter> filtered = new ArrayList<>();
                    for (Chapter chapter : catalog) {
                        if (chapter.vip == 0) {
                            filtered.add(chapter);
                        }
                    }
                    ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    for (Chapter chapter : filtered) {
                        ids.add(chapter.id);
                    }
                    chapterIds.addAll(ids);
                    // 再加上下载信息里给出的章节
                    chapterIds.addAll(b.h2(detail.chapterIds));
                }

                //设置总数
                totalCount = chapterIds.size();

                // The consumer built for index i posts progress (i, size); for three chapters that
                // gives (0,3), (1,3) and (2,3).
                for (int i = 0; i < chapterIds.size(); i++) {
                    int chapterId = chapterIds.get(i);
                    state = 1;
                    repository.getChapterContent(bookId, chapterId, false, autoBuy)
                            .i(new ChapterProgressConsumer<>(i, this, chapterIds))
                            .g(100L, TimeUnit.MILLISECONDS).d();
                }

                // The final progress is posted before the state code, so listeners see it before
                // completion; three chapters end at (2,3), and an empty list at (-1,0).
                state = 2;
                Message message = new Message();
                //最后一条进度：arg1 为最后一个下标，arg2 为总数
                message.arg1 = chapterIds.size() - 1;
                message.arg2 = chapterIds.size();
                message.what = 5;
                handler.sendMessage(message);
                handler.sendEmptyMessage(state);
            } catch (Exception ex) {
                // Any exception from the catalog, the download info or a chapter fetch lands here,
                // including a null detail, and the remaining chapters are skipped.
                state = 3;
                Message message = new Message();
                message.arg1 = totalCount;
                message.arg2 = totalCount;
                message.what = 5;
                handler.sendMessage(message);
                handler.sendEmptyMessage(state);
            }

        }

        public DownloadTask(int bookId, String bookName, boolean autoBuy) {
            this.bookId = bookId;
            this.bookName = bookName;
            this.autoBuy = autoBuy;
        }
    }

    /**
     * The handler is bound to the main looper, so listener callbacks run on the main thread while
     * tasks run on the executor thread.
     */
    public BookDownloadService() {
        Looper mainLooper = Looper.getMainLooper();
        handler = new ServiceHandler(this, mainLooper);
        executor = Executors.newSingleThreadExecutor();
        listeners = new SparseArray<>();
    }
}
