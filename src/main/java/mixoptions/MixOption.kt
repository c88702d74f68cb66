package mixoptions

/** An option of the audio mix filter: [app.ffmpeg.option.FfmpegInputOption]. */
typealias MixOption = app.ffmpeg.option.FfmpegInputOption
