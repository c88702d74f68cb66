/*
 * Turns each emitted list into its element count and passes that on; a value that is not a list
 * throws ClassCastException.
 */
package ai.moises.ui.searchtask

import kotlinx.coroutines.flow.FlowCollector

public class PlaylistSizeCollector(
  private val upstream: FlowCollector<Int>
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    val size = (value as List<*>).size
    upstream.emit(size)
  }
}
