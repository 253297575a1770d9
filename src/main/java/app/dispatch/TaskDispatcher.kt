/*
 * A Runnable that carries one of six jobs, chosen by dispatch and run on whatever thread executes
 * it. Each branch casts target and payload to the types that job needs. index is the int argument
 * the job uses: a flag value, a request code, or the int handed to a DRM-acquired callback.
 * Unknown dispatch values fall to the relay branch.
 */
package app.dispatch

import analytics.EventCollector
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import delivery.ValueReceiver
import drm.SessionEventDispatcher
import drm.SessionEventListener
import forwarding.ForwardingListener
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import mediautil.ListenerEvent
import mediautil.ListenerHolder
import registry.ActivityRegistry
import relay.RelayTask
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/** Posted task; [dispatch] selects which of the bundled jobs runs. */
class TaskDispatcher(val target: Any?, val payload: Any?, val index: Int, val dispatch: Int) : Runnable {

    /**
     * Takes index before payload and forwards them to the primary constructor in its order.
     */
    constructor(target: Any?, index: Int, payload: Any?, dispatch: Int) : this(target, payload, index, dispatch)

    override fun run() {
        when (dispatch) {
            // Iterates the copy-on-write set, so listeners added or removed during delivery don't
            // break the loop. Released holders are skipped. An index of -1 adds no flag. With
            // index 5, each live holder gets flag 5 and invoked = true before the event reaches
            // its listener.
            4 -> {
                val holders = target as CopyOnWriteArraySet<ListenerHolder>
                for (holder in holders) {
                    if (!holder.released) {
                        if (index != -1) {
                            holder.flags.add(index)
                        }
                        holder.invoked = true
                        (payload as ListenerEvent).invoke(holder.listener)
                    }
                }
            }

            // Turns an intent-sender failure into a result with result code 0 whose intent carries
            // the exception, delivered under request code index.
            3 -> {
                val registry = target as ActivityRegistry
                val exception = payload as IntentSender.SendIntentException
                val intent = Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                    .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, exception)
                registry.dispatchResult(index, 0, intent)
            }

            2 -> {
                val registry = target as ActivityRegistry
                val result = (payload as ActivityResultContract.SynchronousResult<*>).value
                val value = result as Serializable?
                val requestKey = registry.rcToKey[index]
                if (requestKey != null) {
                    val callbackAndContract = registry.keyToCallback[requestKey]
                    // With no callback registered, any raw pending result for the key is replaced
                    // by the parsed value, kept for later delivery.
                    if (callbackAndContract?.callback == null) {
                        registry.pendingResults.remove(requestKey)
                        registry.parsedPendingResults[requestKey] = value
                    } else {
                        val dispatcher = callbackAndContract.callback
                        // Delivery happens only if the key was still marked launched. Removing it
                        // means one launch gets at most one result.
                        if (registry.launchedKeys.remove(requestKey)) {
                            dispatcher.onActivityResult(value)
                        }
                    }
                }
            }

            1 -> {
                val eventDispatcher = target as SessionEventDispatcher
                val protocol = payload as SessionEventListener
                val periodId = eventDispatcher.mediaPeriodId
                // Uses the dispatcher's own window index and period id, not values carried in the
                // task.
                protocol.onDrmSessionAcquired(eventDispatcher.windowIndex, periodId, index)
            }

            0 -> {
                val collector = (((target as ForwardingListener).sourceRegistry as MediaSourceRegistry).eventListener) as EventCollector
                // The Pair holds the window index first and the media period id second.
                val parent = payload as Pair<*, *>
                val mediaSource = parent.second as MediaPeriodId?
                collector.onDrmSessionAcquired(parent.first as Int?, mediaSource, index)
            }

            else -> {
                // Any other dispatch value hands index and payload to the relay's receiver.
                val relay = target as RelayTask
                val value = payload as Serializable?
                (relay.receiver as ValueReceiver).receive(index, value)

            }
        }
    }

}
