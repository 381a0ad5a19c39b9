package group.deny.google

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.collection.f_2
import bindings.ViewBindings
import com.google.android.gms.ads.internal.util.a_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ironsource.adqualitysdk.sdk.i.a0_2
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.ktor.client.plugins.api.c_2
import java.util.Objects
import notifications.NotificationBuilder
import app.util6.ObjectHolder
import storage.CharClasses
import app.home.epoxy.SwitchFactory

/**
 * Turns each message that carries a notification payload into a notification on the
 * "lmxs-push-channel" channel.
 */
class FCMService : FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        // Saved first, so the new token is already stored when onTokenChanged runs.
        CharClasses.mPreferences.edit().putString("fcm_token", s).apply()
        ViewBindings.onTokenChanged()
    }

    val notificationManager = lazy(SwitchFactory(this, 21))

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.a
        // A message with no notification yet but with the notification flag in its data gets one
        // built from the gcm.n.* keys. Only title, body and click action are stored; the other
        // reads do not change it.
        if (message.c == null && ObjectHolder.isNotificationFlagSet(data)) {
            val params = ObjectHolder(data)
            val plugin = c_2()
            plugin.a = params.getNotificationString("gcm.n.title")
            params.getLocalizationKey("gcm.n.title")
            params.getLocalizationArgs("gcm.n.title")?.let {
                Array(it.size) { index ->
                    it[index].toString()
                }
            }
            plugin.b = params.getNotificationString("gcm.n.body")
            params.getLocalizationKey("gcm.n.body")
            params.getLocalizationArgs("gcm.n.body")?.let {
                Array(it.size) { index ->
                    it[index].toString()
                }
            }
            params.getNotificationString("gcm.n.icon")
            if (TextUtils.isEmpty(params.getNotificationString("gcm.n.sound2"))) {
                params.getNotificationString("gcm.n.sound")
            }
            params.getNotificationString("gcm.n.tag")
            params.getNotificationString("gcm.n.color")
            plugin.c = params.getNotificationString("gcm.n.click_action")
            params.getNotificationString("gcm.n.android_channel_id")
            // The Android-specific link wins; the generic link is read only when that one is
            // empty.
            var link = params.getNotificationString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = params.getNotificationString("gcm.n.link")
            }
            if (!TextUtils.isEmpty(link)) {
                Uri.parse(link)
            }

            params.getNotificationString("gcm.n.image")
            params.getNotificationString("gcm.n.ticker")
            params.getIntegerValue("gcm.n.notification_priority")
            params.getIntegerValue("gcm.n.visibility")
            params.getIntegerValue("gcm.n.notification_count")
            params.getBooleanValue("gcm.n.sticky")
            params.getBooleanValue("gcm.n.local_only")
            params.getBooleanValue("gcm.n.default_sound")
            params.getBooleanValue("gcm.n.default_vibrate_timings")
            params.getBooleanValue("gcm.n.default_light_settings")
            val eventTime = params.getNotificationString("gcm.n.event_time")
            if (!TextUtils.isEmpty(eventTime)) {
                // An event time that is not a number is logged as a dropped key instead of failing
                // the message.
                try {
                    eventTime.toLong()
                } catch (e: NumberFormatException) {
                    ObjectHolder.logDroppedKey("gcm.n.event_time")
                }
            }
            params.getLightSettings()
            params.getVibrateTimings()
            message.c = plugin
        }
        // Check if message contains a notification payload.
        if (message.c != null) {
            // Notification channels exist only from API 26, so older versions skip creating one.
            if (Build.VERSION.SDK_INT >= 26 && a0_2.c(notificationManager.value as NotificationManager) == null) {
                a_2.r()
                val android = a0_2.a()
                a0_2.n(android)
                a0_2.z(android)
                a0_2.C(android)
                a0_2.D(android)
                (notificationManager.value as NotificationManager).createNotificationChannel(android)
            }
            val builder = NotificationBuilder(applicationContext, "lmxs-push-channel")
            builder.setFlag(8, true)
            builder.notification.icon = R.mipmap.ic_launcher

            val intent = Intent()
            intent.putExtras(data)

            // Built once, keeping only string values whose keys are not reserved: the "google."
            // and "gcm." prefixes, "from", "message_type" and "collapse_key".
            if (message.b == null) {
                val arrayMap = f_2<String, String>(0)
                for (key in data.keySet()) {
                    val value = data[key]
                    if (value is String) {
                        val stringValue = value as String
                        if (!key.startsWith("google.") &&
                            !key.startsWith("gcm.") &&
                            key != "from" && key != "message_type" && key != "collapse_key"
                        ) {
                            arrayMap[key] = stringValue
                        }
                    }
                }
                message.b = arrayMap
            }
            Objects.toString(message.b)

            // With no click action the intent keeps no action. If no activity resolves the click
            // action, the intent falls back to the launcher entry.
            val clickAction = message.c!!.c as String?
            if (clickAction != null) {
                // 64 is PackageManager.GET_RESOLVED_FILTER; an empty result means nothing handles
                // the action.
                if (application.packageManager.queryIntentActivities(
                        Intent(clickAction).addCategory("android.intent.category.DEFAULT"), 64
                    ).size <= 0
                ) {
                    intent.action = "android.intent.action.MAIN"
                    intent.addCategory("android.intent.category.LAUNCHER")
                } else {
                    intent.action = clickAction
                }
            }
            // Limits the intent to this app's package, so only its own activities can receive it.
            intent.setPackage(applicationContext.packageName)
            intent.addCategory("android.intent.category.DEFAULT")
            val context = applicationContext
            // The time truncated to Int gives each message its own request code, so earlier
            // pending intents stay separate.
            val requestCode = System.currentTimeMillis().toInt()
            // From API 31 a mutability flag is required. Below that, FLAG_CANCEL_CURRENT replaces
            // any pending intent with the same request code.
            val flags = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags)
            builder.contentIntent = pendingIntent
            builder.contentTitle = NotificationBuilder.limitLength(message.c!!.a as String?)
            builder.contentText = NotificationBuilder.limitLength(message.c!!.b as String?)
            builder.setFlag(16, true)
            builder.priority = 1
            val manager = notificationManager.value as NotificationManager
            // A time-based id posts each message as a new notification; two messages in the same
            // millisecond share an id and the later replaces the earlier.
            val id = System.currentTimeMillis().toInt()
            val builtNotification = builder.build()
            manager.notify(id, builtNotification)
            PushAutoTrackHelper.onNotify(manager, id, builtNotification)
        }
    }

    companion object {
        const val notificationId = 0
    }
}
