/*
 * Empty marker type that the fragment's generated component is cast to during injection.
 */
package ai.moises.ui.requestnotifications;

public interface RequestNotificationsEntryPoint
{

}
