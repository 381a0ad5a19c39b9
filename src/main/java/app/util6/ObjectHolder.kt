package app.util6

import androidx.work.WorkManager
import com.briveto.app.ui.splash.SplashEventHandler
import com.briveto.app.ui.splash.SplashFragment
import com.briveto.app.ui.reader.ReaderSettingView
import elritix.io.component.widget.RadioGroupLayout

/**
 * Holds one value for a caller; the splash hands itself in to hear the privacy dialog's answer, the reader's settings
 * panel to hear its page-turn mode buttons.
 */
open class ObjectHolder(@JvmField var value: Any?) : RadioGroupLayout.OnCheckedChangeListener {

    /**
     * The privacy dialog's answer. Refusing closes the splash (and the app). Agreeing is remembered and shows the
     * loading dialog until the shield-list work has run (SplashEventHandler then keeps the splash
     * for at least 3 s in all and goes on to the main screen).
     */
    fun onResult(agreed: Boolean) {
        val fragment = value as SplashFragment
        if (!agreed) {
            fragment.requireActivity().finish()
            return
        }
        // The answer is remembered: the splash asks only while "is_first_open" is unset.
        fragment.viewModelLazy.value.repo.coreStore.preferences.putBoolean("is_first_open", false)
        fragment.loadingDialogLazy.value.show()
        WorkManager.getInstance(fragment.requireContext())
            .getWorkInfosForUniqueWorkLiveData("ShieldChapterWorker")
            .observe(fragment.viewLifecycleOwner) { infos -> SplashEventHandler(fragment, 2).invoke(infos.firstOrNull()) }
    }

    /** A page-turn mode button of the reader's settings panel: its index among the panel's modes. */
    override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {
        val view = value as ReaderSettingView
        view.settingChangeListener?.applyAnimation(view.animationIds.indexOf(checkedId))
    }
}
