/*
 * Holds one shared instance, created when the class loads; the class declares no other members.
 */
package ai.moises.scalaui.compose.utils.placeholder;

public final class PlaceholderDefaults
{
    public static final ai.moises.scalaui.compose.utils.placeholder.PlaceholderDefaults INSTANCE;
    
    static {
        INSTANCE = new ai.moises.scalaui.compose.utils.placeholder.PlaceholderDefaults();
    }
}
