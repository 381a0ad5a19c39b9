package app.preview

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n1_2

class PreviewPagerAdapter(fm: FragmentManager, val urls: Array<String>) :
    n1_2(fm) {
    /**
     * One page per URL; an empty array yields no pages.
     */
    override fun getCount(): Int {
        return urls.size
    }
}
