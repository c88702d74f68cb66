/*
 * Adapts Uri models with an http or https scheme to another DataLoader. buildLoadData wraps the
 * Uri's string form in an ActionListenerCreator and passes it, with width, height and options
 * unchanged, to the delegate.
 */
package app.loader;

import options.Options;

import app.events.ActionListenerCreator;
import app.events.DataLoader;
import app.events.LoadData;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements DataLoader
{
    public static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final DataLoader delegate;

    public HttpUriLoader(
            DataLoader delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(Object model)
    {
        Uri uri = (Uri) model;
        // Matching is exact and case-sensitive. A Uri with no scheme gives null, which the set
        // does not contain, so it is rejected.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options)
    {
        Uri uri = (Uri) model;
        ActionListenerCreator url = new ActionListenerCreator(uri.toString());
        return delegate.buildLoadData(url, width, height, options);
    }
}
