package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ads.AdFlagStore
import app.ui.binding.DeleteQrDialogBinding
import app.ui.binding.SaveNameDialogBinding
import listeners.SaveNameListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Epoch milliseconds as date and time, e.g. "14 Dec 2026, 10:00 AM"; null gives "". */
fun formatDateTime(time: Long?): String =
    time?.let { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(it)) } ?: ""

/** Epoch milliseconds as a date, e.g. "14 Dec 2026". */
fun Long.formatDate(): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(this))

/** Epoch milliseconds as a time of day, e.g. "10:00 AM". */
fun Long.formatTime(): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(this))

/**
 * Whole-string match, so surrounding spaces make it fail; trim first.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun hideKeyboard(activity: Activity) {
    // With nothing focused, a new detached view stands in, so a view is always passed.
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Asks to confirm a delete. Cancel closes the dialog and reports false; delete reports true and
 * leaves closing the dialog to the caller.
 */
fun showDeleteDialog(context: Context, title: String, message: String, onResult: (Boolean, Dialog) -> Unit) {
    val binding = DeleteQrDialogBinding.inflate(LayoutInflater.from(context))
    val dialog = createShellDialog(context, binding.root)
    binding.deleteTitleText.text = title
    binding.areYouSureText.text = message
    binding.cancelText.setOnClickListener {
        // Dismissed before onResult runs, so onResult(false, ...) receives an already closed
        // dialog.
        dialog.dismiss()
        onResult(false, dialog)
    }
    binding.saveText.setOnClickListener { onResult(true, dialog) }
    dialog.show()
}

/**
 * Asks for the name to save a QR image under. An empty name, or one that imageNames (file names
 * with extension) already holds, is refused with a message; an accepted name goes to the listener.
 */
fun showSaveNameDialog(activity: Activity, listener: SaveNameListener, imageNames: ArrayList<String>) {
    val binding = SaveNameDialogBinding.inflate(activity.layoutInflater)
    val dialog = createShellDialog(activity, binding.root)
    binding.cancelCard.setOnClickListener { dialog.dismiss() }
    binding.okCard.setOnClickListener {
        // Trimmed, so a name of only spaces counts as empty.
        val name = binding.imageNameEdit.text.toString().trim()
        val error = when {
            name.isEmpty() -> "Please enter a name"
            // Compared with the extension appended and case-sensitively: with "Shop" plus the
            // extension saved, "shop" is still accepted.
            imageNames.contains(name + AdFlagStore.fileExtension()) -> "This name is already used"
            else -> null
        }
        // A null error clears the text, so a stale message goes away.
        binding.errorMessageText.text = error
        binding.errorMessageText.visibility = if (error == null) View.GONE else View.VISIBLE
        if (error == null) {
            // The listener gets the trimmed name.
            dialog.dismiss()
            listener.onSaveQrName(name)
        }
    }
    dialog.show()
}

