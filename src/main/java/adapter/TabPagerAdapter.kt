/*
 * Backs a ViewPager2 with one page per tab entry, each a new QrCodeTabFragment built from its
 * position plus the tab type and enable-all flag that every page shares; only the size of the tab
 * list is read.
 */
package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.QrCodeTabFragment

class TabPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val tabs: ArrayList<Pair<String, Int>>,
    private val context: Context,
    private val tabType:Int,
    private val enableAll: Boolean
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return QrCodeTabFragment.TabFragmentFactory.newInstance(position, tabType, enableAll)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
