/*
 * A carousel text entry whose carousel id is its id field, with value equality over id, text and
 * the looping flag.
 */
package ai.moises.ui.common.textcarousel

class TextItem(
    val text: String,
    val id: Int,
    val isLooping: Boolean,
) : TextCarouselItem() {

    override fun getItemId(): Int = id

    override fun toString(): String {
        return "Text(id=$id, text=$text, isLooping=$isLooping)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false

        if (id != other.id) return false
        if (text != other.text) return false
        return isLooping == other.isLooping
    }

    /**
     * Combines the same three fields that equals compares, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + isLooping.hashCode()
        return result
    }
}
