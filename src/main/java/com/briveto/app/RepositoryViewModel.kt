package com.briveto.app

import androidx.lifecycle.t1_2
import app.adapter.DatabaseHolder
import app.util.ComposeUtils

class RepositoryViewModel(val repository: DatabaseHolder) : t1_2() {
    val subject: io.reactivex.subjects.f_2<Any> = ComposeUtils.newReactiveSubject("create(...)")
    val disposables = io.reactivex.disposables.a_2()

    /**
     * Disposes every subscription registered in disposables.
     */
    override fun d() {
        disposables.e()
    }
}
