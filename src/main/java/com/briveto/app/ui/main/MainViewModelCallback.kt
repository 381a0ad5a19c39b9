/*
 * Routes MainViewModel's stream callbacks into its subjects and flow, with the action chosen by
 * kind. Most kinds push their argument into one subject and return Unit. Kind 6 instead returns a
 * Completable that fetches the user-center badge, maps it and hands it to kind 3, for the
 * debounced flatMapCompletable in MainViewModel. Kind 1 and the fallback both publish a channel
 * list starting with Home, and p1 must have each kind's expected type.
 */
package com.briveto.app.ui.main

import androidx.lifecycle.viewModelScope
import app.api2.ApiService
import com.elritix.data.DelegatingFunction2
import com.elritix.data.CoreStore
import com.elritix.data.ModelMapper
import kotlinx.coroutines.launch
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.UnitEvent
import app.model.User
import app.state.ComponentResource

class MainViewModelCallback(
    val viewModel: MainViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val user = p1 as User
                // emit is suspending, so it runs in viewModelScope, which is cancelled when the
                // model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.events.emit(user)
                }
            }
            1 -> {
                viewModel.userInfoSubject.onNext(listOf(DiscoverChannel("home", "Home")))
            }
            2 -> {
                viewModel.tabPositionSubject.onNext(p1 as Int)
            }
            3 -> {
                viewModel.tabSubject.onNext(p1 as UnitEvent)
            }
            4 -> {
                viewModel.refreshSubject.onNext(p1 as ComponentResource<*>)
            }
            5 -> {
                val newUserId = (p1 as User).id
                // Only a real id change restarts the count, so repeated emissions for the same
                // user do not resubscribe.
                if (newUserId != viewModel.userId) {
                    viewModel.userId = newUserId
                    viewModel.refreshBookUpdateCount()
                }
            }
            6 -> {
                // Requires the repository's delegate to be a CoreStore whose remote is an
                // ApiService, or the casts fail.
                return ((viewModel.userRepository.delegate as CoreStore).getRemote() as ApiService)
                    .getUserCenterBadgeV3()
                    .map(DelegatingFunction2(ModelMapper(21), 3))
                    .doOnSuccess(SwitchingCallback(MainViewModelCallback(viewModel, 3), 8))
                    .ignoreElement()
                    .onErrorComplete()
            }
            else -> {
                val channelList = ArrayList<DiscoverChannel>()
                channelList.add(DiscoverChannel("home", "Home"))
                channelList.addAll((p1 as DiscoverChannelList).list as List<DiscoverChannel>)
                viewModel.userInfoSubject.onNext(channelList)
            }
        }
        return Unit
    }
}
