/*
 * Class with no members, so it holds no state or behavior.
 */
package ai.moises.download;

public final class DownloadUtils {
}
