/*
 * Posts a what=5 progress message through the owning service's handler each time it accepts a
 * value: arg1 is this chapter's zero-based index and arg2 is the size of the chapter list.
 */
package com.evbetor.app.service;

import android.os.Message;

import com.evbetor.app.service.BookDownloadService.DownloadTask;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ChapterProgressConsumer<T> implements Consumer {

    public final int index;

    public final DownloadTask task;

    public final List<Integer> chapterIds;

    @Override
    public void accept(Object value) {
        Message message = new Message();
        message.arg1 = index;
        message.arg2 = chapterIds.size();
        message.what = 5;
        task.service.handler.sendMessage(message);
    }

    public ChapterProgressConsumer(int index,  DownloadTask task, List<Integer> chapterIds) {
        this.index = index;
        this.task = task;
        this.chapterIds = chapterIds;
    }
}
