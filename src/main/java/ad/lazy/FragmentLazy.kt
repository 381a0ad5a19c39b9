/*
 * Builds an AdDelegateFragment on first access and attaches it under the tag "AdDelegateFragment",
 * either to an activity's support fragment manager or to a fragment's child fragment manager,
 * depending on which constructor ran. Reading value sends the call down one of two paths, chosen
 * by mode. Each path first reads fragment without locking, then takes this object's monitor and
 * checks cachedFragment and the manager before building anything. A fragment built here is kept in
 * fragment, while one already found under the tag goes into cachedFragment, and isInitialized
 * reports whether either field is set.
 */
package ad.lazy

import androidx.fragment.app.Fragment
import group.mix.ad.fragment.AdDelegateFragment
import androidx.fragment.app.FragmentActivity
import java.util.Objects

class FragmentLazy : Lazy<AdDelegateFragment> {
    /**
     * 0 selects the activity path and 1 the parent-fragment path; it is fixed by the constructor.
     */
    val mode: Int

    /**
     * Set only when this object builds the fragment; once non-null, value returns it without
     * taking the lock.
     */
    var fragment: AdDelegateFragment? = null

    /**
     * Holds a fragment that was already registered under the tag in the manager, rather than one
     * built here.
     */
    @Volatile
    var cachedFragment: AdDelegateFragment? = null

    /**
     * A FragmentActivity in mode 0 and a Fragment in mode 1; each path casts it back to that type.
     */
    val owner: Any

    /**
     * Must return either an AdDelegateFragment or an ArrayList; any other result fails the cast
     * when the fragment is built.
     */
    val initializer: () -> Any?

    override val value: AdDelegateFragment
        get() = if (mode == 0) this.activityValue() else this.fragmentValue()

    constructor(activity: FragmentActivity, initializer: () -> Any?) {
        this.mode = 0
        this.owner = activity
        this.initializer = initializer
    }

    constructor(initializer: () -> Any?, owner: Fragment) {
        this.mode = 1
        this.owner = owner
        this.initializer = initializer
    }

    private fun activityValue(): AdDelegateFragment {
        var result = this.fragment
        if (result == null) {
            synchronized(this) {
                result = cachedFragment
                val manager = (owner as FragmentActivity).supportFragmentManager
                // Builds a fragment only when neither field holds one and the manager has no
                // AdDelegateFragment under the tag.
                if (fragment == null && result == null && manager.findFragmentByTag("AdDelegateFragment") !is AdDelegateFragment) {
                    fragment = initializer().let { it as? AdDelegateFragment ?: AdDelegateFragment.newInstance(it as ArrayList<*>) }
                    val transaction = manager.beginTransaction()
                    // commit() runs later, so a tag lookup may not see this fragment yet; storing
                    // it in fragment lets later calls return it without any lookup.
                    transaction.add(fragment!!, "AdDelegateFragment")
                    transaction.commit()
                    result = fragment!!
                } else if (result == null) {
                    val maybe: Fragment? = manager.findFragmentByTag("AdDelegateFragment")
                    if (maybe is AdDelegateFragment) {
                        cachedFragment = maybe
                        result = cachedFragment!!
                    } else {
                        val transaction = manager.beginTransaction()
                        transaction.add(fragment!!, "AdDelegateFragment")
                        transaction.commit()
                        result = fragment!!
                    }
                }
            }
        }

        return result!!
    }

    private fun fragmentValue(): AdDelegateFragment {
        var result = this.fragment
        if (result == null) {
            synchronized(this) {
                result = cachedFragment
                val manager = (owner as Fragment).childFragmentManager
                val current = fragment
                if (current == null && result == null && manager.findFragmentByTag("AdDelegateFragment") !is AdDelegateFragment) {
                    fragment = initializer().let { it as? AdDelegateFragment ?: AdDelegateFragment.newInstance(it as ArrayList<*>) }
                    val transaction = manager.beginTransaction()
                    transaction.add(fragment!!, "AdDelegateFragment")
                    // Adds the fragment synchronously and does not throw if the parent's state has
                    // already been saved.
                    transaction.commitNowAllowingStateLoss()
                    Objects.toString(fragment)
                    result = fragment!!
                } else if (result != null) {
                    Objects.toString(current)
                } else {
                    val maybe: Fragment? = manager.findFragmentByTag("AdDelegateFragment")
                    if (maybe is AdDelegateFragment) {
                        cachedFragment = maybe
                        Objects.toString(cachedFragment)
                        result = cachedFragment!!
                    } else {
                        val transaction = manager.beginTransaction()
                        transaction.add(fragment!!, "AdDelegateFragment")
                        transaction.commitNowAllowingStateLoss()
                        Objects.toString(fragment)
                        result = fragment!!
                    }
                }
            }
        }

        return result!!
    }

    override fun isInitialized(): Boolean {
        return this.fragment != null || this.cachedFragment != null
    }
}
