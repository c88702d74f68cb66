package ai.moises.data.model

import android.content.res.Resources

/** The kind of device the app runs on, by the screen's smallest width (600dp and up: a tablet). */
object Device {
    enum class Category { Phone, Tablet }

    fun getCategory(): Category =
        if (Resources.getSystem().configuration.smallestScreenWidthDp >= 600) Category.Tablet else Category.Phone
}
