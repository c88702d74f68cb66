/*
 * Turns ActionListenerCreator models into LoadData backed by a ThumbnailFetcher. When a dao is
 * present, the model is first deduplicated through the dao's cache, so equal models share one
 * instance. The timeout comes from the TIMEOUT option in the supplied Options.
 */
package app.loader;

import options.Option;
import options.Options;

import fetchers.ThumbnailFetcher;

import app.events.ActionListenerCreator;
import app.events.DataLoader;
import app.events.KeyPool;
import app.events.LoadData;
import app.events.VerifyEmailBinding;

import ai.moises.data.dao.NotificationUtils;

import com.google.firebase.perf.util.g;

import java.util.ArrayDeque;

public final class ModelCacheLoader implements DataLoader
{

    public static final Option TIMEOUT;
    public final NotificationUtils dao;

    public ModelCacheLoader(NotificationUtils dao)
    {
        this.dao = dao;
    }

    @Override
    public final boolean handles(Object model)
    {
        // The cast throws ClassCastException for other model types, even though the result is
        // otherwise always true.
        ActionListenerCreator item = (ActionListenerCreator) model;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options)
    {
        ActionListenerCreator item = (ActionListenerCreator) model;
        NotificationUtils dao = this.dao;
        // Without a dao the model is used as given, with no caching.
        if (dao != null)
        {
            // Reuse an equal cached model if present, otherwise cache this one
            KeyPool key = KeyPool.obtain(item);
            g cache = (VerifyEmailBinding) dao.cache;
            Object fromCache = cache.a(key);
            ArrayDeque pool = KeyPool.pool;
            // The lock guards the shared ArrayDeque, which is not thread-safe. The lookup key is
            // handed back as soon as the lookup is done.
            synchronized (pool)
            {
                pool.offer(key);
            }
            ActionListenerCreator cachedItem = (ActionListenerCreator) fromCache;
            if (cachedItem == null)
            {
                // A fresh key is obtained here because the first one has already gone back to the
                // pool and may be reused.
                cache.d(KeyPool.obtain(item), item);
            }
            else
            {
                item = cachedItem;
            }
        }
        // Unboxing assumes the option resolves to a non-null Integer; TIMEOUT is built from 2500
        // and a key string.
        int timeout = (Integer) options.get(ModelCacheLoader.TIMEOUT);
        return new LoadData(item, new ThumbnailFetcher(item, timeout));
    }
    static
    {

        TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }
}
