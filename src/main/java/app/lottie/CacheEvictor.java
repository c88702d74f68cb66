/*
 * Removes the entry under cacheKey from CompositionCache.taskCache when onResult fires; kind 0 and
 * every other kind take the same removal, and the result itself is ignored.
 */
package app.lottie;

public final class CacheEvictor implements ResultListener {
    public final int kind;
    public final String cacheKey;

    public CacheEvictor(String cacheKey, int kind) {
        this.kind = kind;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0:
                CompositionCache.taskCache.remove(this.cacheKey);
                return;
            default:
                CompositionCache.taskCache.remove(this.cacheKey);
                return;
        }
    }
}
