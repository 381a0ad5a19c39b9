package app.dialog

/** The argument keys of the app's notice dialogs (their callers put "dia_title", "dia_desc", ...). */
object AppConst {
    const val DIALOG_TITLE = "dia_title"
    const val DIALOG_CONTENT = "dia_desc"
    const val DIALOG_NEGATIVE = "dia_negative"
    const val DIALOG_POSITIVE = "dia_positive"
    const val DIALOG_HINT = "dia_hint"
}
