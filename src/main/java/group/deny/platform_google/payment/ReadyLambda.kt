/*
 * A singleton function object that returns its Boolean argument unchanged.
 */
package group.deny.platform_google.payment

object ReadyLambda : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean {
        return it
    }
}
