/*
 * Exception for a blank argument or filter value, with its message taken from StringConstants.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.cenq.StringConstants

internal class ValueIsBlankException : Exception(StringConstants.blankValueMessage)
