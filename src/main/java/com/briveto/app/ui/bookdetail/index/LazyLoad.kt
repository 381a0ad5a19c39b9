package com.briveto.app.ui.bookdetail.index

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.briveto.app.BaseFragment

/** Runs the action once, when the fragment's view is first resumed (BaseFragment's lazy load). */
fun BaseFragment<*>.setLazyLoadAction(action: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }
    })
}
