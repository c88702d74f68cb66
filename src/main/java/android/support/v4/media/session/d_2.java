/*
 * Binder interface for a media session as a controller sees it. Its methods take commands such as
 * Bundles, Uris, KeyEvents, ratings and media descriptions, and return playback state, metadata,
 * volume info and a PendingIntent. Only K, O, g0, i, k and pause declare RemoteException, and
 * those are the only ones c_2 forwards over the binder. Every other method there throws
 * RuntimeException.
 */
package android.support.v4.media.session;

public interface d_2 extends android.os.IInterface {

  public void D(final int direction, final int flags);
  public java.lang.CharSequence E();
  public void G(final android.os.Bundle data, final java.lang.String command);
  public android.support.v4.media.MediaMetadataCompat H();
  public android.os.Bundle J();
  /**
   * Takes a controller callback; c_2 sends it as a binder under transaction code 4, and i does the
   * same under code 3.
   */
  public void K(final b_2 cb) throws android.os.RemoteException;
  public void N(final int value, final int flags);
  /**
   * No-argument methods that declare RemoteException, like this one, are carried by c_2 as
   * synchronous transactions that read back a reply.
   */
  public void O() throws android.os.RemoteException;
  public void P(final android.net.Uri uri, final android.os.Bundle extras);
  public void Q(final long pos);
  public void T(final float speed);
  public boolean U(final android.view.KeyEvent mediaButton);
  public void W(final android.support.v4.media.RatingCompat rating, final android.os.Bundle extras);
  public void Y(final android.support.v4.media.MediaDescriptionCompat description, final int index);
  public void a0(final boolean enabled);
  public void b();
  public android.support.v4.media.session.PlaybackStateCompat b0();
  public java.lang.String c();
  public void c0();
  public long e();
  public void e0(final int repeatMode);
  public void f0();
  public void g0() throws android.os.RemoteException;
  public void h0(final android.os.Bundle data, final java.lang.String action);
  public void i(final b_2 cb) throws android.os.RemoteException;
  /**
   * Takes a result receiver wrapper along with a command and a Bundle; c_2 does not transact this
   * call.
   */
  public void i0(final java.lang.String command, final android.os.Bundle data, final android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper cb);
  public void k() throws android.os.RemoteException;
  public void k0();
  public void l0(final int shuffleMode);
  public void m(final android.support.v4.media.RatingCompat rating);
  public void m0(final android.os.Bundle extras, final java.lang.String search);
  public void n0();
  public void next();
  public void o(final android.os.Bundle extras, final java.lang.String mediaId);
  public void o0(final long id);
  public void p(final android.net.Uri uri, final android.os.Bundle extras);
  public android.support.v4.media.session.ParcelableVolumeInfo p0();
  public void pause() throws android.os.RemoteException;
  public void previous();
  public void q(final android.support.v4.media.MediaDescriptionCompat description);
  public android.os.Bundle q0();
  public boolean r();
  public void r0(final int volumeType);
  public void s(final android.support.v4.media.MediaDescriptionCompat description);
  public java.lang.String s0();
  public void stop();
  public android.app.PendingIntent t();
  public void t0(final android.os.Bundle extras, final java.lang.String search);
  public void v();
}
