package ai.moises.data.service.local.chordnotation

/** The name the component and the mappers give to [ChordNotationDataStore]. */
typealias ChordNotationService = ChordNotationDataStore
