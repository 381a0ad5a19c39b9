/*
 * Holds a Bundle list and a string as observable LiveData.
 */
package com.evbetor.app.ui.common;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class WebjsViewModel extends ViewModel {

    /**
     * Unset at first, so observers see nothing until a list is set.
     */
    public final MutableLiveData<List<Bundle>> bundles = new MutableLiveData<>();

    public final MutableLiveData<String> text = new MutableLiveData<>();
}
