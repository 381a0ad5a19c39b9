package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification manager, read when analytics reports whether pushes are enabled. */
class BookRepositoryHolder(context: Context) {
    val notifications: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
