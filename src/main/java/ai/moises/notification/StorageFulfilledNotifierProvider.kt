/*
 * A singleton factory that returns a new StorageFulfilledNotifier on every call, never a cached
 * one.
 */
package ai.moises.notification

internal object StorageFulfilledNotifierProvider : () -> StorageFulfilledNotifier {
    override fun invoke(): StorageFulfilledNotifier = StorageFulfilledNotifier()
}
