package fragments

import adapter.TextTabPagerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentQrBinding
import com.b01t.multiqrcodemaker.R
import com.google.android.material.tabs.TabLayoutMediator
import listeners.QrStyleChangeListener

/**
 * The Custom page of the custom QR screen: tabs for colours, dot shapes, eye shapes and logos.
 * It holds the colours the colour page shows. A vCard starts from its single QR colour on a
 * transparent background; the other screens start from preset 1, as the activity's reset does.
 */
class ColorAdapter(
    val listener: QrStyleChangeListener,
    private val color: Int,
    private val isVcard: Boolean
) : Fragment() {
    private lateinit var binding: FragmentQrBinding
    var dotColor = 0
    var eyeColor = 0
    var ballColor = 0
    var bgColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colours are set in onCreate rather than in the constructor because requireContext needs
        // the fragment attached.
        setDefaultColors()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrBinding.inflate(inflater, container, false)
        val tabTitles = arrayListOf("Color", "Dots", "Eyes", "Logo")
        binding.viewPager.adapter = TextTabPagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle, tabTitles, requireContext()
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        return binding.root
    }

    private fun setDefaultColors() {
        if (isVcard) {
            dotColor = color
            eyeColor = color
            ballColor = color
            bgColor = Color.TRANSPARENT
        } else {
            dotColor = ContextCompat.getColor(requireContext(), R.color.preset_1_dot)
            eyeColor = ContextCompat.getColor(requireContext(), R.color.preset_1_eye)
            // The eye ball takes the preset's dot colour, the same way preset taps and preset
            // matching in ContentTabFragment treat it.
            ballColor = ContextCompat.getColor(requireContext(), R.color.preset_1_dot)
            bgColor = ContextCompat.getColor(requireContext(), R.color.preset_1_bg)
        }
    }

    /**
     * Back to the starting colours, first shapes and no logo, as after the activity's reset.
     */
    fun resetColors() {
        setDefaultColors()
        // The listener is not told here. Only pages already created are reset; later pages start
        // from these colours when their view is built.
        childFragmentManager.fragments.filterIsInstance<ContentTabFragment>().forEach {
            it.reset()
        }
    }

    /**
     * Shows the colours a template brought; the background stays as it is.
     */
    fun setColors(dark: Int, frame: Int, ball: Int) {
        dotColor = dark
        eyeColor = frame
        ballColor = ball
        // Pages not created yet read the new colours when they build their view.
        childFragmentManager.fragments.filterIsInstance<ContentTabFragment>().forEach {
            it.showColors()
        }
    }

    fun notifyColorsChanged() {
        // Argument order is dot, eye, background, ball, matching onColorsChanged.
        listener.onColorsChanged(dotColor, eyeColor, bgColor, ballColor)
    }
}
