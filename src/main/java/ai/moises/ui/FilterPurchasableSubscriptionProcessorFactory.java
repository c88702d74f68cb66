/*
 * Keeps the SwitchingProvider handed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class FilterPurchasableSubscriptionProcessorFactory {
  public final SwitchingProvider switchingProvider;

  public FilterPurchasableSubscriptionProcessorFactory(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
