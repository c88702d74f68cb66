/*
 * Holds the constructor's SwitchingProvider in a public field set once.
 */
package ai.moises.ui;

public final class PaginationProviderHolder {
  public final SwitchingProvider switchingProvider;

  public PaginationProviderHolder(SwitchingProvider provider) {
    this.switchingProvider = provider;
  }
}
