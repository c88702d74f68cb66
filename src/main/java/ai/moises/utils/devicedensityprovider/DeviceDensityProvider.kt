/*
 * Maps the display's scale factor to a DeviceDensity bucket, computed once on first access of the
 * lazy value.
 */
package ai.moises.utils.devicedensityprovider

import android.content.Context

class DeviceDensityProvider(context: Context)

{
    val deviceDensity: Lazy<DeviceDensity> = lazy(
        {

            val density: Double = context.resources.displayMetrics.density.toDouble()

            // Bounds are inclusive: 1.5 gives Size1X, 2.0 gives Size2X, 2.625 gives Size3X.
            if (density.toDouble ()
                <= 1.5
            )

            DeviceDensity.Size1X

            else if (density.toDouble ()
                <= 2.0
            )

            DeviceDensity.Size2X

            else

            DeviceDensity.Size3X


        }
    )

}
