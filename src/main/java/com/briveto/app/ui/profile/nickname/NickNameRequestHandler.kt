/*
 * Runs the view model's profile requests and sends their results into its subjects, and kind
 * chooses the job. Kind 4 updates the nickname and then refetches the user. Kind 0 uploads an
 * avatar file as a multipart part. Both signal success through NicknameEmitRunnable and turn
 * failures into ApiException2 messages through kinds 1 and 2. Both then swallow the error, so the
 * returned Completable never errors. Kinds 3, 5 and the default push a user, VIP info or a list
 * into the matching subject.
 */
package com.briveto.app.ui.profile.nickname

import app.api2.ApiService
import app.util.callback.CallbackWrapper
import io.reactivex.Completable
import com.elritix.data.CoreStore
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.UserDataSaver
import java.io.File
import app.model.User
import app.model.UserVipOwner
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.ui.profile.ApiException2
import util.ToastUtils

class NickNameRequestHandler(
  val viewModel: com.briveto.app.ui.profile.nickname.NickNameViewModel,
  val kind: Int
) : Function1<Any?, Any> {

  /**
   * Kinds 0 and 4 return a Completable and the others return Unit, so callers must cast according
   * to kind.
   */
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val file = p1 as File
        val wrapper = viewModel.repository
        // The cast requires the repository to wrap a CoreStore. Any other delegate throws
        // ClassCastException here.
        val store = wrapper.delegate as CoreStore
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val multipart = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        // On success the response is saved to the store before errors are mapped. ignoreElement
        // then drops the value, so only completion or an error continues.
        val upload = store.getRemote().uploadAvatar(multipart)
          .doOnSuccess { UserDataSaver(store, 3)(it) }
          .compose(ExceptionTransform.singleTransformer())
          .ignoreElement()
          .doOnComplete(NicknameEmitRunnable(viewModel, 1))
          .doOnError(CallbackWrapper(NickNameRequestHandler(viewModel, 2), 21))
        // onErrorComplete keeps the error away from flatMapCompletable in the view model. An error
        // there would end the saveRequestSubject subscription and stop every later upload.
        return upload.onErrorComplete()
      }

      1, 2 -> {
        // Both upload and nickname failures become an ApiException2 carrying the resolved code and
        // description, which the fragment shows as a toast.
        val error = ToastUtils.resolveError(p1 as Throwable)
        viewModel.message.onNext(ApiException2(error.code, error.desc))
        return Unit
      }

      3 -> {
        val user = p1 as User
        viewModel.user.onNext(user)
        return Unit
      }

      4 -> {
        val nickname = p1 as String
        val wrapper = viewModel.repository
        val store = wrapper.delegate as CoreStore
        // The saved profile is read back from the server and kept over the signed-in user.
        val update = store.getRemote().updateNickname(nickname).ignoreElement()
          .andThen(Completable.fromSingle(wrapper.fetchUser()))
          .onErrorResumeNext { e: Throwable -> Completable.error(ExceptionTransform.resolveError(e)) }
          .doOnComplete(NicknameEmitRunnable(viewModel, 0))
          .doOnError(CallbackWrapper(NickNameRequestHandler(viewModel, 1), 20))
        // onErrorComplete is needed for the same reason as in the upload: a failed update must not
        // end the nickSubject subscription, or the next save would send nothing.
        return update.onErrorComplete()
      }

      5 -> {
        val info = p1 as UserVipOwner
        viewModel.vip.onNext(info)
        return Unit
      }

      else -> {
        // The list is unchecked, so its element type is not enforced.
        val configs = p1 as List<*>
        viewModel.listSubject.onNext(configs)
        return Unit
      }
    }
  }
}
