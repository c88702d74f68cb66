/*
 * Lazily builds one ReviewConfig on first access and reuses it afterwards.
 */
package ai.moises.review

internal object ReviewConfigManager {
    val config by lazy {
        ReviewConfig()
    }
}
