package ai.moises.ui

internal class LoadFairUsageFormUrlBlock(private val viewModel: MainActivityViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        val url = viewModel.getFairUsageFormUrlInteractor.invoke()
        // The interactor's result is passed unchanged to fairUsageFormUrl.
        viewModel.fairUsageFormUrl.postValue(url)
    }
}
