package ai.moises.ui;

import ai.moises.player.playqueue.DelegatingPlayQueue;
import ai.moises.player.playqueue.PlayQueueContext;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ProviderDrivenFactory {
  public final ComponentProvider provider;

  public ProviderDrivenFactory(ComponentProvider provider) {
    this.provider = provider;
  }

  // The mixer host's play queue for a context, built on the play-queue component of index 16
  // and this provider's module.
  public DelegatingPlayQueue create(PlayQueueContext playQueueContext) {
    return new DelegatingPlayQueue((PlayQueueComponent) provider.component.provider16.get(), provider.module, playQueueContext);
  }
}
