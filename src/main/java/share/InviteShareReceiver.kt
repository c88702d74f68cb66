/*
 * Handles a single broadcast, then unregisters itself. When the SHARE_SOURCE extra names
 * InviteFriends, it looks through the extras for a ComponentName and registers an analytics event
 * carrying that app's label, or its package name when the label can't be read. If no extra is a
 * ComponentName, nothing is logged.
 */
package share

import ai.moises.analytics.AboutEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.ShareSource
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.constants2.AppStringConstants

class InviteShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.unregisterReceiver(this)
        // A missing or unknown source name maps to null, which never equals InviteFriends.
        if (intent?.extras?.getString("SHARE_SOURCE").let { ShareSource.values().firstOrNull { source -> source.name == it } } == ShareSource.InviteFriends) {
            // The last ComponentName found among the extras wins
            var originalChooserTarget: String? = null
            intent?.extras?.keySet()?.forEach { key ->
                try {
                    (intent?.extras?.get(key) as? ComponentName)?.let { componentName ->
                        originalChooserTarget = try {
                            // A null PackageManager or a null label falls back to the package
                            // name.
                            context?.packageManager?.let { pm ->
                                pm.getApplicationLabel(pm.getApplicationInfo(componentName.packageName, PackageManager.GET_META_DATA))
                                    ?.toString()
                            } ?: componentName.packageName
                        } catch (e: Exception) {
                            // A lookup that throws, for example for a package that is not
                            // installed, also falls back to the package name.
                            componentName.packageName
                        }
                    }
                } catch (e: Exception) {
                }
            }

            originalChooserTarget?.let {
                AnalyticsManager.instance.register(
                    AboutEvent("about_click_invite_friends", 1).apply {
                        bundle.putString(AppStringConstants.chooserTargetKey, it)
                    }
                )
            }
        }
    }
}
