package app.reader.dialog

import app.reader.IssueReportDialog

/** Lazy values of the reader's dialogs, by kind: 1 is the issue report's title, the chapter's name its opener hands in. */
class LazyInitializer(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> (owner as IssueReportDialog).arguments?.getString("text")
        else -> throw IllegalArgumentException("LazyInitializer kind $kind")
    }
}
