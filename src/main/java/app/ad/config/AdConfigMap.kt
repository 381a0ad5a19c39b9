/*
 * Wraps a string-keyed LinkedHashMap of ads, which keeps entries in insertion order.
 */
package app.ad.config

class AdConfigMap(
        val ads: LinkedHashMap<String, Any>
)
