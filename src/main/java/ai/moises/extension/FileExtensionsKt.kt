/*
 * Helpers for file naming and deletion: creating a file under a free " (n)" name, deleting
 * quietly, and splitting names into a base name and an extension.
 */
package ai.moises.extension

import java.io.File
import kotlin.random.Random

internal val duplicateSuffixRegex = "\\s*\\(\\d+\\)$".toRegex()

/**
 * Starts from this file and tries "base (1).ext", "base (2).ext" and so on, always built from the
 * original base name, so "song.mp3" followed by an existing "song (1).mp3" gives "song (2).mp3".
 */
internal fun File.createUniqueFile(): File? {
    // Missing parent directories are created first so that createNewFile has somewhere to write.
    parentFile?.takeUnless { it.exists() }?.mkdirs()
    var currentFile = this
    var count = 0
    while (currentFile.exists()) {
        count++
        val newBaseName = "${getBaseName()} ($count)"
        val newName = getExtension().takeUnless { it.isBlank() }?.let {
            "$newBaseName.$it"
        } ?: newBaseName
        currentFile = File(parentFile, newName)
    }
    // createNewFile returns false if the file appeared between the check and the creation, and
    // null is returned then.
    return if (currentFile.createNewFile()) currentFile else null
}

internal fun File.deleteIfExists(): Boolean {
    if (!exists()) return false
    return delete()
}

internal fun File.tryDeleteRecursively() {
    runCatching { deleteRecursively() }
}

internal fun File.getExtension(): String {
    return name.substringAfterLast('.', "")
}

internal fun File.randomizedName(): String {
    return "${getBaseName()}_${Random.nextInt(100)}.${getExtension()}"
}

internal fun File.getBaseName(): String {
    // The whole name is returned when there is no dot, and only the last dot splits, so "a.b.mp3"
    // gives "a.b".
    return name.substringBeforeLast('.', name)
}
