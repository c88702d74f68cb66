/*
 * Flow that collects its upstream through a PlaylistSizeMapper wrapping the downstream collector.
 */
package ai.moises.ui.songslist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SongsListFlowCollector implements Flow
{
	public final Flow upstream;
	
	public SongsListFlowCollector(final Flow upstream) {
		this.upstream = upstream;
	}
	
	@Override
	public final Object collect(final FlowCollector collector, final Continuation continuation) {
		final Object result = this.upstream.collect(new PlaylistSizeMapper(collector), continuation);
		// A suspended upstream passes COROUTINE_SUSPENDED back to the caller; any completed result
		// is replaced by Unit.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
