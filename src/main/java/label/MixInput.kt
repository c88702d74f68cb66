package label

/**
 * A stream label of an ffmpeg filter graph. [describe] gives the text that goes inside the
 * brackets, e.g. "0:a" for "[0:a]"; null writes nothing.
 */
interface MixInput {
    fun describe(): String?
}
