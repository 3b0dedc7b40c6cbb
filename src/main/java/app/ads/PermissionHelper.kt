package app.ads

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Runtime permission checks, requests and the rationale dialog.
 */
object PermissionHelper {

    // The rationale dialog shown last, so a new prompt can clear one left from an earlier prompt.
    private var rationaleDialog: WeakReference<AlertDialog>? = null

    /* ---------------- Checks ---------------- */

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** True when every permission is granted (also for an empty array). */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all { hasPermission(context, it) }
    }

    /** True when the system advises explaining at least one of the permissions before asking. */
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean {
        // This is also false before the first request and after "don't ask again", so false alone
        // does not mean the permission is granted.
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    /* ---------------- Requests ---------------- */

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // The outcome arrives in the activity's onRequestPermissionsResult under this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /* ---------------- State before a new prompt ---------------- */

    /** Closes a rationale dialog still open from an earlier prompt. */
    fun reset() {
        // The reference is weak, so a dialog that was already collected is treated as closed.
        rationaleDialog?.get()?.let { dialog -> if (dialog.isShowing) dialog.dismiss() }
        rationaleDialog = null
    }

    /* ---------------- Rationale dialog ---------------- */

    /**
     * Explains why a permission is needed. The dialog cannot be cancelled: one of its two buttons
     * closes it and runs onAllow or onDeny. An empty title shows none; an empty deny text shows
     * the platform's "Cancel".
     */
    fun showPermissionDialog(
        context: Context,
        title: String,
        message: String,
        onAllow: (DialogInterface) -> Unit,
        onDeny: (DialogInterface) -> Unit,
        denyText: String = ""
    ) {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so onAllow may open another
                // dialog or finish the activity.
                onAllow(dialog)
            }
        if (denyText.isEmpty()) {
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onDeny(dialog)
            }
        } else {
            builder.setNegativeButton(denyText) { dialog, _ ->
                dialog.dismiss()
                onDeny(dialog)
            }
        }
        if (title.isNotEmpty()) builder.setTitle(title)
        val dialog = builder.create()
        // Only the newest dialog is tracked, so call reset() before showing another one. The
        // reference is stored before show() so that reset() can reach it.
        rationaleDialog = WeakReference(dialog)
        dialog.show()
    }
}
