/*
 * Sends one Adjust event for a Facebook sign-in. Its partner parameters carry the login id as is,
 * and the SHA-256 hashes of the email, any non-blank first and last name, the system country and
 * the AppGlobals.getCount() value. The stored fbc and fbp values are added unhashed when set.
 * hashed() writes each digest byte as two lowercase hex digits, 64 characters in all.
 */
package app.tls

import app.core2.AppGlobals
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import java.security.MessageDigest
import text.markup.LocaleUtils

/** A personal value as the attribution partner takes it: SHA-256, lowercase hex. */
fun String.hashed(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }

fun trackFacebookLogin(id:String, email: String, first:String?, last:String?) {
    val locale = LocaleUtils.systemLocale()
    val country = locale.country
    val adjEventName = "ADJUST_EVENT_TOKEN"

    val event = AdjustEvent(adjEventName)

    event.addPartnerParameter("em", email.hashed())
    event.addPartnerParameter("fb_login_id", id) // facebook login id

    if (!first.isNullOrBlank())
        event.addPartnerParameter("fn", first.hashed())
    if (!last.isNullOrBlank())
        event.addPartnerParameter("ln", last.hashed())

    if (country!!.isNotBlank())
        event.addPartnerParameter("country", country.hashed())

    val fbc = AppGlobals.store.preferences.getString("fbc", "")
    if (fbc.isNotBlank())
        event.addPartnerParameter("fbc", fbc)

    val fbp = AppGlobals.store.preferences.getString("fbp", "")
    if (fbp.isNotBlank())
        event.addPartnerParameter("fbp", fbp)

    // The number is hashed as its decimal text: 42 becomes the hash of "42".
    event.addPartnerParameter("external_id", AppGlobals.getCount().toString().hashed())
    Adjust.trackEvent(event)
}
