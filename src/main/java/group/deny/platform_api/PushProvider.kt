package group.deny.platform_api

import com.google.firebase.messaging.FirebaseMessaging
import com.briveto.app.TotoroApplication
import group.deny.platform_google.PushChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object PushProvider {
    /**
     * Insertion order is kept, so block receives keys in the order channels were registered.
     */
    val channels = LinkedHashMap<String, PushChannel>()

    fun requestPushToken(context: TotoroApplication, block: (String, String) -> Unit) {
        // Each call starts its own scope, and block runs on the main thread. With no channels,
        // block is never called.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            // Fetches the Firebase token once per registered channel and reports it under the channel's key; a fetch that fails (no Play services or no network) reports nothing
            channels.forEach { (key, _) ->
                val token = suspendCoroutine<String?> { continuation ->
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        continuation.resume(if (task.isSuccessful) task.result else null)
                    }
                }
                if (token != null) block(key, token)
            }
        }
    }
}
