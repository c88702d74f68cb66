/*
 * Observes a Boolean stream for a mixer action. Each value animates the chords view's visibility,
 * passing true only once an earlier value has been seen. The value is then stored in the shared
 * Ref, which starts empty, so the first emission passes false.
 */
package ai.moises.extension

import ai.moises.ui.mixer.MixerFragmentAction
import kotlin.jvm.internal.Ref

internal class ObserveWithPreviousLambda(
    private val observer: ExtensionMarker,
    private val previousValue: Ref.ObjectRef<Any?>,
) : Function1<Any?, Unit> {

    override fun invoke(element: Any?) {
        // These casts throw if the observer isn't a MixerFragmentAction or the value isn't a
        // Boolean.
        val mixerAction = observer as MixerFragmentAction
        val isVisible = element as Boolean
        val previous = previousValue.element as Boolean?
        mixerAction.fragment.viewBinding.chords
            .animateVisibility(isVisible, previous != null)
        previousValue.element = element
    }
}

/** Observes with the value before each change at hand; the first value comes with none. */
fun <T> androidx.lifecycle.LiveData<T>.observeWithPrevious(owner: androidx.lifecycle.LifecycleOwner, observer: ExtensionMarker) {
    val lambda = ObserveWithPreviousLambda(observer, Ref.ObjectRef<Any?>())
    observe(owner) { lambda.invoke(it) }
}
