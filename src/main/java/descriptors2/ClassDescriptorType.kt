/*
 * Wraps a descriptor of type f as a DeleteAccountViewModel whose type is read from it on each
 * access, with equality and hashing delegated to it.
 */
package descriptors2

import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.types.w

class ClassDescriptorType(val classDescriptor: f): DeleteAccountViewModel {
    override val type: w
        get() = classDescriptor.r()

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}
