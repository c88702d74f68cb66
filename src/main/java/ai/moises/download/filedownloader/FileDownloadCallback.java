package ai.moises.download.filedownloader;

import java.io.File;

import kotlinx.coroutines.flow.Flow;

/**
 * Downloads a URL into a file, reporting progress as a fraction from 0 to 1.
 */
public interface FileDownloadCallback {
    Flow<Float> downloadFileFromUrl(File destination, String url);
}
