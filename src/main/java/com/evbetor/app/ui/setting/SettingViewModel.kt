/*
 * Measures the book and image cache folders as formatted size text and clears a folder's entries.
 * Each request method computes FileUtils.folderSize, formats it with FileUtils.fileSizeString and
 * pushes the text into its own BehaviorSubject, which replays the latest size to later
 * subscribers. clearFiles returns a cold Observable that deletes nothing until it is subscribed,
 * and then works on the io scheduler.
 */
package com.evbetor.app.ui.setting

import core.app.common.resource.Resource
import core.app.common.viewmodel.BaseViewModel
import core.domain.api.model.AppVersion
import core.domain.api.repository.AppRepository
import core.domain.api.repository.UserRepository
import core.platform.android.support.common.storage.util.FileUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.Callable

class SettingViewModel(
        private val userRepo: UserRepository,
        private val repository: AppRepository
) : BaseViewModel() {

    private val appVersionState = BehaviorSubject.create<Resource<AppVersion>>()

    private val imageCacheSize = BehaviorSubject.create<String>()

    private val bookCacheSize = BehaviorSubject.create<String>()

    init {
        val pushSubject = PublishSubject.create<String>()

    }

    /**
     * Nothing is deleted until the caller subscribes, and the single emission is always true.
     */
    fun clearFiles(file: File): Observable<Boolean> {
        return Observable.fromCallable(FileClearCallable(file))
                .subscribeOn(Schedulers.io())
    }

    private class FileClearCallable(private val file: File) : Callable<Boolean> {

        override fun call(): Boolean {
            // The filter removes each entry while the directory is listed
            file.list { dir, name -> File(dir, name).delete() }
            // True is returned whatever the delete calls report, so the subscriber cannot see a
            // failed deletion.
            return true
        }
    }

    private class FileSizeMapper : Function<Long, String> {

        override fun apply(t: Long): String {
            return FileUtils.fileSizeString(t)
        }

        companion object {
            val INSTANCE = FileSizeMapper()
        }
    }

    /**
     * Ignores every value; requestImageCache passes it as the success callback, so only the error
     * callback acts at subscribe.
     */
    private class NoOpConsumer : Consumer<String> {

        override fun accept(t: String) {
        }

        companion object {
            val INSTANCE = NoOpConsumer()
        }
    }

    fun requestBookCache(file: File?) {

        if (file != null) {
            // With no subscribeOn, the folder is measured on the calling thread; a failure is only
            // printed, and bookCacheSize keeps its last value.
            val bookCacheDisposable = Observable.fromCallable { FileUtils.folderSize(file) }
                    .map { FileUtils.fileSizeString(it) }
                    .subscribe(
                            { bookCacheSize.onNext(it) },
                            Throwable::printStackTrace
                    )

            addDisposable(bookCacheDisposable)
        }
    }

    fun requestImageCache(file: File?) {

        if (file != null) {
            val imageCacheDisposable = Observable
                    .fromCallable(Callable { FileUtils.folderSize(file) })
                    .map(FileSizeMapper.INSTANCE)
                    .a(Consumer { imageCacheSize.onNext(it) })
                    .subscribe(NoOpConsumer.INSTANCE, Throwable::printStackTrace)

            addDisposable(imageCacheDisposable)
        }
    }
}
