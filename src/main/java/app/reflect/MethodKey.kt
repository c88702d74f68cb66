/*
 * Wraps a reflected method with its owner for use as a hash key; equality and hash use only
 * method, so owner never affects lookups.
 */
package app.reflect

import java.lang.reflect.Method

class MethodKey(
    val method: Method,
    val owner: MethodOwner
) {
    override fun equals(other: Any?): Boolean {
        return if(other is MethodKey) method == other.method else false
    }

    override fun hashCode(): Int {
        return method.hashCode()
    }
}
