/*
 * Base for named tasks: subclasses supply delay(), and toString() always returns name.
 */
package scheduling

abstract class ScheduledTask(
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
) {
    @JvmField var owner: GetSelectedSectionsInteractorImpl? = null

    @JvmField var deadline = -1L

    abstract fun delay(): Long

    final override fun toString(): String = name
}
