/*
 * Four plain states with no data or behavior attached to them.
 */
package ai.moises.domain.model

enum class FeatureStatus {
    Active,
    Inactive,
    Unavailable,
    Blocked
}
