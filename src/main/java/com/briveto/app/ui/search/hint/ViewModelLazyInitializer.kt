/*
 * Creates a view model for the fragment on demand, scoped to its viewModelStore and default
 * creation extras. Kind 0 yields HomeExposureViewModel built with factory argument 10, and any
 * other kind yields SearchHintViewModel with 20. ViewModelProvider returns the instance already in
 * the store on repeated calls, and the result is typed Any, so callers must cast it.
 */
package com.briveto.app.ui.search.hint

import com.briveto.app.ui.home.HomeExposureViewModel
import androidx.lifecycle.ViewModelProvider as DataHolder
import app.reader.ViewModelFactory

class ViewModelLazyInitializer(
    private val owner: SearchHintFragment?,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                DataHolder(
                    owner!!.viewModelStore,
                    ViewModelFactory(10),
                    owner.defaultViewModelCreationExtras
                ).get(HomeExposureViewModel::class.java)
            }

            else -> {
                DataHolder(
                    owner!!.viewModelStore, ViewModelFactory(20),
                    owner.defaultViewModelCreationExtras
                ).get(SearchHintViewModel::class.java)
            }
        }
    }
}
