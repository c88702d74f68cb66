package ai.moises.data.repository.userrepository

/** The name the repository and the component give to [UserRemoteDataSourceImpl]. */
typealias UserRemoteSources = UserRemoteDataSourceImpl
