/*
 * Turns Android audio device callbacks into focus updates on an AudioInputManagerImpl: a device
 * add sets its focus flow to AudioInputConnected, and a device remove sets it to
 * AudioInputDisconnected. The owner is stored as Object and cast on each callback, so for kind 0
 * it must be an AudioInputManagerImpl or a ClassCastException follows. Any other kind ignores both
 * callbacks.
 */
package ai.moises.player.audioinput;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;



public final class AudioDeviceListener extends AudioDeviceCallback {
    public final int kind;
    public final Object owner;

    public AudioDeviceListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.kind) {
            case 0:
                AudioInputManagerImpl audioInputManagerImpl = (AudioInputManagerImpl) this.owner;
                // The array's contents are not inspected, so whatever devices it holds, even an
                // empty array, report connected.
                audioInputManagerImpl.getFocusMutable().setValue(AudioInputConnected.INSTANCE);
                super.onAudioDevicesAdded(audioDeviceInfoArr);
                return;
            default:
                // Only kind 0 is built; the other kind repeated a library's device callback
                // (AudioDeviceListenerLibraryRoles).
                return;
        }
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.kind) {
            case 0:
                AudioInputManagerImpl audioInputManagerImpl = (AudioInputManagerImpl) this.owner;
                audioInputManagerImpl.getFocusMutable().setValue(AudioInputDisconnected.INSTANCE);
                super.onAudioDevicesRemoved(audioDeviceInfoArr);
                return;
            default:
                // Only kind 0 is built; the other kind repeated a library's device callback
                // (AudioDeviceListenerLibraryRoles).
                return;
        }
    }
}
