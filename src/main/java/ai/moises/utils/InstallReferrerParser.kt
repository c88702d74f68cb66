/*
 * Parses the install referrer query string and stores its UTM fields as JSON under
 * "installation_info". installReferrerClient must be assigned before saveInstallationInfo runs.
 * Nothing is written if the client or the user store is null, or if no pair survives parsing.
 */
package ai.moises.utils

import ai.moises.data.model.InstallationInfo
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.toJsonDefault
import com.android.installreferrer.api.InstallReferrerClient
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object InstallReferrerParser {
    var installReferrerClient: InstallReferrerClient? = null

    fun saveInstallationInfo() {
        // Already stored info ends the call before the referrer is read.
        if (UserSharedPreferencesImpl.instance?.getInstallationInfo() != null) return
        installReferrerClient?.installReferrer?.installReferrer
            // The referrer is a query string; keep decoded key/value pairs, skipping "(not set)" values
            ?.split("&")
            ?.mapNotNull { parameter ->
                val keyValue = parameter.split("=").takeIf { it.size == 2 } ?: return@mapNotNull null
                val value = try {
                    URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    // A value that fails to decode is dropped on its own instead of aborting the
                    // whole parse.
                    return@mapNotNull null
                }
                // Keys absent from the map, including those dropped for "(not set)", become null
                // fields below.
                if (value.equals("(not set)", ignoreCase = true)) null else keyValue[0] to value
            }
            ?.toMap()
            ?.takeIf { !it.isNullOrEmpty() }
            ?.let {
                InstallationInfo(
                    source = it["utm_source"],
                    medium = it["utm_medium"],
                    campaign = it["utm_campaign"],
                    term = it["utm_term"],
                    content = it["utm_content"]
                )
            }?.let { info ->
                UserSharedPreferencesImpl.instance?.let { userStore ->
                    val editor = userStore.sharedPreferences.edit()
                    editor.putString("installation_info", info.toJsonDefault())
                    // commit writes synchronously and returns only after the write is done.
                    editor.commit()
                }
            }
    }
}
