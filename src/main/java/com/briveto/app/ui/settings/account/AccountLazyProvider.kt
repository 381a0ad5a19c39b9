/*
 * Builds the two lazily created objects of AccountSettingFragment, chosen by kind. Kind 0 yields
 * the fragment-scoped AccountViewModel, and any other kind yields an AuthManager tied to the
 * fragment's child fragment manager.
 */
package com.briveto.app.ui.settings.account

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import app.reader.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager

class AccountLazyProvider(private val owner: AccountSettingFragment, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
      return when (this.kind) {
          0 -> {
              val fragment = owner
              val localViewModelStore: ViewModelStore = fragment.viewModelStore
              val localCallbacks = fragment.defaultViewModelCreationExtras
              val localFactory = ViewModelFactory(22)
              val viewModelHolder = ViewModelProvider(localViewModelStore, localFactory, localCallbacks)
              // The key follows ViewModelProvider's default key form, so repeated calls on the
              // same store return one shared AccountViewModel. qualifiedName is null only for
              // local or anonymous classes, which is why those throw here.
              viewModelHolder.get(
                  "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (AccountViewModel::class.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")),
                  AccountViewModel::class.java
              ) as AccountViewModel
          }
          else -> {
              // The child fragment manager ties the sign-in flow to this fragment rather than to
              // the activity.
              val fragmentManager: FragmentManager = owner.childFragmentManager
              val builder = AuthBuilder(fragmentManager)
              builder.googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
              builder.lineChannelId = "YOUR_LINE_CHANNEL_ID"
              AuthManager(fragmentManager, builder)
          }
      }
  }
}
