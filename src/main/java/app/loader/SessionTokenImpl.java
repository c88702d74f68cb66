/*
 * Thin subclass of x_2 that passes a token, serializable data and flags unchanged to the
 * superclass constructor.
 */
package app.loader;

import android.support.v4.media.session.x_2;

import java.io.Serializable;

public final class SessionTokenImpl extends x_2
{
    public SessionTokenImpl(Object token, Serializable data, int flags)
    {
        super(token, data, flags);
    }
}
