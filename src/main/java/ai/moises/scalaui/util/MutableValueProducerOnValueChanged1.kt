/*
 * A one-argument function object over a ScalaUiUtils consumer. It casts the consumer to
 * DialogBodyDivider and the captured value to Number. A ClassCastException from either cast comes
 * before the final throw, so invoke never returns normally.
 */
package ai.moises.scalaui.util

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyDivider
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyLayout

import kotlin.jvm.internal.Lambda

internal class MutableValueProducerOnValueChanged1(private val value: Any?) : Lambda<Unit>(1), (ScalaUiUtils) -> Unit {
  override fun invoke(doForAllConsumers: ScalaUiUtils) {
    doForAllConsumers as DialogBodyDivider
    (value as Number).toInt()
    DialogBodyLayout.DEFAULT_ORIENTATION
    // This consumer always fails with a null pointer
    throw NullPointerException()
  }
}
