/*
 * A callable that carries out one settings action chosen by kind. Kind 0 returns the
 * fragment-scoped SettingsViewModel, and 1 clears Glide caches and shows 0KB. Kind 2 opens a
 * navigator destination, and any other kind builds an UpdateSnackbar.
 */
package com.briveto.app.ui.settings

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import navigation.MainNavigator
import app.reader.ViewModelFactory

class SettingsFactory(private val owner: SettingsFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // The provider is scoped to owner, so repeated calls return the same view model.
            0 -> ViewModelProvider(owner, ViewModelFactory(21)).get(SettingsViewModel::class.java)
            1 -> {
                // 清理内存缓存，磁盘缓存在后台线程清理
                Glide.get(owner.requireContext()).clearMemory()
                // Glide clears its disk cache off the main thread, so this runs on the io
                // scheduler with no result or error handler.
                Observable.fromCallable { Glide.get(owner.requireContext()).clearDiskCache() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                // The label changes at once, before the disk clearing finishes.
                owner.binding!!.settingsCacheSize.text = "0KB"
                Unit
            }
            2 -> {
                val context = owner.requireContext()
                MainNavigator.open(4, context)
                Unit
            }
            else -> UpdateSnackbar(owner, owner.requireActivity())
        }
    }
}
