package interfaces

import android.net.Uri
import com.b01t.multiqrcodemaker.model.MyQrCodesModel

/**
 * Told about taps on a saved QR code. MyQrCodesAdapter calls the onDeleteQrCode, onShareQrCode,
 * onQrCodeSelected and onQrCodeClicked forms; each runs the screen's handler of the same meaning.
 */
interface MyQrCodeClickListener {
    fun onDeleteClick(imageUri: Uri, position: Int)

    fun onShareImage(imageUri: Uri)

    fun onItemSelectionChanged(myQrCodesModel: MyQrCodesModel, position: Int)

    fun onItemClick(myQrCodesModel: MyQrCodesModel)

    fun onDeleteQrCode(imageUri: Uri, position: Int) = onDeleteClick(imageUri, position)

    fun onShareQrCode(imageUri: Uri) = onShareImage(imageUri)

    fun onQrCodeSelected(myQrCodesModel: MyQrCodesModel, position: Int) =
        onItemSelectionChanged(myQrCodesModel, position)

    fun onQrCodeClicked(myQrCodesModel: MyQrCodesModel) = onItemClick(myQrCodesModel)
}
