/*
 * Wraps an observer so that each value passed to b is handed to the wrapped observer first, and
 * only then is j called on the owner with this wrapper.
 */
package ai.moises.extension;

import androidx.lifecycle.P_2;
import androidx.lifecycle.Observer;

public final class OneShotObserver implements W_2 {
    public final W_2 observer;
    public final P_2 owner;

    public OneShotObserver(P_2 owner, W_2 observer) {
        this.observer = observer;
        this.owner = owner;
    }

    @Override
    public final void b(Object value) {
        this.observer.b(value);
        this.owner.j(this);
    }
}
