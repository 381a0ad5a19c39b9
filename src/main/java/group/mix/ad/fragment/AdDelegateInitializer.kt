/*
 * Builds one of three values for a fragment, chosen by kind: a ViewModelFactory over its
 * dialogHolder list, its "pages" argument, or a LoadingDialog showing the loading message.
 */
package group.mix.ad.fragment

import com.briveto.app.ui.library.ViewModelFactory
import loading.LoadingDialog

class AdDelegateInitializer(
  private val fragment: AdDelegateFragment,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any =
    when (kind) {
      0 -> ViewModelFactory(fragment.dialogHolder.value as ArrayList<String>, 3)
      // Missing arguments or a missing "pages" key give an empty list, never null.
      1 -> fragment.arguments?.getStringArrayList("pages") ?: arrayListOf()
      else -> LoadingDialog(fragment.requireContext()).apply { message = fragment.getString(group.deny.ui.strings.R.string.loading_message) }
    }
}
