/*
 * Handles Firebase Cloud Messaging for the app. A new push token is saved in preferences and the
 * work scheduler is told about it. A message that carries a notification payload is shown on the
 * high-importance push channel, which is created first if needed. Tapping the notification opens
 * an activity in this package, chosen from the click action. Messages without a notification
 * payload are dropped.
 */
package group.deny.google

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.app.NotificationChannel
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.core2.AppGlobals
import jobs.WorkScheduler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Objects

class FCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AppGlobals.store.preferences.putString("fcm_token", token)
        WorkScheduler.onTokenChanged()
    }

    /**
     * This is lazy because the service's base context is attached only after construction, so
     * getSystemService cannot run in a field initializer.
     */
    val notificationManager = lazy { getSystemService(Context.NOTIFICATION_SERVICE) }

    override fun onMessageReceived(message: RemoteMessage) {
        // The message's extras are copied into the tap intent, so the opened activity receives the
        // push data.
        val data = message.toIntent().extras ?: Bundle()
        val notification = message.notification
        // The SDK builds the notification from the gcm.n.* keys of the data (title, body, click action, ...).
        // Check if message contains a notification payload.
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (notificationManager.value as NotificationManager).getNotificationChannel("lmxs-push-channel") == null) {
                val android = NotificationChannel(
                    "lmxs-push-channel", getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH
                )
                (notificationManager.value as NotificationManager).createNotificationChannel(android)
            }
            val builder = NotificationCompat.Builder(applicationContext, "lmxs-push-channel")
            builder.setOnlyAlertOnce(true)
            builder.setSmallIcon(R.mipmap.ic_launcher)

            val intent = Intent()
            intent.putExtras(data)

            // The data map keeps only string values whose keys are not reserved: the "google."
            // and "gcm." prefixes, "from", "message_type" and "collapse_key".
            Objects.toString(message.data)

            val clickAction = notification.clickAction
            // With no click action, the intent keeps no action and is matched only by package and
            // the DEFAULT category.
            if (clickAction != null) {
                // If no activity in this package handles the click action with the DEFAULT
                // category, the intent falls back to the launcher's MAIN entry.
                if (application.packageManager.queryIntentActivities(
                        Intent(clickAction).addCategory("android.intent.category.DEFAULT").setPackage(packageName), 64
                    ).size <= 0
                ) {
                    intent.action = "android.intent.action.MAIN"
                    intent.addCategory("android.intent.category.LAUNCHER")
                } else {
                    intent.action = clickAction
                }
            }
            intent.setPackage(applicationContext.packageName)
            intent.addCategory("android.intent.category.DEFAULT")
            val context = applicationContext
            // The time-based request code is truncated to an Int. Each notification therefore gets
            // its own PendingIntent instead of replacing an earlier one, except for two created in
            // the same millisecond.
            val requestCode = System.currentTimeMillis().toInt()
            // From Android 12 a PendingIntent must state its mutability, so IMMUTABLE is used
            // there. Older versions use CANCEL_CURRENT, which drops any earlier intent with the
            // same request code.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            // The push-tracking hooks are called before and after the PendingIntent is created,
            // and again after notify, so the tracker sees the intent, the PendingIntent and the
            // shown notification.
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags)
            builder.setContentIntent(pendingIntent)
            builder.setContentTitle(notification.title)
            builder.setContentText(notification.body)
            builder.setAutoCancel(true)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            val manager = notificationManager.value as NotificationManager
            // The notification id is also time-based, so new notifications stack instead of
            // replacing earlier ones.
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
