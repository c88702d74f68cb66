/*
 * Pairs a typed key with a raw stored value and casts the value to the key's type only when it is
 * read. Two configs are equal when their keys and stored values are equal.
 */
package ai.moises.data.model.featureconfig

class FeatureConfig<T>(
    val key: Key<T>,
    private val currentValue: Any
) {

    val value: T
        get() = currentValue as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureConfig<*>) return false

        if (this.key != other.key) return false
        if (this.currentValue != other.currentValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.key.hashCode()
        result = 31 * result + this.currentValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureConfig(key=$key, currentValue=$currentValue)"
    }

    /**
     * Within this class, convertClass only takes part in equality, hashing and the text form, so
     * two keys with the same name but different classes are distinct.
     */
    class Key<T>(val convertClass: Class<T>, val value: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key<*>) return false
            if (this.value != other.value) return false
            if (this.convertClass != other.convertClass) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.value.hashCode()
            result = 31 * result + this.convertClass.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(value=$value, convertClass=$convertClass)"
        }


    }

}
