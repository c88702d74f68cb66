/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package ai.moises.scalaui.compose.utils.placeholder;

public interface PlaceholderHost
{
}
