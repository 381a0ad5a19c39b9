/*
 * Describes ad network settings whose only per-instance value is the test device list, so equals,
 * hashCode and toString are all built around that list.
 */
package app.ads5

import androidx.databinding.g_2

class AdNetworkConfig(
    val testDevice: List<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdNetworkConfig) return false
        return testDevice == other.testDevice
    }

    /**
     * Two equal configs have equal testDevice lists, so they get the same constant prefix plus the
     * list hash; a null list adds 0.
     */
    override fun hashCode(): Int {
        // network and key are fixed, so their part of the hash is constant
        val result = (1.hashCode() * 31 + 1824637567) * 31
        return result + (testDevice?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AdNetworkConfig(" +
                    "network=${g_2.F(1)}" +
                    ", key=YOUR_SDK_KEY" +
                    ", testDevice=${testDevice})"
    }
}
