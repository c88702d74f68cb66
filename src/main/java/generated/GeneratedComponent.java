package generated;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Android class that holds its own dependency-injection component: generatedComponent() builds
 * it on first use and returns it.
 */
public interface GeneratedComponent extends GeneratedComponentManager<Object> {
}
