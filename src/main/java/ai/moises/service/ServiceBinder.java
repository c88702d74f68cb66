/*
 * Binder subclass that declares no members of its own, so it adds nothing to Binder.
 */
package ai.moises.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
