// Cases of MixerQueryFlow.collect whose kinds no caller builds (PlaylistsProviderImpl builds kind 5,
// the default): case 2 collects through SongSectionsEnabledCollector (a compiled-form collector whose
// continuation class stands nowhere), cases 3 and 4 through domain collectors that stand nowhere
// (SeparationOptionsFlowCollector, OperationStateCollector). Kept aside unchanged, so this file
// stays out of the build (tools/not-compiling.txt). Each block is a case of the switch (x).
package ai.moises.data.repository.mixerrepository;



            case 2: {
                Object result = this.source.collect(new ai.moises.data.service.local.songsettings.SongSectionsEnabledCollector(downstream, (ai.moises.data.service.local.songsettings.SongSectionsService) this.owner, (String) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = this.source.collect(new ai.moises.domain.interactor.getavailableseparationoptions.SeparationOptionsFlowCollector(downstream, (ai.moises.domain.interactor.getavailableseparationoptions.GetAvailableSeparationOptionsInteractorImpl) this.owner, (Task) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = this.source.collect(new ai.moises.domain.interactor.getoperationstateinteractor.OperationStateCollector(downstream, (ai.moises.domain.interactor.getoperationstateinteractor.GetOperationStateInteractorImpl) this.owner, (PlayableTask) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
