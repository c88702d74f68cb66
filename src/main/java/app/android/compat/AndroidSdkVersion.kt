package app.android.compat

// SDK_INT read by reflection; null when unavailable or not positive
internal object AndroidSdkVersion {
    @JvmField
    val sdkVersion: Int? = try {
        // Reflection keeps this usable off Android, where the class is absent.
        val sdkInt = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
        (sdkInt as? Int)
    } catch (e: Throwable) {
        null
    }?.takeIf { it > 0 }
}
