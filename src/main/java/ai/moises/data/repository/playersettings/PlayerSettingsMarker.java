package ai.moises.data.repository.playersettings;

public interface PlayerSettingsMarker {
}
