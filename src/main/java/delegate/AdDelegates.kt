package delegate

import ad.lazy.FragmentLazy
import androidx.fragment.app.Fragment

/** The screen's ad fragment as a property delegate, made by [initializer] and added to [owner] on first use. */
fun adDelegate(owner: Fragment, initializer: () -> Any?): FragmentLazy = FragmentLazy(initializer, owner)
