/*
 * Binder interface of controller callbacks. a_2 implements X, Z and u0 as one-way transactions and
 * leaves the other four methods throwing RuntimeException.
 */
package android.support.v4.media.session;

public interface b_2 extends android.os.IInterface {

  public void B(final android.os.Bundle extras);
  public void C(final java.util.ArrayList q);
  public void V(final java.lang.CharSequence title);
  public void X() throws android.os.RemoteException;
  public void Z(final android.support.v4.media.MediaMetadataCompat metadata) throws android.os.RemoteException;
  public void u0(final android.support.v4.media.session.PlaybackStateCompat state) throws android.os.RemoteException;
  public void v0(final android.support.v4.media.session.ParcelableVolumeInfo info);
}
