package com.briveto.app.ui.profile.nickname

import action.RepositoryAction
import app.api2.ApiService
import com.briveto.app.ui.home.CallbackWrapper
import com.elritix.data.CoreStore
import com.elritix.data.DataFunctionWrapper
import com.elritix.data.UserDataSaver
import java.io.File
import kotlinx.coroutines.y0_2
import app.model.User
import model.VipInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.ui.profile.ApiException2
import transform.FunctionWrapper
import util.ToastUtils

class NickNameRequestHandler(
  val viewModel: com.briveto.app.ui.profile.nickname.NickNameViewModel,
  val kind: Int
) : Function1<Any?, Any> {

  /**
   * Kind selects the role: 0 uploads an avatar, 1 and 2 report errors, 3 pushes a user, 4 sets the
   * nickname, 5 pushes VIP info, others push a list.
   */
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val file = p1 as File
        val wrapper = viewModel.repository
        val remote = (wrapper.delegate as CoreStore).remote
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The server receives the file under the form field "avatar" with its own file name.
        val multipart = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        val upload = (remote.b as ApiService).uploadAvatar(multipart)
          .map(DataFunctionWrapper(UserDataSaver(wrapper, 3), 27))
          .compose { it.onErrorResumeNext(FunctionWrapper(y0_2(20), 16)) }
          .ignoreElement()
          .doOnComplete(NickNameCompleteAction(viewModel, 1))
          .doOnError(CallbackWrapper(NickNameRequestHandler(viewModel, 2), 21))
        return io.reactivex.internal.operators.completable.c_2(upload, 3)
      }

      1, 2 -> {
        // Both failure kinds become an ApiException2 on the one-shot message stream, so the
        // fragment shows a toast.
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
        val remote = (wrapper.delegate as CoreStore).remote
        val update = (remote.b as ApiService).setNickname(nickname).ignoreElement()
          .doOnComplete(RepositoryAction(4, wrapper, nickname))
          .compose { it.onErrorResumeNext(FunctionWrapper(y0_2(19), 15)) }
          .doOnComplete(NickNameCompleteAction(viewModel, 0))
          .doOnError(CallbackWrapper(NickNameRequestHandler(viewModel, 1), 20))
        return io.reactivex.internal.operators.completable.c_2(update, 3)
      }

      5 -> {
        val info = p1 as VipInfo
        viewModel.vip.onNext(info)
        return Unit
      }

      else -> {
        // The cast is unchecked, so elements of any type pass.
        val configs = p1 as List<*>
        viewModel.listSubject.onNext(configs)
        return Unit
      }
    }
  }
}
