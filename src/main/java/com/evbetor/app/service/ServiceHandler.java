/*
 * Handles messages on the looper it is given, which is the main looper in BookDownloadService, and
 * turns them into listener calls. Codes 1, 2 and 3 call onStateChanged with the service's current
 * state. Codes 2 and 3 first pass a complete or error string to b.B1. Code 5 calls onProgress with
 * arg1 and arg2, and other codes are ignored. Listeners and state are read as they stand when the
 * message is handled.
 */
package com.evbetor.app.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvevel.app.R;
import com.evbetor.app.service.BookDownloadService.DownloadListener;

import java.util.ArrayList;

import s0.j.a.e.e.m.u.b;

public final class ServiceHandler extends Handler {

    public final BookDownloadService owner;

    // what: 1 开始下载，2 下载完成，3 下载出错，5 进度
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 5) {
                        // The default empty list turns a book with no listeners into a no-op.
                        Iterable<DownloadListener> iterable = owner.listeners.get(owner.currentBookId, new ArrayList());
                        for (DownloadListener downloadListener : iterable) {
                            downloadListener.onProgress(message.arg1, message.arg2);
                        }

                    }
                } else {
                    // The error text is formatted with the service's bookName field.
                    b.B1(owner.getApplicationContext(), owner.getString(R.string.download_error, owner.bookName));

                    Iterable<DownloadListener> iterable = owner.listeners.get(owner.currentBookId, new ArrayList());
                    for (DownloadListener downloadListener : iterable) {
                        downloadListener.onStateChanged(owner.state);
                    }
                }
            } else {
                b.B1(owner.getApplicationContext(), owner.getString(R.string.download_complete, owner.bookName));

                Iterable<DownloadListener> iterable = owner.listeners.get(owner.currentBookId, new ArrayList());

                for (DownloadListener downloadListener : iterable) {
                    downloadListener.onStateChanged(owner.state);
                }
            }
        } else {
            Iterable<DownloadListener> iterable = owner.listeners.get(owner.currentBookId, new ArrayList());
            for (DownloadListener downloadListener : iterable) {
                downloadListener.onStateChanged(owner.state);
            }

        }
    }


    public ServiceHandler(BookDownloadService owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
