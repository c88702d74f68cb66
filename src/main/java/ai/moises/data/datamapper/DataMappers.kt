package ai.moises.data.datamapper

/** The mappers the repositories and remote services reach by name. */
object DataMappers {
    val mixerStateMapper = ModelMapper.MixerStateMapper
    val trackStateMapper = ModelMapper.TrackStateMapper
    val remoteTaskMapper = ModelMapper.TaskMapper
    val separationInputMapper = ModelMapper.TaskSeparationMapper
    val beatsMapper = ModelMapper.BeatsMapper
    val beatChordMapper = ModelMapper.BeatChordsMapper
}
