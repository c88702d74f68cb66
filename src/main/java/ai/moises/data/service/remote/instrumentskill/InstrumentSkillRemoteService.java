package ai.moises.data.service.remote.instrumentskill;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method is a suspend function seen from Java; it returns its result or COROUTINE_SUSPENDED.
 */
public interface InstrumentSkillRemoteService {
    Object getInstrumentSkills(Continuation continuation);

    Object saveInstrumentSkills(List list, Continuation continuation);
}
