package com.briveto.app.ui.settings

import androidx.lifecycle.ViewModel

import com.elritix.data.AppInfoRepository
import com.elritix.data.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SettingsViewModel(
    val repo: AppInfoRepository,
    val repository1: UserRepository
) : ViewModel() {

    /**
     * PublishSubject only delivers items emitted after a subscriber joins. Earlier values are not
     * replayed.
     */
    val dataSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Any>()
    val stateSubject = PublishSubject.create<Any>()
    private val disposables = CompositeDisposable()


    override fun onCleared() {
        // Drops every tracked subscription when the ViewModel is cleared.
        disposables.clear()
    }
}
