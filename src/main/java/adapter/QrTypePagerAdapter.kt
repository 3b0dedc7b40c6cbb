/*
 * Feeds a ViewPager2 one page for each qrTypes entry. The list only sets the page count, and
 * QrFragmentFactory builds each fragment from its position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

import fragments.QrFragmentFactory

class QrTypePagerAdapter(
    private val qrTypes: ArrayList<String>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = qrTypes.size

    override fun createFragment(position: Int): Fragment {
        return QrFragmentFactory.newInstance(position)
    }
}
