/*
 * Sends each in-app hook to every registered provider and picks the provider method by the hook's
 * runtime type.
 */
package app.hook

import app.inapp.InAppHook
import io.customer.messaginginapp.hook.ModuleInAppHookProvider

class HookDispatcher : HookSink {
    /**
     * Insertion-ordered, so providers get a hook in the order their keys were first added; putting
     * an existing key again keeps its place.
     */
    val providers = LinkedHashMap<String, ModuleInAppHookProvider>()

    override fun dispatch(hook: InAppHook) {
        // A hook of any type not listed here reaches no provider.
        when (hook) {
            is ProfileIdentifiedHook -> {
                providers.values.forEach { provider ->
                    provider.profileIdentifiedHook(hook)
                }
            }
            is BeforeProfileStoppedBeingIdentifiedHook -> {
                providers.values.forEach { provider ->
                    provider.beforeProfileStoppedBeingIdentified(hook)
                }
            }
            is ScreenTrackedHook -> {
                providers.values.forEach { provider ->
                    provider.screenTrackedHook(hook)
                }
            }
        }
    }
}
