/*
 * An abstract class with no members.
 */
package ai.moises.notification;

public abstract class NotificationBase {
}
