/*
 * Serves two entry points that read the same five slots in different ways. As a resolver, it
 * treats the first slot as an executor and posts a mode-0 DispatchRunnable that carries the other
 * four slots and the completer, then returns Unit as the debug tag. As a continuation, it treats
 * the slots as a fetch handler, the installation-ID and auth-token tasks, the fetch time and
 * custom headers, and turns them into a fetch response task. then ignores its task argument and
 * reads results only from the two captured tasks.
 */
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import installations.InstallationToken
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import remoteconfig.FetchHandler
import remoteconfig.FetchResponse

/**
 * Holds five captured values whose meaning depends on the entry point: [attachCompleter]
 * dispatches a traced operation, [then] continues a fetch once both installation tasks finished.
 */
class FetchTaskContinuation(
    private val fetchCall: Any?,
    private val uiHandler: Any?,
    private val finalIdentifier: Any?,
    private val innerInflateTask: Any?,
    private val fetchInvocationMs: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, Continuation<Any?, Task<FetchResponse>> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val executor = fetchCall as Executor
        executor.execute(DispatchRunnable(
            uiHandler,
            finalIdentifier,
            innerInflateTask,
            fetchInvocationMs,
            completer,
            0
        ))

        return Unit
    }

    override fun then(task: Task<Any?>): Task<FetchResponse> {
        val fetchHandler = fetchCall as FetchHandler
        val installationIdTask = uiHandler as Task<*>
        val installationTokenResultTask = finalIdentifier as Task<*>
        val currentTime = innerInflateTask as Date
        val customHeaders = fetchInvocationMs as HashMap<String, String>

        // The ID task is checked before the token task, so when both failed, the error names the
        // ID failure and carries its cause.
        if (!installationIdTask.isSuccessful) {
            return Tasks.forException<FetchResponse>(
                FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.exception)
            )
        } else {
            if (!installationTokenResultTask.isSuccessful) {
                return Tasks.forException<FetchResponse>(
                    FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationTokenResultTask.exception)
                )
            } else {
                val installationId = installationIdTask.result as String
                val installationToken = (installationTokenResultTask.result as InstallationToken).token

                try {
                    val fetchResponse = fetchHandler.fetch(installationId, installationToken, currentTime, customHeaders)
                    // Only status 0 stores the configs in the cache, and the returned task then
                    // resolves to the same response once that put succeeds. Any other status
                    // returns the response right away.
                    return if (fetchResponse.status != 0) {
                        Tasks.forResult<FetchResponse>(fetchResponse)
                    } else {
                        fetchHandler.configCache.put(fetchResponse.configs).onSuccessTask(
                            fetchHandler.executor
                        ) { Tasks.forResult(fetchResponse) }
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    // Only FirebaseRemoteConfigException becomes a failed task. Any other
                    // exception from fetch propagates out of then.
                    return Tasks.forException<FetchResponse>(e)
                }
            }
        }
    }
}
