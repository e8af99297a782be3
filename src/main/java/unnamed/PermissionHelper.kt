/*
 * Checks and requests runtime permissions. hasPermission compares ContextCompat's answer with
 * PERMISSION_GRANTED. requestPermission registers a RequestPermission launcher on the activity's
 * result registry and launches it immediately, and the callback either runs onGranted or toasts
 * the reason.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionHelper {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for [permission]; [onGranted] runs once it is given, else [reason] is shown. */
    fun requestPermission(activity: FragmentActivity, permission: String, reason: String, onGranted: () -> Unit) {
        // The permission string is the registry key, and this register form takes no lifecycle
        // owner, so it can be called after the activity has started.
        activity.activityResultRegistry.register(permission, ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show()
        }.launch(permission)
    }
}
