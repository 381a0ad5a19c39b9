package results

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * A chapter for reading with the answer of its request: success and code as the server gives them,
 * the balance after an unlock, whether this request unlocked it (actual) and at what price.
 */
data class ChapterResult(
    val success: Boolean,
    val code: Int,
    val desc: String,
    val chapter: ChapterDetail,
    val balance: Balance?,
    val actual: Boolean,
    val realUnlockPrice: Int,
    val hint: ChapterUnlockHint?,
    val length: Int,
)
