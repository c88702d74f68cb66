/*
 * Empty marker type that the search fragment's generated component is cast to.
 */
package ai.moises.ui.searchtask;

public interface SearchEntryPoint
{

}
