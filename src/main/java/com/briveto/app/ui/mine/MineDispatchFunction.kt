/*
 * Routes each value from the view model's streams to one of its subjects, with the branch chosen
 * by the type fixed at construction. Success values become SuccessState resources. Throwables
 * become ErrorState resources built from the parsed error code and description. Branch 7 also
 * tracks the current user id. Each branch casts its input, so a value of the wrong kind throws
 * ClassCastException.
 */
package com.briveto.app.ui.mine

import com.elritix.domain.model.ActOperation
import util.ToastUtils
import app.model.ActOperationList
import app.model.ShareInfo
import app.model.User
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import io.reactivex.Completable

class MineDispatchFunction(val viewModel: AccountCenterViewModel, val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val shareInfo = p1 as ShareInfo
                viewModel.resultSubject.onNext(ComponentResource(SuccessState, shareInfo))
                Unit
            }
            // Ignores its input and refetches the user; onErrorComplete drops any failure, and
            // this branch returns the subscription's Disposable, not Unit.
            1 -> {
                val single = viewModel.repository.fetchUser()
                val completable = Completable.fromSingle(single)
                completable.onErrorComplete().subscribe()
            }
            2 -> {
                val operation = p1 as ActOperation
                viewModel.actOperationSubject.onNext(ComponentResource(SuccessState, operation))
                Unit
            }
            // Error counterpart of branch 2: it sends an ErrorState with null data to
            // actOperationSubject.
            3 -> {
                val e = p1 as Throwable
                val code = ToastUtils.parseError(e).code
                val desc = ToastUtils.parseError(e).desc
                viewModel.actOperationSubject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            4 -> {
                val list = p1 as List<*>
                viewModel.bannerSubject.onNext(list)
                Unit
            }
            5 -> {
                val operations = p1 as ActOperationList
                viewModel.itemSubject.onNext(operations)
                Unit
            }
            // Error counterpart of branch 0, sending the parsed error to resultSubject.
            6 -> {
                val e = p1 as Throwable
                val code = ToastUtils.parseError(e).code
                val desc = ToastUtils.parseError(e).desc
                viewModel.resultSubject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            // Example: with viewModel.id at 3, a user with id 5 sets it to 5 and reloads the
            // operations, and a later emission of that same user only updates userSubject.
            7 -> {
                val user = p1 as User
                viewModel.userSubject.onNext(user)
                val id = user.id
                // 用户变化时重新请求活动
                if (id != viewModel.id) {
                    viewModel.id = id
                    viewModel.requestActOperation()
                }
                Unit
            }
            else -> {
                val list = p1 as List<*>
                viewModel.listSubject.onNext(list)
                Unit
            }
        }
    }
}
