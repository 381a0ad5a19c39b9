package com.briveto.app.ui.settings

import androidx.lifecycle.ViewModel

import com.elritix.data.AppInfoRepository
import com.elritix.data.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SettingsViewModel(
    val repo: AppInfoRepository,
    val repository1: UserRepository
) : ViewModel() {

    /**
     * PublishSubject only delivers items emitted after a subscriber joins. Earlier values are not
     * replayed.
     */
    @JvmField val dataSubject = PublishSubject.create<Any>()
    /** The image cache's size, counted as the view is made, before the view subscribes: kept for it. */
    @JvmField val errorSubject = BehaviorSubject.create<Any>()
    @JvmField val stateSubject = PublishSubject.create<Any>()
    val disposables = CompositeDisposable()


    override fun onCleared() {
        // Drops every tracked subscription when the ViewModel is cleared.
        disposables.clear()
    }
}
