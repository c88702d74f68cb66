/*
 * Empty interface used as the cast target for the splash screen's generated component.
 */
package ai.moises.ui.splashscreen;

public interface SplashScreenCallbacks
{
}
