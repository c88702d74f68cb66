/*
 * Declares a plain Exception subclass that carries no message and no cause.
 */
package ai.moises.utils

class BeatsPathNotFoundException : Exception()
