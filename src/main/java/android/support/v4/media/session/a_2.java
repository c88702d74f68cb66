/*
 * Client-side binder proxy for the IMediaControllerCallback interface. Each working method obtains
 * a Parcel and writes the interface token. It encodes any optional argument as a 1 or 0 presence
 * flag followed by the payload. It then sends a one-way transaction over the held IBinder and
 * recycles the Parcel in a finally block. Methods without a transaction simply throw
 * RuntimeException.
 */
package android.support.v4.media.session;

public final class a_2 implements b_2 {

  /**
   * Remote binder that every transaction goes to; it must be assigned before any call, or the call
   * fails with a NullPointerException.
   */
  public android.os.IBinder a;

  @Override
  public android.os.IBinder asBinder() {
    return a;
  }

  @Override
  public void X() throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
      // Transaction code 2 with no payload; FLAG_ONEWAY means there is no reply Parcel and no
      // waiting for the remote side.
      if (!(a.transact(2, data, null, android.os.IBinder.FLAG_ONEWAY))) {
        final int value = g.b;
      }
    } finally {
      data.recycle();
    }
  }

  public void C(final java.util.ArrayList q) {
    throw new java.lang.RuntimeException();
  }

  public void V(final java.lang.CharSequence title) {
    throw new java.lang.RuntimeException();
  }

  public void B(final android.os.Bundle extras) {
    throw new java.lang.RuntimeException();
  }

  public void v0(final android.support.v4.media.session.ParcelableVolumeInfo info) {
    throw new java.lang.RuntimeException();
  }

  @Override
  public void Z(final android.support.v4.media.MediaMetadataCompat metadata) throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
      if (metadata != null) {
        data.writeInt(1);
        // Metadata is written as its bundle field, not through writeToParcel as u0 does for the
        // playback state.
        data.writeBundle(metadata.a);
      } else {
        data.writeInt(0);
      }
      if (!(a.transact(4, data, null, android.os.IBinder.FLAG_ONEWAY))) {
        final int value = g.b;
      }
    } finally {
      data.recycle();
    }
  }

  @Override
  public void u0(final android.support.v4.media.session.PlaybackStateCompat state) throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      if (!(a.transact(3, data, null, android.os.IBinder.FLAG_ONEWAY))) {
        final int value = g.b;
      }
    } finally {
      data.recycle();
    }
  }
}
