package ai.moises.player.audioinput;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.compose.foundation.lazy.staggeredgrid.o_2;


public final class AudioDeviceListener extends AudioDeviceCallback {
    public final int kind;
    public final Object owner;

    public AudioDeviceListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        // kind must match the owner type; a mismatch throws ClassCastException inside the
        // callback.
        switch (this.kind) {
            case 0:
                AudioInputManagerImpl audioInputManagerImpl = (AudioInputManagerImpl) this.owner;
                // Connected is published on every addition, whatever the devices or their count.
                audioInputManagerImpl.getFocusMutable().setValue(AudioInputConnected.INSTANCE);
                super.onAudioDevicesAdded(audioDeviceInfoArr);
                return;
            default:
                // Additions and removals alike pass a fresh snapshot captured with receiver.b as
                // the Context.
                o_2 receiver = (o_2) this.owner;
                o_2.a(receiver, audiodevice.AudioDeviceSnapshot.capture((Context) receiver.b));
                return;
        }
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.kind) {
            case 0:
                AudioInputManagerImpl audioInputManagerImpl = (AudioInputManagerImpl) this.owner;
                // Disconnected is published on any removal, even if other devices remain.
                audioInputManagerImpl.getFocusMutable().setValue(AudioInputDisconnected.INSTANCE);
                super.onAudioDevicesRemoved(audioDeviceInfoArr);
                return;
            default:
                o_2 receiver = (o_2) this.owner;
                o_2.a(receiver, audiodevice.AudioDeviceSnapshot.capture((Context) receiver.b));
                return;
        }
    }
}
