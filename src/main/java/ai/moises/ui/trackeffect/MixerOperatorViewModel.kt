/*
 * Holds the injected mixer operator and a nullable state value, exposed read-only as state and
 * writable only inside the module.
 */
package ai.moises.ui.trackeffect

import ai.moises.player.mixer.operator.MixerOperator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class MixerOperatorViewModel @Inject constructor(
    internal val mixerOperator: MixerOperator
) : ViewModel() {

    internal val mutableState: MutableLiveData<Any> = MutableLiveData(null)
    val state: LiveData<Any> = mutableState
}
