/*
 * Asks the interactor once for the beat total, then collects the operator's beatCount flow in
 * viewModelScope. Each count is paired with that total and posted as a CountInState to the
 * LiveData that the fragment observes.
 */
package ai.moises.ui.countin

import ai.moises.player.countin.CountInListener
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.domain.interactor.getcountininteractor.GetCountInInteractor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CountInViewModel(
    val getCountInInteractor: GetCountInInteractor,
    val countInOperator: CountInListener
) : ViewModel() {

    val countInStateFlow = MutableLiveData<CountInState>()

    init {
        // The collection runs until the ViewModel is cleared or its scope's children are
        // cancelled. postValue lets emissions arrive on any thread.
        viewModelScope.launch {
            getCountInInteractor.invoke().let { beats ->
                (countInOperator as CountInOperatorImpl).beatCount.collect {
                    countInStateFlow.postValue(CountInState(beats, it))
                }
            }
        }
    }
}
