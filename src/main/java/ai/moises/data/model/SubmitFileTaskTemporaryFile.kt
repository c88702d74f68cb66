package ai.moises.data.model

/** The temporary file a legacy task submission names; no code reads or fills a field of it. */
class SubmitFileTaskTemporaryFile
