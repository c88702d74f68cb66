// Cases of ChordLevelCollector.emit whose kinds no caller in the build builds and whose types stand
// nowhere in the tree (MixerHostState, MixerPlayerState, ResourceState; case 11's trimmed lyrics pack
// members and LyricsTrimmer: its only caller, TrimmedLyricsStatusProviderImplLyricsStatus, is
// listed). Kept aside unchanged, so this file stays out of the build (tools/not-compiling.txt).
// Each block is a case of the switch (x) in emit().
package ai.moises.data.repository.chordlevelrepository;

import ai.moises.data.ResourceState;
import ai.moises.extension.LyricsTrimmer;
import ai.moises.player.mixer.MixerPlayerState;
import ai.moises.ui.mixerhost.MixerHostState;

            case 4: {
                MixerHostState hostState = (MixerHostState) value;
                Object result = this.downstream.emit(hostState, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                MixerPlayerState playerState = (MixerPlayerState) value;
                Object result = this.downstream.emit(playerState, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                ResourceState resourceState = (ResourceState) value;
                Object result = this.downstream.emit(resourceState, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 11: {
                // Trims the lines of a successful lyrics result before passing it on.
                TrimmedLyricsPack pack = (TrimmedLyricsPack) value;
                LyricsState lyricsState = pack.state;
                FlowCollector collector = this.downstream;
                Object result;
                if (lyricsState instanceof Success) {
                    LyricsResult lyricsResult = ((Success) lyricsState).result;
                    // A Success without a result emits nothing and still returns Unit.
                    if (lyricsResult != null) {
                        ArrayList lines = LyricsTrimmer.trim(lyricsResult.getLines(), pack.range);
                        result = collector.emit(new Success(LyricsResult.withLines(lyricsResult, lines)), continuation);
                        // Returning here keeps the suspension marker from being overwritten with
                        // Unit below.
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                    result = Unit.INSTANCE;
                } else {
                    // Any state other than Success, including a null state, is forwarded
                    // unchanged.
                    result = collector.emit(lyricsState, continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                }
                return result;
            }
