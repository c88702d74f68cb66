package services

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/** The process-wide services read by code that is built outside the injected graph (models, interactors). */
class ServiceLocator private constructor() {
    private val localeRepository = LocaleRepository()

    fun localeRepository(): LocaleRepository = localeRepository

    companion object {
        val instance: ServiceLocator by lazy { ServiceLocator() }
    }
}

/** The app's locale: the one the user picked for the app, else the device's. */
class LocaleRepository {
    fun currentLocale(): AppLocale = AppLocale(AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault())
}

/** A locale the app runs in. */
data class AppLocale(val locale: Locale)
