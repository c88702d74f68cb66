/*
 * Captures the full generic Type of T, type arguments included, through an anonymous Guava
 * TypeToken subclass.
 */
package ai.moises.extension

import com.google.common.reflect.TypeToken

inline fun <reified T> getGenericType() = object : TypeToken<T>() {}.type
