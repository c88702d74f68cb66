/*
 * Wraps a binder as a client proxy. newParcel gives a request parcel stamped with a fixed
 * interface token, and transactAndRead sends it and returns the reply. The request is always
 * recycled, and a returned reply belongs to the caller.
 */
package com.google.android.gms.internal.ads_identifier;

import ai.moises.ui.welcomenew.WelcomeNewKeys;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdsIdentifierProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    public AdsIdentifierProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        // The passed descriptor is ignored; a fixed interface token is used instead.
        this.interfaceDescriptor = WelcomeNewKeys.advertisingIdServiceName;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        // The token goes first so the remote side can check the interface before it reads any
        // arguments.
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }

    public final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits until the reply is filled.
            this.binder.transact(i, parcel, obtain, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
