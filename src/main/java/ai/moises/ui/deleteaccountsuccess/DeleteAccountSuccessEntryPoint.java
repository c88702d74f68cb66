package ai.moises.ui.deleteaccountsuccess;

/**
 * Marker interface with no members, used only as a cast target.
 */
public interface DeleteAccountSuccessEntryPoint
{
}
