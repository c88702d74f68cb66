package timeutil

import duration.TimeDuration

/** This many seconds as a [TimeDuration]. */
fun Float.toTimeDuration(): TimeDuration = TimeDuration(this)
