/*
 * Lists the templates of one category, found by probing asset file names. A tap is recorded as the
 * screen-wide selection before the parent fragment is told. onCreateView builds the tiles once.
 * showSelection re-derives every highlight from the shared selection pair, so it runs after
 * creation, on each resume and after each tap.
 */
package fragments

import adapter.CustomizeQrAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentTemplatesBinding
import com.b01t.multiqrcodemaker.activities.CreateCustomQRCodeActivity
import com.b01t.multiqrcodemaker.models.CustomizeQrModel
import com.b01t.multiqrcodemaker.models.TemplateJsonModel
import com.google.gson.Gson
import interfaces.CustomizeOptionClickListener

/**
 * One template category. Its templates are the assets json/json_temp_<category>_<n>.json, n from
 * 1; each is shown by the background drawable its JSON names. The chosen template is kept in
 * CreateCustomQRCodeActivity.selection as (category position, template index).
 */
class QrCodeTabFragment : Fragment(), CustomizeOptionClickListener {
    private lateinit var binding: FragmentTemplatesBinding
    private val templates = ArrayList<CustomizeQrModel>()
    private var position = 0

    companion object TabFragmentFactory {
        /**
         * Indexed by the POSITION argument, so position n reads the assets of categories[n]; a
         * position above 4 is out of range.
         */
        private val categories = arrayOf("social", "event", "work", "birthday", "blockchain")

        fun newInstance(position: Int, tabType: Int, enableAll: Boolean): Fragment {
            return QrCodeTabFragment().apply {
                arguments = Bundle().apply { putInt("POSITION", position) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTemplatesBinding.inflate(inflater, container, false)
        position = arguments?.getInt("POSITION") ?: 0
        val category = categories[position]
        var index = 1
        // Ends at the first template number whose asset cannot be opened: with files _1 to _6, the
        // loop stops when index reaches 7, after building six tiles.
        while (true) {
            val json = try {
                requireContext().assets.open("json/json_temp_${category}_$index.json")
                    .bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                break
            }
            val model = Gson().fromJson(json, TemplateJsonModel::class.java)
            // The tile image is the drawable named by templateName in the template's JSON.
            val resId = resources.getIdentifier(model.templateName, "drawable", requireContext().packageName)
            templates.add(
                CustomizeQrModel(index, ContextCompat.getDrawable(requireContext(), resId)!!, false)
            )
            index++
        }
        binding.templatesRecyclerView.adapter = CustomizeQrAdapter(requireContext(), templates, this)
        showSelection()
        return binding.root
    }

    override fun onResume() {
        // The selection is shared by all category tabs, so a pick in another tab clears this tab's
        // highlight when it is shown again.
        super.onResume()
        showSelection()
    }

    /**
     * Highlights the template in CreateCustomQRCodeActivity.selection, if it is in this category.
     */
    fun showSelection() {
        val selection = CreateCustomQRCodeActivity.selection
        // Pairs compare by value: (2, 3) highlights template 3 only on the tab at position 2.
        templates.forEach { it.isSelected = selection == Pair(position, it.index) }
        binding.templatesRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onOptionClicked(model: CustomizeQrModel, position: Int) {
        // The selection is stored first so that showSelection highlights the tapped tile. The
        // parent must be a TemplateAdapter, whose listener gets the template and this tab's
        // category position.
        CreateCustomQRCodeActivity.selection = Pair(this.position, model.index)
        showSelection()
        (requireParentFragment() as TemplateAdapter).listener.onTemplateSelected(model, this.position)
    }
}
