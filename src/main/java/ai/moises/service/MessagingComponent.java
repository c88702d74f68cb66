/*
 * Empty interface; the messaging service casts its generated component to this type.
 */
package ai.moises.service;

public interface MessagingComponent {
}
