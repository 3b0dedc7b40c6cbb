package fragments

import adapter.TabPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentTemplateContainerBinding
import com.google.android.material.tabs.TabLayoutMediator
import listeners.CustomizeOptionClickListener

/**
 * The Templates page of the custom QR screen: one tab per template category, in the order
 * CreateCustomQRCodeActivity.onTemplateSelected maps tab positions to asset folders.
 */
class TemplateAdapter(val listener: CustomizeOptionClickListener) : Fragment() {
    private lateinit var binding: FragmentTemplateContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTemplateContainerBinding.inflate(inflater, container, false)
        // Tab order must match QrCodeTabFragment's categories array, which is indexed by the same
        // position.
        val tabs = arrayListOf(
            Pair("Social", 0),
            Pair("Event", 1),
            Pair("Work", 2),
            Pair("Birthday", 3),
            Pair("Blockchain", 4)
        )
        binding.templateViewPager.adapter = TabPagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle, tabs, requireContext(), 0, true
        )
        TabLayoutMediator(binding.templateTabLayout, binding.templateViewPager) { tab, position ->
            tab.text = tabs[position].first
        }.attach()
        return binding.root
    }

    /**
     * Shows the category tab at index and redraws the lists, so they show the current selection.
     */
    fun selectTemplate(index: Int) {
        // index is a category tab, 0 to 4, as in the tabs list.
        binding.templateViewPager.currentItem = index
        // Only pages created so far are redrawn. The others read the selection when their view is
        // built or resumed.
        childFragmentManager.fragments.filterIsInstance<QrCodeTabFragment>().forEach {
            it.showSelection()
        }
    }
}
