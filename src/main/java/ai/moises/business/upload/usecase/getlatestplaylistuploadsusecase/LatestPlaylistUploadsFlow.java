/*
 * Wraps an upstream flow and, when collected, subscribes to it through one of 30 collector
 * classes, each built around the downstream collector it is given. The kind passed to the
 * constructor picks the class and stays fixed for the life of the instance. Every collect call
 * makes a fresh collector and collects the stored upstream with it under the caller's
 * continuation. It then reports either suspension or completion. Nothing touches the upstream
 * until collect is called.
 */
package ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase;

import ai.moises.business.upload.usecase.getlatestuploadsusecase.LatestUploadsCollector;
import ai.moises.data.repository.mixerrepository.BeatCountCollector;
import ai.moises.data.repository.mixerrepository.BeatsPerBarCollector;
import ai.moises.data.repository.mixerrepository.MixerStateMappingCollector;
import ai.moises.data.repository.mixerrepository.MixerVolumeFlowCollector;
import ai.moises.data.repository.mixerrepository.RegionMapCollector;
import ai.moises.data.repository.mixerrepository.TempoCollector;
import ai.moises.data.repository.notificationrepository.SetlistNotificationCountsCollector;
import ai.moises.data.repository.notificationrepository.UnreadNotificationIdsCollector;
import ai.moises.data.repository.playlistrepository.PlaylistEntityFlowCollector;
import ai.moises.data.repository.playlistrepository.PlaylistListFlowCollector;
import ai.moises.data.repository.recentcontactrepository.RecentContactMappingCollector;
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberMappingCollector;
import ai.moises.data.service.local.chordnotation.GlobalChordNotationMapper;
import ai.moises.data.service.local.chordnotation.GlobalIsSimplifiedMapper;
import ai.moises.data.sharedpreferences.datastore.OpenedSetlistsCollector;
import ai.moises.data.sharedpreferences.userstore.OnboardingSkillsAndGoalsCollector;
import ai.moises.data.sharedpreferences.userstore.PreferenceBooleanFlow;
import ai.moises.data.sharedpreferences.userstore.ShowSectionsTutorialCollector;
import ai.moises.data.upload.repository.UploadCollector;
import ai.moises.data.upload.repository.UploadListCollector;
import ai.moises.domain.interactor.getchordsbuttonstateinteractor.MixerStateCollector;
import ai.moises.domain.interactor.getdemoplaylisttasksinteractor.DemoPlaylistVisibilityMapper;
import ai.moises.domain.interactor.getsetlistmembersinteractor.SetlistMembersCollector;
import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.RecentContactsCollector;
import ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor.PremiumStateCollector;
import ai.moises.domain.interactor.getuserofferinginteractor.LongToBooleanCollector;
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.SubscriptionPairCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through the collector chosen by kind.
public final class LatestPlaylistUploadsFlow
implements Flow {
    /**
     * Read on every collect call but never reassigned, so one instance always wraps its downstream
     * in the same collector class.
     */
    public final int kind;
    /**
     * The source each collect call subscribes to, exactly once per call; collecting this wrapper
     * twice therefore collects the upstream twice.
     */
    public final Flow $this_unsafeFlow;

    /**
     * Stores both arguments without checks: a null flow is accepted and fails with
     * NullPointerException only when collect runs, and any int is accepted as kind.
     */
    public LatestPlaylistUploadsFlow(Flow flow, int n) {
        this.kind = n;
        this.$this_unsafeFlow = flow;
    }

    /**
     * The continuation goes unchanged to the upstream collect, so resumption after a suspension
     * goes straight back to the caller. This class starts no coroutine, switches no context and
     * keeps no state between calls. Exceptions from the upstream or from a collector are not
     * caught and propagate as thrown.
     */
    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        // Typed as FlowCollector, so every class constructed below must implement that interface
        // for the switch to compile.
        FlowCollector collector;
        // Holds either COROUTINE_SUSPENDED or the value of a collection that already finished,
        // which is then thrown away.
        Object result;
        // Every branch repeats the same three steps: wrap downstream, collect upstream, translate
        // the result. Only the collector class differs, so the compiler cannot catch a caller
        // passing the wrong number.
        switch (this.kind) {
            case 0: {
                // LatestPlaylistUploadsCollector lives in this package, which is why it has no
                // import.
                collector = new LatestPlaylistUploadsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                // Worked case: if the upstream suspends, result is COROUTINE_SUSPENDED and is
                // returned as is, so the caller suspends too. If collection finishes at once, its
                // return value is replaced by Unit.INSTANCE, signalling completion.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 1: {
                // Imported from getlatestuploadsusecase; it is a different class from the
                // LatestUploadsCollector of kind 22, although the simple names match.
                collector = new LatestUploadsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 2: {
                // Kinds 2 to 7 all take their collectors from the mixerrepository package.
                // Swapping two of these numbers still compiles, since every case yields a
                // FlowCollector, but it feeds the upstream to a different collector.
                collector = new RegionMapCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 3: {
                // Not the MixerStateCollector of kind 23, which comes from the
                // getchordsbuttonstateinteractor package.
                collector = new MixerStateMappingCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 4: {
                collector = new TempoCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 5: {
                collector = new BeatCountCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 6: {
                collector = new BeatsPerBarCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 7: {
                collector = new MixerVolumeFlowCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 8: {
                // Kinds 8 and 9 use collectors from notificationrepository, and kinds 10 and 11
                // from playlistrepository.
                collector = new UnreadNotificationIdsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 9: {
                collector = new SetlistNotificationCountsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 10: {
                collector = new PlaylistEntityFlowCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 11: {
                collector = new PlaylistListFlowCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 12: {
                // Comes from recentcontactrepository; kind 26 uses RecentContactsCollector, a
                // separate class from the getsetlistrecentcontactsinteractor package.
                collector = new RecentContactMappingCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 13: {
                // Likewise separate from kind 25's SetlistMembersCollector, which is imported from
                // getsetlistmembersinteractor.
                collector = new SetlistMemberMappingCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 14: {
                // Kinds 14 and 15 use classes named as mappers, but this code only relies on them
                // being FlowCollector instances built from downstream.
                collector = new GlobalChordNotationMapper(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 15: {
                collector = new GlobalIsSimplifiedMapper(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 16: {
                // Kind 16 comes from the datastore preferences package, while kinds 17 to 19 come
                // from userstore.
                collector = new OpenedSetlistsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 17: {
                // Despite a name ending in Flow, this class is used here only as the collector,
                // the object the upstream is collected into.
                collector = new PreferenceBooleanFlow(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 18: {
                collector = new OnboardingSkillsAndGoalsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 19: {
                collector = new ShowSectionsTutorialCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 20: {
                // Kinds 20 to 22 all use collectors from data.upload.repository.
                collector = new UploadListCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 21: {
                collector = new UploadCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 22: {
                // Written with its full package name because the simple name
                // LatestUploadsCollector is already taken by the import used for kind 1.
                collector = new ai.moises.data.upload.repository.LatestUploadsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 23: {
                // Imported from getchordsbuttonstateinteractor; kinds 23 to 28 and the default all
                // use collectors from domain.interactor packages.
                collector = new MixerStateCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 24: {
                collector = new DemoPlaylistVisibilityMapper(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 25: {
                collector = new SetlistMembersCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 26: {
                collector = new RecentContactsCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 27: {
                collector = new PremiumStateCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            case 28: {
                collector = new LongToBooleanCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
            // Catches every value outside 0 to 28. A mistyped kind therefore yields
            // SubscriptionPairCollector output instead of an error, which makes the mistake hard to
            // spot.
            default: {
                // SubscriptionPairCollector, imported from shouldshownewpaywalluxinteractor, has
                // no case label of its own. A collector added later therefore needs a fresh case
                // before this default, not just a new number.
                collector = new SubscriptionPairCollector(downstream);
                result = this.$this_unsafeFlow.collect(collector, continuation);
                // Same translation as every case: suspension passes through and any finished
                // result becomes Unit.INSTANCE, so callers cannot tell from the return value which
                // collector ran.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
        }
    }
}
