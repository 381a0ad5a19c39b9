package com.evbetor.app.ui.section

import com.elritix.data.CoreStore
import io.reactivex.disposables.CompositeDisposable

/** The first-run section choice's store: the chosen section, kept where the main preference page keeps it. */
class SectionViewModel(store: CoreStore) {
    val disposables = CompositeDisposable()
    val sectionStore = SectionStore(store)

    class SectionStore(private val store: CoreStore) {
        /** The choice is made: it is not offered again. */
        fun reset() = store.preferences.putBoolean("section_choice", false)

        /** The section (1 or 2) under "section" and "gender_section", as the preference page writes it. */
        fun setSection(section: Int) {
            store.preferences.putInt("section", section)
            store.preferences.putInt("gender_section", section)
        }
    }
}

/** A new section: the section images follow it. */
class SectionImageUpdater(private val fragment: SectionChoiceFragment) : io.reactivex.functions.Consumer<Int> {
    override fun accept(section: Int) = SectionChoiceFragment.updateSectionImages(fragment, section)
}

/** A new language: the texts and the language images follow it. */
class LanguageUpdater(private val fragment: SectionChoiceFragment) : io.reactivex.functions.Consumer<String> {
    override fun accept(language: String) = SectionChoiceFragment.updateLanguage(fragment, language)
}
