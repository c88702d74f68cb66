/*
 * Empty interface that the base service casts its component to when variant is 0.
 */
package ai.moises.service;

public interface PlayerComponent {
}
