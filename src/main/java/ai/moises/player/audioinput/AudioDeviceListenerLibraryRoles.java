// Library role of the merged class AudioDeviceListener, kept apart from its app role: for any
// kind but 0 it repeated the audio capabilities receiver's device callback of the media library on
// the class path (an R8-merged holder of a Context), which the library provides itself, so this
// file stays out of the build (tools/not-compiling.txt).
package ai.moises.player.audioinput;

import android.content.Context;

import androidx.compose.foundation.lazy.staggeredgrid.o_2;

final class AudioDeviceListenerLibraryRoles {
    final Object owner = null;

    final void onAudioDevicesAdded() {
                // Additions and removals alike pass a fresh snapshot captured with receiver.b as
                // the Context.
                o_2 receiver = (o_2) this.owner;
                o_2.a(receiver, audiodevice.AudioDeviceSnapshot.capture((Context) receiver.b));
                return;
    }

    final void onAudioDevicesRemoved() {
                o_2 receiver = (o_2) this.owner;
                o_2.a(receiver, audiodevice.AudioDeviceSnapshot.capture((Context) receiver.b));
                return;
    }
}
