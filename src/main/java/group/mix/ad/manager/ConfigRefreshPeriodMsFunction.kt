/*
 * Supplies a fixed config refresh period of one hour: 60 * 60 * 1000 = 3,600,000 ms.
 */
package group.mix.ad.manager

class ConfigRefreshPeriodMsFunction : (() -> Long) {

    override fun invoke(): Long {
        return (60 * 60 * 1000).toLong()
    }

}
