/*
 * Abstract base type that declares no fields or methods.
 */
package ai.moises.business.upload.usecase.getlatestuploadusecase;

public abstract class LatestUploadResult {
}
