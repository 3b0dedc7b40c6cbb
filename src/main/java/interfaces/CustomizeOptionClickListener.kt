package interfaces

import com.b01t.multiqrcodemaker.models.CustomizeQrModel

/**
 * Told by CustomizeQrAdapter when one of its tiles is tapped, with the tile and its position.
 */
interface CustomizeOptionClickListener {
    /**
     * position is the tile's place in the list and model.index is its own number; for shapes,
     * index 1 sits at position 0.
     */
    fun onOptionClicked(model: CustomizeQrModel, position: Int)
}
