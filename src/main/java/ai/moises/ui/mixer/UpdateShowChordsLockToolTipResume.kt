package ai.moises.ui.mixer
