/*
 * Applies stream values and clicks to ProfileFragment's views, with the work chosen by kind. Kind
 * 0 copies the user id or opens login, 1 shows the vip badge, 2 fills id, nickname and avatar from
 * a User, and any other kind shows the last-login icon. Each branch casts its argument to the type
 * its kind expects, so a mismatched value throws ClassCastException.
 */
package app.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.AccountCenterBinding2
import app.core2.AppGlobals
import app.model.User
import app.model.UserVipOwner
import app.util4.AppUtils
import com.obvevel.app.R
import com.briveto.app.ui.login.LoginActivity
import util.ToastUtils
import com.bumptech.glide.Glide

class ProfileObserver(
    val owner: ProfileFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A nonzero AppGlobals.getCount() copies the shown id text to the clipboard and
                // confirms with a toast, and zero opens login.
                if (AppGlobals.getCount() != 0) {
                    val clipboard = owner.requireContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val binding = owner.binding as AccountCenterBinding2
                    val clip = ClipData.newPlainText("user-id", binding.userId.text.toString())
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.show(owner.requireContext(), owner.getString(R.string.nickname_click_id_tip))
                } else {
                    LoginActivity.DEFAULT_FLAG
                    AppUtils.openLogin(owner.requireContext())
                }
            }
            1 -> {
                val vip = p1 as UserVipOwner
                val binding = owner.binding as AccountCenterBinding2
                binding.vipIcon.isVisible = vip.opening
                // Only vipType 1 and 2 set an image. Any other type leaves whatever drawable the
                // icon already had, and the icon stays visible.
                if (vip.opening) {
                    when (vip.vipType) {
                        1 -> binding.vipIcon.setImageResource(R.drawable.ic_mine_vip_monthly)
                        2 -> binding.vipIcon.setImageResource(R.drawable.ic_mine_vip_yearly)
                    }
                }
            }
            2 -> {
                val user = p1 as User
                val binding = owner.binding as AccountCenterBinding2
                binding.userId.text = user.id.toString()
                binding.nickName.text = user.nick
                // Glide shows img_user while loading and on failure, cropped to a circle and
                // without a fade.
                Glide.with(owner)
                    .load(user.avatar)
                    .apply(
                        com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .circleCrop()
                            .dontAnimate()
                    )
                    .into(binding.avatar)
            }
            else -> {
                val pair = p1 as List<*>
                val binding = owner.binding as AccountCenterBinding2
                binding.bgLoginMethod.isGone = false
                // Only the first list element is read, and it must be a User. For example,
                // lastLoginType 4 picks ic_user_info_facebook, and a value outside 0 to 6 throws
                // ArrayIndexOutOfBoundsException.
                binding.bgLoginMethod.setImageResource(
                    owner.vipIcons[(pair[0] as User).lastLoginType]
                )
            }
        }
    }
}
