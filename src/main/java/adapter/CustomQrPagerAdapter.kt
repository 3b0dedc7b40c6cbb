/*
 * Feeds a ViewPager2 with fragments the caller registers through addFragment; the page count is
 * fixed at construction, so a fragment must be added for each position before the pager requests
 * it.
 */
package adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.b01t.multiqrcodemaker.activities.CreateCustomQRCodeActivity

@SuppressLint("WrongConstant")
class CustomQrPagerAdapter(
    private val pageCount: Int,
    context: CreateCustomQRCodeActivity
) : FragmentStateAdapter(context) {
    private var fragments = ArrayList<Fragment>()
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)

    }
}
