/*
 * Holds a received InputDescription as the successful ImportURLStatus variant.
 */
package ai.moises.ui.importurl

import ai.moises.data.model.InputDescription

data class InputDescriptionSuccess(val inputDescription: InputDescription) : ImportURLStatus()
