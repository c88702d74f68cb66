package ai.moises.data.datamapper

import android.os.Bundle

/**
 * Maps data of one shape to another. The bundle carries optional arguments for the mapping.
 */
interface DataMapper<in I, out O> {
    fun map(bundle: Bundle? = null, data: I): O

    /** [map] with no bundle, as most callers use it. */
    fun map(data: I): O = map(null, data)

    /** The name some callers use for [map]. */
    fun mapFrom(bundle: Bundle? = null, data: I): O = map(bundle, data)
}
