package com.briveto.app.ui.comment

import com.briveto.app.BaseFragment
import io.reactivex.disposables.Disposable

/** Keeps the subscription that [action] makes until the view goes (BaseFragment's disposables). */
fun BaseFragment<*>.registerAction(action: () -> Any?) {
    disposables.add(action() as Disposable)
}
