/*
 * Collects a FeatureConfig for each API-available config key found in a JSON object. Each value is
 * parsed into the config's convertClass, and the mapper falls back to the raw JSON value when that
 * parse throws or gives null.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.extension.StringUtils
import android.os.Bundle
import org.json.JSONObject

object FeatureConfigMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        val paramAsJsonObject = param as JSONObject
        val featureConfigList = mutableListOf<FeatureConfig<*>>()
        AvailableFeatureConfig.getApiAvailable().forEach { config ->
            val value = try {
                if (paramAsJsonObject.has(config.value)) {
                    runCatching {
                        StringUtils.parseJson(config.convertClass, paramAsJsonObject.get(config.value).toString())
                    }.getOrNull() ?: paramAsJsonObject.get(config.value)
                } else null
            } catch (e: Exception) {
                // A key that is absent or unreadable yields null and is skipped, so the list can
                // be shorter than the config set, or empty.
                null
            }
            value?.let {
                featureConfigList.add(FeatureConfig(config, it))
            }
        }
        return featureConfigList
    }
}
