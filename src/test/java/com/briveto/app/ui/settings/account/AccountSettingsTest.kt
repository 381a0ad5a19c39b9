/*
 * Reaches AccountSettingFragment through openSettings and the account row. It then checks linking
 * and unlinking LINE, a Google unlink the server refuses, connecting an email with a code and a
 * password, and changing a connected email. The server's maps (linkedAccounts, emails, emailCodes,
 * passwords) are seeded before a screen opens or read afterwards to see what the screens sent.
 * Dialogs are looked up by tag in the fragment's child fragment manager. Screens that are started
 * elsewhere are built from the recorded intent.
 */
package com.briveto.app.ui.settings.account

import app.core2.AppGlobals
import com.briveto.app.ui.settings.openSettings
import com.briveto.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.settings.email.BindEmailFragment
import app.email.ChangeEmailFragment
import com.briveto.app.ui.settings.email.changeemail.ChangeEmailActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import group.deny.snsauth.answerLineSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The linked sign-in accounts, as the settings' account row opens them. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** Mine tab → settings row (openSettings) → account row. */
    private fun openAccounts(): AccountSettingFragment {
        val fragment = openSettings()
        val settings = fragment.requireActivity()
        fragment.binding!!.accountSettings.performClick()
        // The account row's intent is recorded on the settings activity's shadow; building from it
        // carries its extras into AccountSettingActivity.
        val opened = until { shadowOf(settings).nextStartedActivity }!!
        assertEquals(AccountSettingActivity::class.java.name, opened.component!!.className)
        val accounts = Robolectric.buildActivity(AccountSettingActivity::class.java, opened).setup().get()
        return accounts.supportFragmentManager.fragments.filterIsInstance<AccountSettingFragment>().single()
    }

    private fun confirmUnlink(fragment: AccountSettingFragment) {
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as UnbindConfirmDialog? }!!
        // The dialog's binding exists only once its view is created, so both the dialog and its
        // binding are waited for. In these tests the left button is the one that confirms the
        // unlink.
        until { dialog.binding }!!.leftButton.performClick()
    }

    @Test
    fun aSignInAccountIsLinkedAndUnlinked() {
        val uid = env.signIn()
        val fragment = openAccounts()
        val binding = fragment.binding!!
        assertEquals("Connect an email", until { binding.emailText.text.toString().ifEmpty { null } })
        // A freshly signed-in user has no linked accounts, so the LINE switch starts off.
        assertFalse(binding.lineSwitch.isChecked)
        // The accounts read as the page opened are in before the link (they would else reset it).
        until { fragment.getViewModel().unbindSubject.value }
        // LINE's sign-in screen (the stand-in) answers the link with its account's token.
        binding.linkToLine.performClick()
        // Completes the pending LINE sign-in on the fragment's activity so that the link request
        // reaches the server.
        answerLineSignIn(fragment.requireActivity())
        assertEquals("Account linked", until { ShadowToast.getTextOfLatestToast()?.toString() })
        assertEquals(true, until { binding.lineSwitch.isChecked.takeIf { it } })
        assertEquals("(LINE Reader)", binding.lineName.text.toString())
        // The server keys links by user id and then by provider, so only "line" may be present
        // after this link.
        assertEquals(setOf("line"), env.server.linkedAccounts[uid]!!.keys)

        // A linked switch asks before unlinking; confirming unlinks it on the server.
        binding.linkToLine.performClick()
        confirmUnlink(fragment)
        // The filter skips the earlier "Account linked" toast, which stays the latest until the
        // unlink toast arrives.
        assertEquals("Account unlinked", until { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it != "Account linked" } })
        assertFalse(binding.lineSwitch.isChecked)
        assertTrue(env.server.linkedAccounts[uid]!!.isEmpty())
    }

    @Test
    fun aRefusedUnlinkKeepsTheAccountAndSaysWhy() {
        val uid = env.signIn()
        // Seeds a Google link before the screen opens, so the screen loads with the switch checked
        // and the name "reader" shown as "(reader)".
        env.server.linkedAccounts[uid] = linkedMapOf("google" to "reader")
        val fragment = openAccounts()
        val binding = fragment.binding!!
        assertTrue(until { binding.googleSwitch.isChecked.takeIf { it } } == true)
        assertEquals("(reader)", binding.googleName.text.toString())
        // Unlinked elsewhere meanwhile: the server refuses, and the screen keeps what it showed.
        env.server.linkedAccounts[uid]!!.clear()
        binding.linkToGoogle.performClick()
        confirmUnlink(fragment)
        assertEquals("account not linked", until { ShadowToast.getTextOfLatestToast()?.toString() })
        // The failed unlink leaves the shown state as it was, so the switch stays checked.
        assertTrue(binding.googleSwitch.isChecked)
    }

    @Test
    fun anEmailIsConnectedWithItsCodeAndGetsAPassword() {
        val uid = env.signIn()
        val accounts = openAccounts()
        assertEquals("Connect an email", until { accounts.binding!!.emailText.text.toString().ifEmpty { null } })
        accounts.binding!!.deleteAccount.performClick()
        val opened = until { shadowOf(accounts.requireActivity()).nextStartedActivity }!!
        assertEquals(BindEmailOrForgotPwdActivity::class.java.name, opened.component!!.className)
        // With no email connected, the clicked row opens BindEmailOrForgotPwdActivity in bind
        // mode.
        assertEquals("bind", opened.getStringExtra("type_key_code_type"))
        val activity = Robolectric.buildActivity(BindEmailOrForgotPwdActivity::class.java, opened).setup().get()
        val bind = activity.supportFragmentManager.fragments.filterIsInstance<BindEmailFragment>().single()
        val input = bind.mInputEmailRoot
        input.editEmail.setText("reader@example")
        assertFalse(input.sendCodeButton.isEnabled)
        input.editEmail.setText("reader@example.com")
        assertTrue(input.sendCodeButton.isEnabled)
        input.sendCodeButton.performClick()
        // The code arrives in the mailbox (the server's record of it); a wrong one is refused on the code step.
        val code = until { env.server.emailCodes["reader@example.com"] }!!
        val verify = bind.mVerifyCodeRoot
        assertTrue(until { (verify.root.visibility == android.view.View.VISIBLE).takeIf { it } } == true)
        // The wrong code is chosen to differ from the real one: "22222" if the real code is
        // "11111", otherwise "11111".
        verify.editEmailCode.setText(if (code == "11111") "22222" else "11111")
        verify.btnContinue.performClick()
        assertEquals("wrong code", until { ShadowToast.getTextOfLatestToast()?.toString() })
        verify.editEmailCode.setText(code)
        assertTrue(verify.btnContinue.isEnabled)
        verify.btnContinue.performClick()
        val password = bind.mSetPwdRoot
        assertTrue(until { (password.root.visibility == android.view.View.VISIBLE).takeIf { it } } == true)
        // The server stores the email as soon as the code is accepted, before any password is set.
        assertEquals("reader@example.com", env.server.emails[uid])
        password.editPwd.setText("abcdef")
        password.confirmButton.performClick()
        // "abcdef" leaves no password stored, while "abc123" is saved and the activity finishes.
        assertEquals(null, env.server.passwords["reader@example.com"])
        password.editPwd.setText("abc123")
        password.confirmButton.performClick()
        assertTrue(until { activity.isFinishing.takeIf { it } } == true)
        assertEquals("abc123", env.server.passwords["reader@example.com"])
        // The account screen shows the connected address, masked.
        assertEquals("re****@example.com", until { accounts.binding!!.emailText.text.toString().takeIf { it.contains("@") } })
    }

    @Test
    fun aConnectedEmailIsChangedAfterTheOldOneIsConfirmed() {
        val uid = env.signIn()
        env.server.emails[uid] = "reader@example.com"
        // The stored user as the app fetches it (user_email, verified).
        AppGlobals.createSearchStore().fetchUser().blockingGet()
        val accounts = openAccounts()
        assertEquals("re****@example.com", until { accounts.binding!!.emailText.text.toString().takeIf { it.contains("@") } })
        accounts.binding!!.deleteAccount.performClick()
        val opened = until { shadowOf(accounts.requireActivity()).nextStartedActivity }!!
        assertEquals(ChangeEmailActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java, opened).setup().get()
        val change = activity.supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>().single()
        val input = change.inputEmailRoot
        // The domain label comes from the stored address, so only the local part is typed below.
        assertEquals("@example.com", until { input.emailDomain.text.toString().ifEmpty { null } })
        // The current address must be confirmed first.
        input.oldEmailInput.setText("someone")
        input.newEmailInput.setText("new@example.com")
        assertTrue(input.nextButton.isEnabled)
        input.nextButton.performClick()
        // "someone" does not match the stored local part "reader". The incorrect-email toast
        // shows, and no code is sent to the new address.
        assertEquals(activity.getString(com.obvevel.app.R.string.email_enter_email_incorrect), ShadowToast.getTextOfLatestToast())
        assertEquals(null, env.server.emailCodes["new@example.com"])

        input.oldEmailInput.setText("reader")
        input.nextButton.performClick()
        // Once the old address is confirmed, a code is sent to the new address, and the server
        // records it in emailCodes.
        val code = until { env.server.emailCodes["new@example.com"] }!!
        val verify = change.verifyCodeRoot
        assertTrue(until { (verify.root.visibility == android.view.View.VISIBLE).takeIf { it } } == true)
        verify.editEmailCode.setText(code)
        verify.btnContinue.performClick()
        assertEquals("Email changed", until { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it == "Email changed" } })
        assertTrue(activity.isFinishing)
        assertEquals("new@example.com", env.server.emails[uid])
        assertEquals("ne****@example.com", until { accounts.binding!!.emailText.text.toString().takeIf { it.startsWith("ne") } })
    }
}
