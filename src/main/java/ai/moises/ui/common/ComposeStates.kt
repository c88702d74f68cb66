package ai.moises.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A remembered Boolean state, false to begin with unless [initial] says otherwise. */
@Composable
fun rememberBooleanState(initial: Boolean = false): MutableState<Boolean> = remember { mutableStateOf(initial) }
