/*
 * Carries a task's id, demo and owner flags, and millisecond duration.
 */
package ai.moises.ui.mixerhost

data class TaskDuration(val taskId: String, val isDemo: Boolean, val isOwner: Boolean, val duration: Long)
