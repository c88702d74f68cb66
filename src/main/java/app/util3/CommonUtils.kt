/*
 * Builds an ARGB bitmap from the first plane of a media Image, wires up a shared user token
 * interactor, maps an index to one of three constants, and loads classes without throwing when one
 * is missing. getUserTokenInteractor reuses two cached objects: the interactor's static instance
 * and the token storage held here.
 */
package app.util3

import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.data.repository.usertokenrepository.UserTokenRemoteDataSource
import ai.moises.data.repository.usertokenrepository.UserTokenRepositoryImpl
import ai.moises.data.service.remote.usertoken.UserTokenFirebaseRemoteService
import ai.moises.data.sharedpreferences.AppSharedPreferences3
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import ai.moises.data.repository.usertokenrepository.UserTokenLocalDataSource
import java.nio.ByteBuffer

object CommonUtils {
    @JvmField
    var strings: Array<String>? = null

    /** The token storage built by the first getUserTokenInteractor call. */
    private var tokenStorageInstance: UserTokenLocalDataSource? = null

    @JvmField
    var vector: androidx.compose.ui.graphics.vector.ImageVector? = null

    /**
     * Reads plane 0 as ints and swaps the low and third bytes. Alpha and the second byte stay put,
     * so 0x11223344 becomes 0x11443322. The buffer must hold at least width times height ints, or
     * get throws BufferUnderflowException.
     */
    fun imageToBitmap(image: Image): Bitmap {
        val plane = image.planes[0]
        val pixels = IntArray(image.width * image.height)
        val buffer: ByteBuffer = plane.buffer
        buffer.asIntBuffer().get(pixels)
        for (i in pixels.indices) {
            val ab: Int = pixels[i] shr 24 and 0xff
            val b: Int = pixels[i] shr 16 and 0xff
            val g: Int = pixels[i] shr 8 and 0xff
            val r: Int = pixels[i] and 0xff
            val argb: Int = ab shl 24 or (r shl 16) or (g shl 8) or b
            pixels[i] = argb
        }
        return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Returns the stored interactor if there is one. Otherwise it builds a new one and stores it.
     * If that instance is later cleared, the next call reuses the same preferences-backed token
     * storage.
     */
    fun getUserTokenInteractor(context: Context): UserTokenInteractorImpl {
        UserTokenInteractorImpl.instance?.let { return it }
        val userRepository = UserRepositoryFactory.createRepository(context.applicationContext)
        val applicationContext = context.applicationContext
        var tokenStorage = tokenStorageInstance
        if (tokenStorage == null) {
            // Reuses the shared preferences object if another caller already set it; otherwise it
            // creates and publishes one.
            var preferences = AppSharedPreferences3.instance
            if (preferences == null) {
                preferences = AppSharedPreferences3(
                    applicationContext,
                    "user_token_crypto_preferences"
                )
                AppSharedPreferences3.instance = preferences
            }
            tokenStorage = UserTokenLocalDataSource(preferences)
            tokenStorageInstance = tokenStorage
        }
        val interactor = UserTokenInteractorImpl(
            userRepository,
            UserTokenRepositoryImpl(
                tokenStorage,
                UserTokenRemoteDataSource(
                    UserTokenFirebaseRemoteService()
                )
            )
        )
        UserTokenInteractorImpl.instance = interactor
        return interactor
    }

    /**
     * Returns the constant one above targetValue, so 1 gives TWO. Any target outside 0 to 2 falls
     * back to ONE.
     */
    fun findMatchingValue(targetValue: Int): Int {
        for (value in intArrayOf(ONE, TWO, THREE)) {
            if ((value - 1) == targetValue) return value
        }
        return ONE
    }

}

/**
 * Passing false loads the class without running its static initializers. Only
 * ClassNotFoundException is turned into null.
 */
fun ClassLoader.loadClassOrNull(className: String): Class<*>? {
    return try {
        Class.forName(className, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}

private const val ONE = 1
private const val TWO = 2
private const val THREE = 3
