/*
 * Implements an activity-result contract for runtime permission requests, using the androidx
 * request-permissions action and extra keys. It builds the request intent from the permission
 * names and answers at once when no request is needed. Otherwise it turns the returned extras into
 * a map from each permission name to whether it was granted.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

/**
 * A contract that requests multiple permissions,
 * returning a map of each requested permission
 * and whether it was granted or not.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Companion.createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request resolves at once with an empty map, so no activity is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val grantStates = input.associateWith { true }
            return SynchronousResult(grantStates)
        }
        // Null means at least one permission is still missing, so the launcher sends the whole
        // request through createIntent.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return emptyMap()
        val grantResultsBoolean = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // Each name is paired with the grant result at the same index. For example, [CAMERA,
        // RECORD_AUDIO] with [0, -1] gives CAMERA=true and RECORD_AUDIO=false, and zip stops at
        // the end of the shorter array.
        return permissions.filterNotNull().zip(grantResultsBoolean).toMap()
    }

    companion object {

        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }

    }
}
