package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.PreferenceViewModel

/**
 * The settings screens' view model factory; kind 2 (PreferenceFragment's) builds the
 * PreferenceViewModel that the settings screens of one activity share.
 */
class ViewModelFactory(val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        2 -> {
            require(modelClass.isAssignableFrom(PreferenceViewModel::class.java)) { "Unknown ViewModel class" }
            PreferenceViewModel() as T
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
