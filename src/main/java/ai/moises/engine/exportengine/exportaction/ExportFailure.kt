/*
 * Action state that carries the exception which ended the post-export work.
 */
package ai.moises.engine.exportengine.exportaction

class ExportFailure(val exception: Exception) : ExportAction()
