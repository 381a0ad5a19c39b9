package com.briveto.app.ui.settings.email

/** The step an e-mail screen shows: the address, its code being sent, the code, the password. */
enum class EmailState {
    INPUT_EMAIL,
    SEND_CODE,
    VERIFY_CODE,
    SET_PASSWORD
}
