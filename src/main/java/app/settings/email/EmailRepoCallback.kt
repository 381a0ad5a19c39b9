/*
 * Turns repository results into view model events, choosing the action by type. Types 0 and 1
 * forward a User, and type 3 forwards a send result. Types 2, 4 and 5 turn a Throwable into a
 * Message on requestErrorSubject, and any other type fetches the user again. Only that last branch
 * returns a value the caller uses; the rest return Unit.
 */
package app.settings.email

import app.model.Message
import app.model.User
import util.ToastUtils

class EmailRepoCallback (val viewModel: BindEmailViewModel, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(type) {
            0 -> {
                viewModel.codeSentSubject.onNext(p1 as User)
            }
            1 -> {
                viewModel.codeVerifiedSubject.onNext(p1 as User)
            }
            2 -> {
                val error = p1 as Throwable
                // ToastUtils.toMessage runs twice, once for the code and once for the description.
                viewModel.requestErrorSubject.onNext(
                    Message(ToastUtils.toMessage(error).code, ToastUtils.toMessage(error).desc)
                )
            }
            3 -> {
                val msg = p1 as Message
                viewModel.errorSubject.onNext(msg)

            }
            4 -> {
                val error = p1 as Throwable
                viewModel.requestErrorSubject.onNext(
                    Message(ToastUtils.toMessage(error).code, ToastUtils.toMessage(error).desc)
                )
            }
            5 -> {
                val error = p1 as Throwable
                viewModel.requestErrorSubject.onNext(
                    Message(ToastUtils.toMessage(error).code, ToastUtils.toMessage(error).desc)
                )
            }
            else -> {
                p1 as Message
                // Serves as the flatMap function in requestVerifyEmailCode, so the fetchUser
                // result replaces the checked Message further down the chain.
                return viewModel.userRepository.fetchUser()
            }
        }
        return Unit
    }
}
