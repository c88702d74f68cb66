/*
 * Abstract class declaring no members, so it cannot be instantiated directly.
 */
package ai.moises.scalaui.util;

public abstract class ScalaUiUtils {
}
