package ai.moises.extension

import org.json.JSONObject

/** The number under [key] of [json] (an int, a long, a double or a numeric string) as a Double. */
fun getDoubleField(key: String, json: JSONObject): Double = json.getDouble(key)
