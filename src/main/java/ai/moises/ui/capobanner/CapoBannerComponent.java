/*
 * Empty interface that the capo banner base fragment casts its component to.
 */
package ai.moises.ui.capobanner;

public interface CapoBannerComponent {}
