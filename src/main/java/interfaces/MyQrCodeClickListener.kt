package interfaces

import android.net.Uri
import com.b01t.multiqrcodemaker.model.MyQrCodesModel

/**
 * Told by MyQrCodesAdapter about taps on a saved QR code.
 */
interface MyQrCodeClickListener {
    fun onDeleteClick(imageUri: Uri, position: Int)

    fun onShareImage(imageUri: Uri)

    /**
     * Called on selection taps. position is the tile's place in the adapter.
     */
    fun onItemSelectionChanged(myQrCodesModel: MyQrCodesModel, position: Int)

    fun onItemClick(myQrCodesModel: MyQrCodesModel)
}
