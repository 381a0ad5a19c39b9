package com.briveto.app.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the web page and its menu dialog (through the activity): the page's title and its menu entries. */
class ExternalWebViewModel : ViewModel() {
    val menuItems = MutableLiveData<List<Bundle>>()
    val titleText = MutableLiveData<String>()
}
