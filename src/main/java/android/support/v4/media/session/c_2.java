/*
 * Client-side binder proxy for the IMediaSession interface. Six methods really call the remote
 * side. Each one obtains a data Parcel and a reply Parcel and writes the interface token, plus a
 * callback binder for K and i. It performs a synchronous transaction with a fixed code, then lets
 * reply.readException rethrow any exception the remote side reported. Both Parcels are recycled in
 * finally, reply first, so they are released even when the transaction throws. Every other d_2
 * method throws RuntimeException without touching the binder.
 */
package android.support.v4.media.session;

public final class c_2 implements d_2 {

  /**
   * Remote session binder read by every transacting call, so it must be set first or those calls
   * throw NullPointerException.
   */
  public android.os.IBinder a;

  @Override
  public android.os.IBinder asBinder() {
    return a;
  }

  public void D(final int direction, final int flags) {
    throw new java.lang.RuntimeException();
  }

  public java.lang.CharSequence E() {
    throw new java.lang.RuntimeException();
  }

  public void G(final android.os.Bundle data, final java.lang.String command) {
    throw new java.lang.RuntimeException();
  }

  public android.support.v4.media.MediaMetadataCompat H() {
    throw new java.lang.RuntimeException();
  }

  public android.os.Bundle J() {
    throw new java.lang.RuntimeException();
  }

  /**
   * Sends transaction code 4 carrying the callback's binder, and blocks until the remote side
   * replies.
   */
  @Override
  public void K(final b_2 cb) throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      // cb must actually be a g, or this cast throws ClassCastException before anything is sent; a
      // null cb is written as a null binder.
      data.writeStrongBinder((g) cb);
      // Flags 0 make this a blocking two-way call, unlike the one-way sends in a_2; the calling
      // thread waits for the remote reply.
      if (!(a.transact(4, data, reply, 0))) {
        final int value = s_2.b;
      }
      // Must come after transact: it reads the reply header and rethrows a reported remote
      // exception locally, so callers see failures of the session call.
      reply.readException();
    } finally {
      // Reply and data are recycled on both the success and the failure path; neither Parcel may
      // be used after this point.
      reply.recycle();
      data.recycle();
    }
  }

  public void N(final int value, final int flags) {
    throw new java.lang.RuntimeException();
  }

  public void P(final android.net.Uri uri, final android.os.Bundle extras) {
    throw new java.lang.RuntimeException();
  }

  /**
   * Code 22 with no arguments, using the same synchronous request-and-reply pattern as K.
   */
  @Override
  public void O() throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      if (!(a.transact(22, data, reply, 0))) {
        final int value = s_2.b;
      }
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void Q(final long pos) {
    throw new java.lang.RuntimeException();
  }

  public void T(final float speed) {
    throw new java.lang.RuntimeException();
  }

  public boolean U(final android.view.KeyEvent mediaButton) {
    throw new java.lang.RuntimeException();
  }

  public void W(final android.support.v4.media.RatingCompat rating, final android.os.Bundle extras) {
    throw new java.lang.RuntimeException();
  }

  public void Y(final android.support.v4.media.MediaDescriptionCompat description, final int index) {
    throw new java.lang.RuntimeException();
  }

  public void a0(final boolean enabled) {
    throw new java.lang.RuntimeException();
  }

  public void b() {
    throw new java.lang.RuntimeException();
  }

  public android.support.v4.media.session.PlaybackStateCompat b0() {
    throw new java.lang.RuntimeException();
  }

  public java.lang.String c() {
    throw new java.lang.RuntimeException();
  }

  public void c0() {
    throw new java.lang.RuntimeException();
  }

  public void k0() {
    throw new java.lang.RuntimeException();
  }

  public void n0() {
    throw new java.lang.RuntimeException();
  }

  public void next() {
    throw new java.lang.RuntimeException();
  }

  public long e() {
    throw new java.lang.RuntimeException();
  }

  public void e0(final int repeatMode) {
    throw new java.lang.RuntimeException();
  }

  public void f0() {
    throw new java.lang.RuntimeException();
  }

  /**
   * Code 13 with no arguments; it waits for the reply like the other transacting calls.
   */
  @Override
  public void g0() throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      if (!(a.transact(13, data, reply, 0))) {
        final int value = s_2.b;
      }
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void h0(final android.os.Bundle data, final java.lang.String action) {
    throw new java.lang.RuntimeException();
  }

  /**
   * Same as K but with transaction code 3; the same cast requirement on cb applies.
   */
  @Override
  public void i(final b_2 cb) throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      data.writeStrongBinder((g) cb);
      if (!(a.transact(3, data, reply, 0))) {
        final int value = s_2.b;
      }
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void i0(final java.lang.String command, final android.os.Bundle data, final android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper cb) {
    throw new java.lang.RuntimeException();
  }

  /**
   * Code 23 with no arguments; it follows the same obtain, transact, readException and recycle
   * sequence.
   */
  @Override
  public void k() throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      if (!(a.transact(23, data, reply, 0))) {
        final int value = s_2.b;
      }
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void l0(final int shuffleMode) {
    throw new java.lang.RuntimeException();
  }

  public void m(final android.support.v4.media.RatingCompat rating) {
    throw new java.lang.RuntimeException();
  }

  public void m0(final android.os.Bundle extras, final java.lang.String search) {
    throw new java.lang.RuntimeException();
  }

  public void o(final android.os.Bundle extras, final java.lang.String mediaId) {
    throw new java.lang.RuntimeException();
  }

  public void o0(final long id) {
    throw new java.lang.RuntimeException();
  }

  public void p(final android.net.Uri uri, final android.os.Bundle extras) {
    throw new java.lang.RuntimeException();
  }

  public android.support.v4.media.session.ParcelableVolumeInfo p0() {
    throw new java.lang.RuntimeException();
  }

  /**
   * Code 18 with no arguments; it blocks until the remote session replies, then rethrows any
   * remote exception.
   */
  @Override
  public void pause() throws android.os.RemoteException {
    final android.os.Parcel data = android.os.Parcel.obtain();
    final android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
      if (!(a.transact(18, data, reply, 0))) {
        final int value = s_2.b;
      }
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void previous() {
    throw new java.lang.RuntimeException();
  }

  public void q(final android.support.v4.media.MediaDescriptionCompat description) {
    throw new java.lang.RuntimeException();
  }

  public android.os.Bundle q0() {
    throw new java.lang.RuntimeException();
  }

  public boolean r() {
    throw new java.lang.RuntimeException();
  }

  public void r0(final int volumeType) {
    throw new java.lang.RuntimeException();
  }

  public void s(final android.support.v4.media.MediaDescriptionCompat description) {
    throw new java.lang.RuntimeException();
  }

  public java.lang.String s0() {
    throw new java.lang.RuntimeException();
  }

  public void stop() {
    throw new java.lang.RuntimeException();
  }

  public android.app.PendingIntent t() {
    throw new java.lang.RuntimeException();
  }

  public void t0(final android.os.Bundle extras, final java.lang.String search) {
    throw new java.lang.RuntimeException();
  }

  public void v() {
    throw new java.lang.RuntimeException();
  }
}
