package ai.moises.data.repository.generalrepository

class GeneralRepositoryImpl(
    private val generalDataSource: GeneralDataSourceImpl
) {

    /**
     * Callers cannot tell whether the caches were actually emptied.
     */
    suspend fun clear() {
        // Failures while clearing the caches are ignored.
        runCatching {
            generalDataSource.clear()
        }
    }
}

/** Callers name the repository by its interface name. */
typealias GeneralRepository = GeneralRepositoryImpl
