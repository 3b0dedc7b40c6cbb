package listeners

import com.b01t.multiqrcodemaker.models.CustomizeQrModel

/**
 * Told by the Templates page when a template is chosen, with the index of its category tab.
 */
interface CustomizeOptionClickListener {
    /**
     * tabIndex is 0 social, 1 event, 2 work, 3 birthday, 4 blockchain.
     */
    fun onTemplateSelected(model: CustomizeQrModel, tabIndex: Int)
}
