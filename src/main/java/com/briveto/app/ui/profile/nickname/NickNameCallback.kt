/*
 * Adapts NickNameFragment to one-argument callbacks, and kind chooses the behavior. Kind 0 sends a
 * nickname to the view model, 1 shows a user's nick in the edit field, 2 reads the trimmed field
 * text, and any other kind warns when the input is blank.
 */
package com.briveto.app.ui.profile.nickname

import com.obvevel.app.R
import app.model.User
import util.ToastUtils

class NickNameCallback(
  val fragment: NickNameFragment,
  val kind: Int
) : Function1<Any?, Any> {

  /**
   * Every branch except kind 2 returns Unit. Kind 2 returns the text, so it can act as a map
   * function.
   */
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val nickname = p1 as String
        fragment.viewModel.nickSubject.onNext(nickname)
        return Unit
      }

      1 -> {
        val user = p1 as User
        fragment.binding!!.editNickname.setText(user.nick)
        return Unit
      }

      2 -> {
        return fragment.binding!!.editNickname.text.trim().toString()
      }

      else -> {
        val nickname = p1 as String
        // For example, "  " trims to empty and shows the hint toast. The value is neither changed
        // nor stopped here.
        if (nickname.trim().isBlank() || nickname.trim().isEmpty()) {
          ToastUtils.showToast(fragment.context, fragment.getString(R.string.nickname_input_hint))
        }
        return Unit
      }
    }
  }
}
