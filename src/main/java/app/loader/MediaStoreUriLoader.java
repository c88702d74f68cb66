/*
 * Builds LoadData for MediaStore Uris. handles checks the API level and the Uri kind.
 * buildLoadData pairs a UriDataFetcher made from the Uri with a MediaStoreFetcher, which gets the
 * context, both inner loaders, the size, the options and the requested data class.
 */
package app.loader;

import options.Options;

import app.events.DataLoader;
import app.events.LoadData;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import mediastore.MediaStoreUtils;

public final class MediaStoreUriLoader implements DataLoader
{

    public final Context context;
    public final DataLoader localLoader;
    public final DataLoader remoteLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, DataLoader localLoader, DataLoader remoteLoader, Class dataClass)
    {
        // Keeping the application context rather than the one passed in means this long-lived
        // loader does not hold an Activity.
        this.context = context.getApplicationContext();
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.dataClass = dataClass;
    }

    // Only MediaStore URIs on API 29 and above
    @Override
    public final boolean handles(Object model)
    {
        Uri uri = (Uri) model;
        // On older SDK levels the && short-circuits, so the Uri is never inspected.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options)
    {
        Uri uri = (Uri) model;
        return new LoadData(new sources.UriDataFetcher(uri), new MediaStoreFetcher(context, localLoader, remoteLoader, uri, width, height, options, dataClass));
    }
}
