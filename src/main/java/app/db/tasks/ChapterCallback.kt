package app.db.tasks

/* waits on l_2.T, the controllers' matchers and CommentItem (kinds 2, 4-13; no caller in the build)
import com.facebook.appevents.l_2
import com.briveto.app.ui.message.NotificationController
import com.briveto.app.ui.rewards.MissionController
*/
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import app.reward.GameGroup
import lm.ContentCipher
/* waits on l_2.T, the controllers' matchers and CommentItem (kinds 2, 4-13; no caller in the build)
import app.comment.CommentItem
import app.model.BenefitItem
import app.model.DLMessage
*/
import app.model.ReadLog

/**
 * Mode selects a predicate, mapper or decryptor, and value is the id, index or key it uses. Any
 * mode other than 0–14 decrypts chapter content.
 */
class ChapterCallback(val value: Int, val mode: Int) : Function1<Any, Any> {
    override fun invoke(item: Any): Any = when (mode) {
        0 -> (item as Int) == value
		// Unlike the equality modes, this is true for every entry whose chapterId differs from
		// value. It keeps all but that chapter.
		1 -> (item as ReadLog).chapterId != value
		/* waits on CommentItem (kind 2)
		2 -> (item as CommentItem).id == value
		*/
        3 -> item as Int == value
		/* waits on CommentItem, the controllers' matchers (NotificationController, MissionController) and l_2.T (kinds 4-13)
		4 -> (item as CommentItem).id == value
		5 -> NotificationController.matchesRefreshId(value, item as DLMessage)
		6 -> NotificationController.matchesDeleteId(value, item as DLMessage)
		7 -> MissionController.matchesBenefitId(value, item as BenefitItem)
		8 -> MissionController.matchesGameGroupId(value, item as GameGroup)
		9 -> MissionController.matchesTaskGroup(value, item as BenefitItem)
		10 -> MissionController.matchesTaskId(value, item as BenefitItem)
		11 -> MissionController.matchesGameGroupTask(value, item as GameGroup)
		12 -> MissionController.matchesGroupId(value, item as BenefitItem)

        13 -> (item as SimpleBookCatalogModel).chapters.map {
            l_2.T(it, value)
        }
        */
        2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> throw UnsupportedOperationException("ChapterCallback kind $mode waits") // until kinds 2, 4-13 are in
        14 -> {
            // The cast runs first, so a non-Int item fails with ClassCastException instead.
            item as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
        }
        else -> {

            (item as ChapterDetailNewModel).run {
                // value is the decryption key, and it is paired with this chapter's id. The
                // result is a new model with only content replaced.
                val chapter = this.chapter

                copy(
                    chapter = chapter.copy(
                        content = String(
                            ContentCipher.decrypt(
                                value,
                                chapter.id,
                                chapter.content
                            )
                        )
                    )
                )
            }
        }
    }
}
