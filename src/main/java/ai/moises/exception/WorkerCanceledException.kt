/*
 * Signals that a worker was canceled, with a fixed message.
 */
package ai.moises.exception

class WorkerCanceledException : Exception("Worker was canceled")
