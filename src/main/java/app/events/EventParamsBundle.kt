/*
 * Builds a Bundle of a BookDao's state. It first writes each flow's current value and each
 * provider's saved Bundle back into params, then packs every regular value into the Bundle.
 */
package app.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.state.StateBundleProvider
import app.util6.BookDao

class EventParamsBundle(val params: BookDao) : StateBundleProvider {
    override fun saveState(): Bundle {
        // Iterate over copies so that writes back into params are safe
        params.flows.toMap().forEach { (key, flow) ->
            params.set(key, flow.value)
        }
        params.providers.toMap().forEach { (key, provider) ->
            params.set(key, provider.saveState())
        }
        return bundleOf(*params.regularValues.map { k -> k.key to k.value }.toTypedArray())
    }
}
