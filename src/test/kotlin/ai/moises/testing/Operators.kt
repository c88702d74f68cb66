package ai.moises.testing

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * The operators' side of the backend stand-in (a CMS, the plans service), which the app never calls:
 * publishes [item] as [kind] (announcement, release, campaign, terms, groupInvite, flags), for [audience] only when
 * given; returns it as stored, with its id.
 */
fun publish(kind: String, item: JSONObject, vararg audience: String): JSONObject {
    if (audience.isNotEmpty()) item.put("audience", JSONArray(audience))
    val request = URL(System.getProperty("backend.url") + "admin/" + kind).openConnection() as HttpURLConnection
    request.requestMethod = "POST"
    request.doOutput = true
    request.outputStream.use { it.write(item.toString().toByteArray()) }
    return JSONObject(request.inputStream.bufferedReader().readText())
}
