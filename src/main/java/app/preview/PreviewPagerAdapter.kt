/*
 * Gives a ViewPager one PreviewFragment per entry in urls, so the page count is the array size;
 * each fragment gets its URL under the "url" key that PreviewFragment reads.
 */
package app.preview

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf

class PreviewPagerAdapter(fm: FragmentManager, val urls: Array<String>) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return urls.size
    }

    /** Each page shows one image, by its URL. */
    override fun getItem(position: Int): Fragment =
        PreviewFragment().apply { arguments = bundleOf("url" to urls[position]) }
}
