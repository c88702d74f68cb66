/*
 * Base type for a coroutine FlowCollector; it declares no members of its own.
 */
package ai.moises.business.upload.usecase.getlatestuploadusecase;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class LatestUploadFlow implements FlowCollector {
}
