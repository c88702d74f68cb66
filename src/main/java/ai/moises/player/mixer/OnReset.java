/*
 * Stateless singleton event without its own equals, so matches compare against INSTANCE by
 * identity.
 */
package ai.moises.player.mixer;

public final class OnReset extends MixerEvent {
    public static final OnReset INSTANCE = new OnReset();
}
