/*
 * Empty interface that the base service casts its component to for any non-zero variant.
 */
package ai.moises.service;

public interface RecorderComponent {
}
