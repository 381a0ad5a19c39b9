package unnamed

import com.evbetor.app.ui.section.SectionChoiceFragment
import io.reactivex.functions.Consumer

/**
 * The first-run section choice's clicks, by kind: 1 simplified Chinese (zh-cn), 5 traditional (zh-tw), 3 the boys'
 * section (2), 4 the girls' (1); 0 enters the app once a language and a section are chosen, 2 (skip) enters it with
 * what is chosen so far.
 */
class ClickConsumer(private val kind: Int, private val fragment: SectionChoiceFragment) : Consumer<Unit> {
    override fun accept(click: Unit) {
        with(fragment) {
            when (kind) {
                1, 5 -> {
                    language = if (kind == 1) "zh-cn" else "zh-tw"
                    languageChosen = true
                    languageSubject.onNext(language)
                }
                3, 4 -> {
                    sectionMode = if (kind == 3) 2 else 1
                    sectionChosen = true
                    sectionSubject.onNext(sectionMode)
                }
                0 -> if (sectionChosen && languageChosen) changeLanguage()
                2 -> changeLanguage()
            }
        }
    }
}
