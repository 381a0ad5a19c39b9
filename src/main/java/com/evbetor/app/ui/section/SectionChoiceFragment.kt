/*
 * Drives a setup screen where the user picks a language and a section, then starts MainActivity.
 * onViewCreated binds the views and subscribes click streams and two RxSubject streams, all into
 * `disposables`, which onDestroyView clears. The two companion functions restyle the bound views
 * for a given language string or section number, reading the shared `sectionChosen` and
 * `languageChosen` flags. changeLanguage uses the current `sectionMode` and `language` to update
 * the section store and the global locale, save a preference, broadcast the change, and replace
 * the activity.
 */
package com.evbetor.app.ui.section

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.obvevel.app.R
import android.content.Intent
import app.core2.AppGlobals as AppEnvironment
import com.briveto.app.ui.main.MainActivity
import com.evbetor.app.ui.rx.RxSubject
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import lib.text.chinese.toSimplifiedChinese
import lib.text.chinese.toTraditionalChinese
import io.reactivex.disposables.CompositeDisposable
import unnamed.ClickConsumer
import java.util.Locale

class SectionChoiceFragment : Fragment() {
    /**
     * Every view field is lateinit and assigned in onViewCreated, so reading one earlier throws
     * UninitializedPropertyAccessException; the companion functions depend on this too.
     */
    lateinit var jumpNext: TextView
    lateinit var cnView: View
    lateinit var zhView: View
    lateinit var cnViewImg: AppCompatImageView
    lateinit var zhViewImg: AppCompatImageView
    lateinit var sectionBoy: View
    lateinit var sectionBoyImg: AppCompatImageView
    lateinit var sectionWoman: View
    lateinit var sectionGirlImg: AppCompatImageView
    lateinit var appMain: View

    lateinit var mChoseTip: TextView
    lateinit var mChActView: TextView
    lateinit var mZhActView: TextView
    lateinit var mChoseSection: TextView
    lateinit var mChoseBoy: TextView
    lateinit var mChoseBoyDesc: TextView
    lateinit var mChoseGirl: TextView
    lateinit var mChoseGirlDesc: TextView


    lateinit var mChosedActText: TextView
    /**
     * Both flags start false, and both must be true before either companion function gives appMain
     * the bg_chose_first_app background.
     */
    var languageChosen = false
    var sectionChosen = false

    /**
     * Holds the click and subject subscriptions made in onViewCreated.
     */
    var disposables = CompositeDisposable()

    /**
     * Built on first access, which may be the clear() call in onDestroyView if nothing used it
     * before.
     */
    val mViewModel by lazy { SectionViewModel(AppEnvironment.store) }

    val destroyDisposables = CompositeDisposable()

    /**
     * changeLanguage reads these two values to pick the stored section and the locale.
     */
    var sectionMode: Int = 1
    var language = "zh-tw"
    /**
     * These are passed the same starting values as sectionMode (1) and language ("zh-tw").
     */
    val sectionSubject = RxSubject<Int>(1)
    val languageSubject = RxSubject<String>(language)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.section_choice_frag2, container, false)
    }

    /**
     * clear() disposes the current subscriptions but leaves each CompositeDisposable usable, so a
     * recreated view can add new subscriptions in onViewCreated; dispose() would make later adds
     * get disposed at once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.clear()
        destroyDisposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jumpNext = view.findViewById(R.id.tv_jump)

        cnView = view.findViewById(R.id.cn_view)
        zhView = view.findViewById(R.id.zh_view)
        cnViewImg = view.findViewById(R.id.cn_view_img)
        zhViewImg = view.findViewById(R.id.zh_view_img)
        sectionBoy = view.findViewById(R.id.section_man)
        sectionBoyImg = view.findViewById(R.id.img_section_boy_img)
        sectionWoman = view.findViewById(R.id.section_woman)
        sectionGirlImg = view.findViewById(R.id.img_section_girl_img)
        appMain = view.findViewById(R.id.go_to_main)

        mChoseTip = view.findViewById(R.id.chose_lang)
        mChActView = view.findViewById(R.id.cn_view_act_text)
        mZhActView = view.findViewById(R.id.zh_view_act_text)
        mChoseSection = view.findViewById(R.id.chose_section)
        mChoseBoy = view.findViewById(R.id.section_choice_boy)
        mChoseBoyDesc = view.findViewById(R.id.section_choice_boy_text)
        mChoseGirl = view.findViewById(R.id.section_choice_girl)
        mChoseGirlDesc = view.findViewById(R.id.section_choice_girl_text)

        mChosedActText = view.findViewById(R.id.tv_jump2)

        // the first argument selects which click action the consumer runs
        cnView.clicks()
                .subscribe(ClickConsumer(1, this)).let(disposables::add)
        zhView.clicks()
                .subscribe(ClickConsumer(5, this)).let(disposables::add)
        sectionBoy.clicks()
                .subscribe(ClickConsumer(3, this)).let(disposables::add)
        sectionWoman.clicks()
                .subscribe(ClickConsumer(4, this)).let(disposables::add)
        // These subscriptions also go into `disposables`, so they end with the view, like the
        // click streams.
        sectionSubject.observe().subscribe(SectionImageUpdater(this)).let(disposables::add)
        languageSubject.observe().subscribe(LanguageUpdater(this)).let(disposables::add)
        appMain.clicks()
                .subscribe(ClickConsumer(0, this)).let(disposables::add)
        jumpNext.clicks()
                .subscribe(ClickConsumer(2, this)).let(disposables::add)
    }

    companion object {
        @JvmStatic
        fun updateLanguage(fragment: SectionChoiceFragment, it: String?) {
            val text = if (it == "zh-tw") {
                fragment.cnViewImg.setBackgroundResource(R.drawable.bg_section_no_choice)
                fragment.zhViewImg.setBackgroundResource(R.drawable.bg_section_choice)
                fragment.jumpNext.visibility = View.VISIBLE
                fragment.mChoseTip.visibility = View.VISIBLE
                fragment.mChActView.visibility = View.VISIBLE
                fragment.mZhActView.visibility = View.VISIBLE
                fragment.mChoseSection.visibility = View.VISIBLE
                fragment.mChoseBoy.visibility = View.VISIBLE
                fragment.mChoseBoyDesc.visibility = View.VISIBLE
                fragment.mChoseGirl.visibility = View.VISIBLE
                fragment.mChoseGirlDesc.visibility = View.VISIBLE
                fragment.mChosedActText.text.toString().toTraditionalChinese()
            } else {
                fragment.cnViewImg.setBackgroundResource(R.drawable.bg_section_choice)
                fragment.zhViewImg.setBackgroundResource(R.drawable.bg_section_no_choice)
                fragment.jumpNext.visibility = View.GONE
                fragment.mChoseTip.visibility = View.GONE
                fragment.mChActView.visibility = View.GONE
                fragment.mZhActView.visibility = View.GONE
                fragment.mChoseSection.visibility = View.GONE
                fragment.mChoseBoy.visibility = View.GONE
                fragment.mChoseBoyDesc.visibility = View.GONE
                fragment.mChoseGirl.visibility = View.GONE
                fragment.mChoseGirlDesc.visibility = View.GONE
                fragment.mChosedActText.text.toString().toSimplifiedChinese()
            }
            fragment.mChosedActText.text = text

            // The appMain background is only set here and never reset, so once both flags are true
            // it stays on bg_chose_first_app.
            if (fragment.sectionChosen && fragment.languageChosen) {
                fragment.appMain.setBackgroundResource(R.drawable.bg_chose_first_app)
            }
        }

        @JvmStatic
        fun updateSectionImages(fragment: SectionChoiceFragment, it: Int?) {
            if (it != null && it == 2) {
                fragment.sectionBoyImg.setBackgroundResource(R.drawable.bg_section_choice)
                fragment.sectionGirlImg.setBackgroundResource(R.drawable.bg_section_no_choice1)
            } else {
                fragment.sectionBoyImg.setBackgroundResource(R.drawable.bg_section_no_choice1)
                fragment.sectionGirlImg.setBackgroundResource(R.drawable.bg_section_choice)
            }
            if (fragment.sectionChosen && fragment.languageChosen) {
                fragment.appMain.setBackgroundResource(R.drawable.bg_chose_first_app)
            }
        }
    }

    /**
     * The activity is finished at the end, so call this only while the fragment is attached:
     * requireContext and requireActivity throw otherwise.
     */
    fun changeLanguage() {
        mViewModel.sectionStore.reset()
        mViewModel.sectionStore.setSection(sectionMode)
        // The global language is set before the change is broadcast.
        AppEnvironment.setLocale(Locale.forLanguageTag(language))

        val newLocale = if (language == "zh-tw") {
            Locale.TAIWAN
        } else {
            Locale.CHINA
        }
        // "lang" is true only for Locale.CHINA. For example, language "zh-tw" gives TAIWAN, which
        // is stored as false. apply() writes to disk asynchronously.
        requireContext().getSharedPreferences("app_lang", Activity.MODE_PRIVATE)
                .edit()
                .putBoolean("lang", newLocale == Locale.CHINA)
                .apply()
        // The Locale goes in as a Serializable extra under the key "local", and only receivers
        // registered with this LocalBroadcastManager get it.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.CHANGE_LOCAL").putExtra("local", newLocale))

        startActivity(Intent(requireContext(), MainActivity::class.java))

        // Finishing after startActivity takes this activity off the back stack, so Back from
        // MainActivity does not return to this screen.
        requireActivity().finish()
    }
}
