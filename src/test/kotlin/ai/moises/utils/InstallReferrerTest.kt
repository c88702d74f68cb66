/*
 * Runs the app under a MainApplication subclass that, in attachBaseContext, registers the store
 * package and a bindable referrer service before the application is created. Once the main looper
 * is drained, the stored installation info must hold the referrer's source and medium and no
 * campaign. storeWithReferrer installs the package, declares the service with its bind intent
 * filter, and hands Robolectric a Binder that answers every request with the given referrer
 * string.
 */
package ai.moises.utils

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.MainApplication
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The install referrer that the store's referrer service hands the app at its start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InstallReferrerTest.InstalledFromStore::class)
class InstallReferrerTest {

    /** The app, installed from the device's store: the store's referrer service is there before the app starts. */
    class InstalledFromStore : MainApplication() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            // After super.attachBaseContext, so that packageManager is usable, and before the
            // application's onCreate, so that the service is there when the app starts.
            storeWithReferrer(this, "utm_source=google-play&utm_medium=organic&utm_campaign=(not%20set)")
        }
    }

    @Test
    fun `the referrer's campaign is stored at the start, its unset values left out`() {
        // Runs the work queued on the main looper before the stored info is read.
        shadowOf(Looper.getMainLooper()).idle()
        val info = UserSharedPreferencesImpl.instance!!.getInstallationInfo()!!
        assertEquals("google-play", info.source)
        assertEquals("organic", info.medium)
        // The campaign "(not set)", percent-encoded in the referrer, must be stored as null.
        assertNull(info.campaign)
    }
}

/** Stand-in for the device's store app and its referrer service (a device service), answering [referrer]. */
private fun storeWithReferrer(app: Application, referrer: String) {
    val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    @Suppress("DEPRECATION")
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service.packageName; versionCode = 80837300 })
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
    // The object is both the Binder and the service interface, and asBinder returns itself;
    // attachInterface lets the bound side get it back as IGetInstallReferrerService, and c answers
    // every request with the referrer under install_referrer.
    val binder = object : Binder(), IGetInstallReferrerService {
        override fun c(request: Bundle): Bundle = bundleOf("install_referrer" to referrer)
        override fun asBinder() = this
    }
    binder.attachInterface(binder, IGetInstallReferrerService::class.java.name)
    shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
}
