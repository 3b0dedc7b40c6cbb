/*
 * Builds one page of the QR customiser from numbered resources and pushes the user's choices to
 * the parent fragment. onCreateView reads the POSITION argument and fills options by probing
 * resource names with n = 1, 2, … until a lookup returns 0. It hands that list to a
 * CustomizeQrAdapter, which calls back onOptionClicked. The colour page keeps its four colours in
 * the parent (colorAdapter), so showColors must run after every change to redraw the cards, the
 * hex texts and the preset highlight. Shape pages keep only the isSelected flags in options.
 */
package fragments

import adapter.CustomizeQrAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ads.AdFlagStore
import app.colorpicker.ColorPickerBuilder
import app.ui.binding.ColorPickerDialogBinding
import app.ui.binding.FragmentCustomQrBinding
import com.b01t.multiqrcodemaker.models.CustomizeQrModel
import com.common.module.storage.AppPref
import interfaces.CustomizeOptionClickListener

/**
 * One tab of the Custom page: 0 colours (presets and the dot, eye, eye-ball and background colour
 * cards), 1 dot shapes, 2 eye shapes, 3 logos. Shapes are the drawables ic_dot_<n>, ic_eye_<n>
 * with ic_frame_<n>, and ic_logo_dummy_<n>, n from 1; presets are the colours preset_<n>_dot,
 * preset_<n>_eye and preset_<n>_bg. Changes go to the parent ColorAdapter's listener.
 */
class ContentTabFragment : Fragment(), CustomizeOptionClickListener {
    private lateinit var binding: FragmentCustomQrBinding
    /**
     * Tiles of this page: colour presets on page 0, shapes or logos otherwise. Their isSelected
     * flags are the only selection state held here.
     */
    private val options = ArrayList<CustomizeQrModel>()
    /**
     * Page kind read from arguments in onCreateView: 0 colours, 1 dots, 2 eyes, anything else
     * logos.
     */
    private var position = 0

    companion object ContentTabFactory {
        /**
         * The page number travels in the arguments Bundle so it is still there when the fragment
         * is recreated; onCreateView reads it back with 0 as the default.
         */
        fun newInstance(position: Int): Fragment {
            return ContentTabFragment().apply {
                arguments = Bundle().apply { putInt("POSITION", position) }
            }
        }
    }

    /**
     * Looked up on each use rather than cached. The parent fragment must be a ColorAdapter, or the
     * cast throws.
     */
    private val colorAdapter: ColorAdapter
        get() = requireParentFragment() as ColorAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomQrBinding.inflate(inflater, container, false)
        position = arguments?.getInt("POSITION") ?: 0
        if (position == 0) {
            binding.rvDataLayout.visibility = View.GONE
            var n = 1
            // Presets are probed by their dot colour only: with preset_1_dot to preset_3_dot
            // present and preset_4_dot missing, the loop stops after three tiles.
            while (resourceId("preset_${n}_dot", "color") != 0) {
                // The thumbnail is the preset's background as fill, with a 12-pixel ring in its
                // dot colour.
                val thumbnail = GradientDrawable().apply {
                    setColor(presetColor(n, "bg"))
                    setStroke(12, presetColor(n, "dot"))
                }
                options.add(CustomizeQrModel(n, thumbnail, false))
                n++
            }
            binding.presetsRecyclerView.adapter = CustomizeQrAdapter(requireContext(), options, this)
            binding.dotColorCard.setOnClickListener {
                // Each card opens the picker on its own colour and writes the picked colour back
                // into the parent. openColorPicker then redraws and notifies.
                openColorPicker(colorAdapter.dotColor) { colorAdapter.dotColor = it }
            }
            binding.eyeColorCard.setOnClickListener {
                openColorPicker(colorAdapter.eyeColor) { colorAdapter.eyeColor = it }
            }
            binding.eyeBallColorCard.setOnClickListener {
                openColorPicker(colorAdapter.ballColor) { colorAdapter.ballColor = it }
            }
            binding.bgColorCard.setOnClickListener {
                openColorPicker(colorAdapter.bgColor) { colorAdapter.bgColor = it }
            }
            showColors()
        } else {
            binding.colorDataLayout.visibility = View.GONE
            if (position == 3) {
                // The logo page starts with a transparent tile of index 0 that stands for no logo.
                // reset's first-tile highlight therefore means no logo, and a tap on it sends
                // onLogoChanged(0).
                options.add(CustomizeQrModel(0, ColorDrawable(Color.TRANSPARENT), false))
            }
            var n = 1
            // Stops at the first missing drawable: with ic_dot_1 to ic_dot_5 present, the dot page
            // gets five tiles with indexes 1 to 5.
            while (resourceId(shapeName(n), "drawable") != 0) {
                options.add(CustomizeQrModel(n, drawable(shapeName(n)), false))
                n++
            }
            binding.shapesRecyclerView.adapter = CustomizeQrAdapter(requireContext(), options, this)
            // Highlights the first tile without telling the listener.
            reset()
        }
        return binding.root
    }

    private fun shapeName(n: Int) = when (position) {
        1 -> "ic_dot_$n"
        2 -> "ic_eye_$n"
        else -> "ic_logo_dummy_$n"
    }

    /**
     * Returns 0 when no resource of that name and type exists, which is what ends the probing
     * loops.
     */
    private fun resourceId(name: String, type: String) =
        resources.getIdentifier(name, type, requireContext().packageName)

    private fun drawable(name: String): Drawable =
        ContextCompat.getDrawable(requireContext(), resourceId(name, "drawable"))!!

    private fun presetColor(n: Int, part: String) =
        ContextCompat.getColor(requireContext(), resourceId("preset_${n}_$part", "color"))

    /**
     * Opaque colours print as six digits and others with their alpha: 0xFF112233 gives #112233,
     * and 0x80112233 gives #80112233.
     */
    private fun hex(color: Int) =
        if (Color.alpha(color) == 255) String.format("#%06X", color and 0xFFFFFF)
        else String.format("#%08X", color)

    /**
     * Colour cards and their hex texts show the parent's colours; a preset is highlighted while they are its colours.
     */
    fun showColors() {
        // Shape and logo pages have no colour cards or presets to redraw.
        if (position != 0) return
        binding.dotColorCard.setCardBackgroundColor(colorAdapter.dotColor)
        binding.eyeColorCard.setCardBackgroundColor(colorAdapter.eyeColor)
        binding.eyeBallColorCard.setCardBackgroundColor(colorAdapter.ballColor)
        binding.bgColorCard.setCardBackgroundColor(colorAdapter.bgColor)
        binding.hashDotText.text = hex(colorAdapter.dotColor)
        binding.eyeColorText.text = hex(colorAdapter.eyeColor)
        binding.eyeBallColorText.text = hex(colorAdapter.ballColor)
        binding.bgColorText.text = hex(colorAdapter.bgColor)
        options.forEach {
            // A preset matches only when all four colours equal it. The eye-ball colour is
            // compared with the preset's dot colour, the same value onOptionClicked gives it.
            it.isSelected = colorAdapter.dotColor == presetColor(it.index, "dot") &&
                colorAdapter.ballColor == presetColor(it.index, "dot") &&
                colorAdapter.eyeColor == presetColor(it.index, "eye") &&
                colorAdapter.bgColor == presetColor(it.index, "bg")
        }
        binding.presetsRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Back to the starting state: the parent's colours, or the first shape, or no logo.
     */
    fun reset() {
        if (position == 0) {
            showColors()
        } else {
            // Tile 0 is the no-logo tile on the logo page and the first shape on the other pages.
            options.forEachIndexed { i, model -> model.isSelected = i == 0 }
            binding.shapesRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The position parameter is the adapter's; this.position is the page kind.
     */
    override fun onOptionClicked(model: CustomizeQrModel, position: Int) {
        if (this.position == 0) {
            colorAdapter.dotColor = presetColor(model.index, "dot")
            colorAdapter.eyeColor = presetColor(model.index, "eye")
            // Presets are read only as dot, eye and bg, so the eye-ball takes the dot colour.
            colorAdapter.ballColor = presetColor(model.index, "dot")
            colorAdapter.bgColor = presetColor(model.index, "bg")
            // Redraws first so the chosen preset is highlighted, then passes all four colours on
            // through the parent.
            showColors()
            colorAdapter.notifyColorsChanged()
            return
        }
        // Compares by identity, so only the tapped tile ends up highlighted.
        options.forEach { it.isSelected = it === model }
        binding.shapesRecyclerView.adapter?.notifyDataSetChanged()
        val listener = colorAdapter.listener
        when (this.position) {
            1 -> listener.onDotChanged(drawable("ic_dot_${model.index}"))
            // The eye page sends the eye drawable together with ic_frame_<n> of the same index as
            // the eye-ball.
            2 -> listener.onEyeChanged(
                drawable("ic_eye_${model.index}"),
                drawable("ic_frame_${model.index}")
            )
            else -> listener.onLogoChanged(model.index)
        }
    }

    /**
     * The colour picker dialog starts from the current colour (made opaque) and hands the colour
     * picked on OK to onPicked, then the new colours go to the listener.
     */
    private fun openColorPicker(current: Int, onPicked: (Int) -> Unit) {
        val dialogBinding = ColorPickerDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // OR-ing with BLACK (0xFF000000) sets the alpha to 255: 0x00123456 becomes 0xFF123456.
        var picked = current or Color.BLACK
        dialogBinding.pickColorCard.setCardBackgroundColor(picked)
        // Cursor positions are stored once the picker has been used; until then it starts fresh.
        val firstTime = AppPref.instance.getValue(AdFlagStore.pickerCursorYKey(), -1f) == -1f
        ColorPickerBuilder(requireContext(), dialogBinding, firstTime)
            .withPickedColor(picked)
            .setOnPickColorListener(object : ColorPickerBuilder.ColorListener {
                override fun onPickColor(color: Int) {
                    // Only the preview changes while the user drags; the parent's colour changes
                    // on OK.
                    picked = color
                    dialogBinding.pickColorCard.setCardBackgroundColor(color)
                }
            })
            .initCursorPosition()
        dialogBinding.okColorCard.setOnClickListener {
            // onPicked must write into the parent before showColors reads the colours back from
            // it.
            onPicked(picked)
            showColors()
            colorAdapter.notifyColorsChanged()
            dialog.dismiss()
        }
        // Cancel drops the picked colour and leaves the parent unchanged.
        dialogBinding.cancelColorCard.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
