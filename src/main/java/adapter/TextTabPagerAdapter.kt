/*
 * Gives a ViewPager2 one page per tab title, each a new ContentTabFragment that knows only its
 * position; the titles are not read, only how many there are.
 */
package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.ContentTabFragment

class TextTabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabTitles: ArrayList<String>,
    private val context: Context
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return ContentTabFragment.ContentTabFactory.newInstance(position)
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }
}
