/*
 * Receives Firebase Cloud Messaging pushes and stores this device's token. A data-only message is
 * routed by its "data_action" value to one of two handlers. A message with a notification payload
 * is shown as a local notification on a channel created when needed, and its tap opens an activity
 * chosen from the message's click action. A new token is saved to preferences and then synced. The
 * NotificationManager is looked up on first use through a private getter backed by a Lazy.
 */
package com.elritix.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.common.app.settings.AppPreferences
import com.common.app.settings.sync.AppStartup
import com.google.firebase.messaging.FirebaseMessagingService
import com.obvevel.app.R
import com.reader.push.ActionMessageHandler
import com.reader.push.MessageHandler

/**
 * 1.负责接收服务器推送来的消息
 * 2.负责保存此设备的 fcm token
 */

class FCMService : FirebaseMessagingService() {
    private val tag = "FCMService"

    /**
     * The lookup is deferred until first access, when the service already has an application
     * context.
     */
    private val notificationManagerLazy: Lazy<NotificationManager> =
            lazy { applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun onMessageReceived(message: com.google.firebase.messaging.RemoteMessage) {
        val from = message.from
        val dataMessage = message.data
        val notificationMessage = message.notification

        //data message
        if (dataMessage.isNotEmpty() && notificationMessage == null) {
            // Only data-only messages get here; one without a "data_action" key is ignored, "act"
            // goes to ActionMessageHandler, and any other value goes to MessageHandler.Default.
            message.data["data_action"]?.let { dataAction ->
                when (dataAction) {
                    "act" -> {
                        ActionMessageHandler(applicationContext).handle(message.data)
                    }
                    else -> {
                        MessageHandler.Default().handle(message.data)
                    }
                }
            }
        }
        // This branch and the data branch exclude each other, so a message carrying both payloads
        // is handled only here and its data travels as intent extras.
        if (notificationMessage != null) {
            //需要在app内包中配置正确的 channel id
            val channelId = applicationContext.getString(R.string.notification_channel_id)
            val channelName = applicationContext.getString(R.string.notification_channel_name)
            // Channels exist only from API 26 on; the null check creates the channel once and
            // leaves an existing one as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.description = channelName
                    notificationManager.createNotificationChannel(channel)
                }
            }
            val builderTmp = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.notification_channel_id))
                    .setOnlyAlertOnce(true)
            builderTmp?.let { builder ->
                builder.setSmallIcon(R.mipmap.ic_launcher)
                val intent = Intent()
                //set data to intent
                intent.putExtras(message.toIntent())
                //click action  intent
                val click_action = notificationMessage.clickAction
                // If one of this app's activities answers this action with the default category,
                // tapping opens it. Otherwise the tap falls back to the app's launcher entry.
                click_action?.let {
                    // 检查 => 点击后执行的动作
                    val intentRouterMaybe = Intent(click_action).addCategory(Intent.CATEGORY_DEFAULT).setPackage(applicationContext.packageName)
                    val componentName = application.packageManager.queryIntentActivities(intentRouterMaybe, PackageManager.GET_SIGNATURES)
                            ?.isNotEmpty() == true
                    if (componentName) {
                        intent.action = click_action
                    } else {
                        intent.action = Intent.ACTION_MAIN
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                }
                // When clickAction is null, the intent has no action, only this package and the
                // default category.
                intent.setPackage(applicationContext.packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Each message gets its own request code, so earlier notifications keep their own
                // PendingIntent and the tap carries this message's extras.
                val pendingIntent = PendingIntent.getActivity(applicationContext, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.setContentIntent(pendingIntent)
                //set title and content
                builder.setContentTitle(notificationMessage.title)
                builder.setContentText(notificationMessage.body)
                builder.setAutoCancel(true)
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // The id is the current time cut to an Int, so each message posts a separate
                // notification; two in the same millisecond share an id and the later replaces the
                // earlier.
                notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
            }
        }
    }

    /**
     * 当生成新的 fcm token，会触发
     */
    override fun onNewToken(fcmToken: String) {
        // The token is written under "fcm_token" with apply, which saves asynchronously, before
        // the sync call.
        AppPreferences.mPreferences.edit().putString("fcm_token", fcmToken).apply()
        AppStartup.syncPushToken()
    }

    /**
     * Reading this property triggers the lazy lookup on first use.
     */
    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value
}
