/*
 * Two orientation values that a task note video row stores.
 */
package ai.moises.data.model.entity.tasknote

enum class OrientationEntity {
    Portrait,
    Landscape,
}
