package ai.moises.download.filedownloader;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface FileDownloadCallback {
}
