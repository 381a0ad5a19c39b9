/*
 * Returns a lazily built object chosen by the mode fixed at construction, typed as Any, so each
 * caller must cast the result to SplashViewModel or LoadingDialog to match the mode it passed.
 */
package com.briveto.app.ui.splash

import ui.dialog.LoadingDialog
import app.reader.ViewModelFactory
import androidx.lifecycle.ViewModelProvider

// Mode 0 builds the splash view model, any other mode builds the loading dialog.
class SplashLazyFactory(fragment: SplashFragment, i: Int) : Function0<Any> {
    @JvmField
    val mode: Int = i

    @JvmField
    val fragment: SplashFragment = fragment

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val factory = ViewModelFactory(23)
                val owner = this.fragment
                val viewModelStore = owner.viewModelStore
                val defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
                val resolver = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = SplashViewModel::class
                // A class with no qualified name cannot form the store key below, so such classes
                // are rejected before the lookup.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key matches the default ViewModelProvider key, so repeated calls return the
                // model already held in the fragment's ViewModelStore rather than building a new
                // one.
                return resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java)
            }
            else -> {
                // requireContext throws if the fragment is not attached, so this branch must only
                // run while it is.
                val context = this.fragment.requireContext()
                return LoadingDialog(context)
            }
        }
    }
}
