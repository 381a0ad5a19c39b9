/*
 * Lets the user pick a gender section (girl or boy) and a Chinese script (simplified or
 * traditional), kept in local fields until confirm saves them. The "source" argument sets the
 * mode: 0 is a first-run screen with tips, a "start reading" button and a back press that does
 * nothing. Any other value shows the toolbar and a "save setting" button, and back finishes the
 * activity. On confirm the choices go to stores reached through the activity-scoped
 * PreferenceViewModel, the app locale is set, the new locale is broadcast locally and analytics
 * record either the first language or the change.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.PreferenceBinding
import app.core2.AppGlobals
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.CoreStore
import com.xm.analytics.SensorsEvents
import text.markup.LocaleUtils
import java.util.Locale
import org.json.JSONObject

class PreferenceFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! below relies on
     * that window.
     */
    private var binding: PreferenceBinding? = null
    /**
     * Only the two Chinese locales are drawn as selected, so any other starting locale leaves both
     * script options unselected until one is tapped.
     */
    private var mLocale: Locale = AppGlobals.locale
    // 1 = girl, 2 = boy
    private var gender: Int = 1
    /**
     * Read once. A missing argument counts as 0, the first-run mode.
     */
    private val source by lazy {
        arguments?.getInt("source") ?: 0
    }
    private val viewModel by lazy {
        // Taken from the activity's ViewModelProvider, so fragments of the same activity share
        // this instance.
        ViewModelProvider(requireActivity()).get(PreferenceViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback always consumes the back press. With source 0 it does nothing, so back
        // cannot leave the first-run screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (source != 0) requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PreferenceBinding.bind(inflater.inflate(R.layout.fragment_preference, container, false))
        .also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide is marked as shown as soon as the view is created, before the user confirms
        // anything.
        viewModel.settingsRepository.coreStore.preferences.putBoolean(
            "show_preference_guide", false
        )
        // Reloaded on every view creation, with 1 (girl) as the default, so an unsaved tap is lost
        // when the view is recreated.
        gender = AppGlobals.createSyncStore().coreStore.preferences.getInt("gender_section", 1)

        if (source == 0) {
            binding!!.toolbar.isInvisible = true
            binding!!.fragmentPreferenceTips.isVisible = true
            binding!!.fragmentPreferenceConfirm.text = getString(R.string.start_reading)
        } else {
            binding!!.toolbar.isVisible = true
            binding!!.fragmentPreferenceTips.isVisible = false
            binding!!.fragmentPreferenceConfirm.text = getString(R.string.save_setting)
        }
        updateGenderViews()
        updateLocaleViews()
        binding!!.toolbar.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding!!.layoutGirl.setOnClickListener {
            // Tapping the option that is already selected only records the click.
            if (gender != 1) {
                gender = 1
                updateGenderViews()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding!!.layoutBoy.setOnClickListener {
            if (gender != 2) {
                gender = 2
                updateGenderViews()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding!!.layoutSimple.setOnClickListener {
            // Locale equality compares language, country and the other fields, so a locale that
            // only shares the language still counts as different here.
            if (mLocale != Locale.SIMPLIFIED_CHINESE) {
                mLocale = Locale.SIMPLIFIED_CHINESE
                updateLocaleViews()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding!!.layoutTraditional.setOnClickListener {
            if (mLocale != Locale.TRADITIONAL_CHINESE) {
                mLocale = Locale.TRADITIONAL_CHINESE
                updateLocaleViews()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The same gender is written under both "section" and "gender_section". prefsStore.delegate
        // must be a CoreStore or this cast throws.
        binding!!.fragmentPreferenceConfirm.setOnClickListener {
            (viewModel.prefsStore.delegate as CoreStore).preferences.putInt("section", gender)
            viewModel.settingsRepository.coreStore.preferences.putInt("gender_section", gender)
            AppGlobals.setLocale(mLocale)
            val language = AppGlobals.getLanguageTag()
            SensorsEvents.setAppLanguage(language)

            parentFragmentManager.popBackStack()
            // The Locale travels as a Serializable extra under "local".
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.CHANGE_LOCAL").apply {
                putExtra("local", mLocale)
            })
            // First run stores the language once on the analytics profile via profileSetOnce.
            // Otherwise the change is tracked against the system locale and the activity closes.
            if (source == 0) {
                val properties = JSONObject().put("app_first_language", language)
                SensorsEvents.sensorsApi?.profileSetOnce(properties)
            } else {
                SensorsEvents.trackUserChangeLanguage(
                    mLocale.toLanguageTag(),
                    LocaleUtils.systemLocale().toLanguageTag()
                )
                requireActivity().finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Any value other than 1 selects boy, so a stored 2 or 0 both show boy as chosen.
     */
    private fun updateGenderViews() {
        binding!!.tvGirl.isSelected = gender == 1
        binding!!.tvBoy.isSelected = gender != 1
        binding!!.layoutBoy.isSelected = gender != 1
        binding!!.layoutGirl.isSelected = gender == 1
        binding!!.tvBoy.setCompoundDrawablesWithIntrinsicBounds(0, if (gender == 1) R.drawable.ic_boy_unchecked else R.drawable.ic_boy_checked, 0, 0)
        binding!!.tvGirl.setCompoundDrawablesWithIntrinsicBounds(0, if (gender == 1) R.drawable.ic_girl_checked else R.drawable.ic_girl_unchecked, 0, 0)
    }

    private fun updateLocaleViews() {
        // The when has no else branch, so for any other locale the views keep their current state.
        when (mLocale) {
            Locale.SIMPLIFIED_CHINESE -> {
                binding!!.tvSimple.isSelected = true
                binding!!.tvSimple.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_simple_checked, 0, 0)
                binding!!.layoutSimple.isSelected = true
                binding!!.tvTraditional.isSelected = false
                binding!!.tvTraditional.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_traditional_unchecked, 0, 0)
                binding!!.layoutTraditional.isSelected = false
            }
            Locale.TRADITIONAL_CHINESE -> {
                binding!!.tvSimple.isSelected = false
                binding!!.tvSimple.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_simple_unchecked, 0, 0)
                binding!!.layoutSimple.isSelected = false
                binding!!.tvTraditional.isSelected = true
                binding!!.tvTraditional.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_traditional_checked, 0, 0)
                binding!!.layoutTraditional.isSelected = true
            }
        }
    }
}
