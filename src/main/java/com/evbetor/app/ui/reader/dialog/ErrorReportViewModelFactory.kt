/*
 * Builds a fresh ErrorReportViewModel on AppEnvironment's report repository on every invocation.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.core.AppEnvironment

internal object ErrorReportViewModelFactory : Function0<ErrorReportViewModel> {
    override fun invoke(): ErrorReportViewModel {
        return ErrorReportViewModel(AppEnvironment.reportRepository())
    }
}
