/*
 * Three density buckets, lowest to highest, used by DeviceDensityProvider.
 */
package ai.moises.utils.devicedensityprovider

enum class DeviceDensity

{
    Size1X, Size2X, Size3X
}
