/*
 * Five scroll states: up, down, user up, user down, and idle.
 */
package ai.moises.extension

enum class ScrollDirection {
    ScrollingUp,
    ScrollingDown,
    UserScrollingUp,
    UserScrollingDown,
    Idle,
}
