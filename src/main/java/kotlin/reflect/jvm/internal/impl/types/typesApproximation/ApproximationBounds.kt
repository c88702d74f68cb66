/*
 * Pairs a lower and an upper value of one covariant type.
 */
package kotlin.reflect.jvm.internal.impl.types.typesApproximation

data class ApproximationBounds<out T>(val lower: T, val upper: T)
