/*
 * Declares an empty final class with no members.
 */
package ai.moises.ui.common.badgedimageview;

public final class BadgedImageViewUtils {
}
