package com.reader.app.ui.genre

import app.core2.AppGlobals
import com.elritix.data.network.model.GenreModel
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The old sort list's classes: those of the list's section (v1/book.classlist). sex is the reader's own section
 * choice, which the list is opened beside. Each load emits LOADING, then the classes or the error.
 */
class GenreViewModel(private val section: Int, private val sex: Int) {
    val disposables = CompositeDisposable()

    /** Replays the latest state, so a view that subscribes after the load still gets it. */
    val mGenreType = BehaviorSubject.create<Resource<List<GenreModel>>>()

    fun load() {
        mGenreType.onNext(Resource(ResourceState.LOADING, null))
        disposables.add(AppGlobals.store.getGenres(section)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ERROR, it.message.toString()) }
            .subscribe(mGenreType::onNext))
    }
}
