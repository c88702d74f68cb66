/*
 * Maps each emitted DataStore Preferences snapshot to whether song sections are enabled for one
 * song, and emits that Boolean downstream. The flag is stored under a boolean key made from the
 * song id plus a fixed suffix, and a missing key counts as false. emit is a suspend state machine
 * driven by the frame's label: label 0 reads the flag and emits it, and label 1 resumes after the
 * downstream emit had suspended.
 */
package ai.moises.data.service.local.songsettings;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class SongSectionsEnabledCollector implements FlowCollector {
    public final FlowCollector collector;
    public final SongSectionsService helper;
    public final String songId;

    public SongSectionsEnabledCollector(FlowCollector collector, SongSectionsService songSectionsService, String songId) {
        this.collector = collector;
        this.helper = songSectionsService;
        this.songId = songId;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SongSectionsService$getIsSongSectionsEnabled$$inlined$map$1$2$1 frame;
        // Reuse the caller's continuation frame when it is already ours.
        reuse: {
            if (continuation instanceof SongSectionsService$getIsSongSectionsEnabled$$inlined$map$1$2$1) {
                frame = (SongSectionsService$getIsSongSectionsEnabled$$inlined$map$1$2$1) continuation;
                int label = frame.label;
                // The high bit marks a frame handed back for resumption; subtracting
                // Integer.MIN_VALUE clears it and restores the real label, e.g. 0x80000001 becomes
                // 1.
                if ((label & 0x80000000) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            // Otherwise a new frame wraps the caller's continuation so the downstream can later
            // resume this emit.
            frame = new SongSectionsService$getIsSongSectionsEnabled$$inlined$map$1$2$1(this, continuation);
        }
        Object result = frame.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        if (label != 0) {
            // Any label other than 0 or 1 is an invalid resume state and throws
            // IllegalStateException with a shared message.
            if (label != 1) {
                throw new IllegalStateException(uWAcBGbNgLZH.WngtFpMQdm);
            }
            // Resumed after the downstream emit: rethrows that emit's failure if there is one,
            // otherwise finishes with Unit.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Preferences preferences = (Preferences) value;
            // E.g. a song id of abc reads the key abc_songs_sections_state.
            Boolean stored = (Boolean) preferences.get(PreferencesKeys.booleanKey(this.songId + "_songs_sections_state"));
            Boolean enabled = stored != null ? stored.booleanValue() : false;
            // Label is set to 1 before emitting, so a suspended emit resumes in the label-1 branch
            // and does not read the preferences a second time.
            frame.label = 1;
            if (collector.emit(enabled, frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
