/*
 * Routes EmailViewModel's repository callbacks onto its subjects by kind. Kind 0 forwards a User
 * to emailSubject, kinds 2 and 4 forward a Message2 to codeSubject and resultSubject, and kind 1
 * fetches the user again. Kind 3 and any other kind turn a Throwable into a Message2 for
 * errorSubject.
 */
package app.email

import util.ToastUtils
import app.model.Message2
import app.model.User

class EmailActionFunction(val viewModel: EmailViewModel, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            //拿到账号信息后,这里抛出去
            viewModel.emailSubject.onNext(p1 as User)
        }
        1 -> {
            p1 as Message2
            // The fetch result becomes the return value, which Dispatcher kind 6 casts to a
            // SingleSource for the flatMap in verifyEmail.
            viewModel.userRepository.fetchUser()
        }
        2 -> {
            p1 as Message2
            viewModel.codeSubject.onNext(p1)
        }
        3 -> {
            p1 as Throwable
            p1.run {
                ToastUtils.toMessage(p1).code.let {
                    viewModel.errorSubject.onNext(Message2(it, ToastUtils.toMessage(p1).desc))
                }
            }
        }
        4 -> {
            p1 as Message2
            viewModel.resultSubject.onNext(p1)
        }
        else -> {
            //这里捕获错误后,再去回调错误原因
            p1 as Throwable
            p1.run {
                ToastUtils.toMessage(p1).code.let {
                    viewModel.errorSubject.onNext(Message2(it, ToastUtils.toMessage(p1).desc))
                }
            }
        }
    }
}
