package utils

import android.content.res.ColorStateList

/** A colour state list of this one colour. */
fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)
