package G0

/** An option of an ffmpeg filter, written as key=value in the filter's option list. */
interface FilterOption {
    val key: String
    val value: String

    fun render(): String = "$key=$value"
}
