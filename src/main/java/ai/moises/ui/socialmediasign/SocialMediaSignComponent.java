/*
 * Marker type that the Hilt fragment casts its generated component to before injection.
 */
package ai.moises.ui.socialmediasign;

public interface SocialMediaSignComponent {
}
