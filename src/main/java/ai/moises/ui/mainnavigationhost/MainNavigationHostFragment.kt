/*
 * Hosts a ViewPager2 whose pages are the MainNavigationHostPage entries, starting on TabNavigation
 * without animation. View model LiveData drives it: currentPage moves the pager, a Failure
 * validation result sends it back to TabNavigation, and loading turns swiping on or off. Page
 * callbacks feed back into the view model, tell child MainNavigationListener fragments about the
 * new page, and validate the user when Record is selected. navigationCallback is registered with
 * the shared dispatcher once the view exists.
 */
package ai.moises.ui.mainnavigationhost

import ai.moises.databinding.FragmentMainNavigationHostBinding
import ai.moises.domain.interactor.taskcreation.Failure
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.MainActivity
import ai.moises.utils.InjectableFragment
import ai.moises.utils.mainhostnavigationdispatch.MainHostNavigationDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainNavigationHostFragment : ai.moises.ui.PlainHiltFragment(), InjectableFragment {

    private val viewModel by viewModels<MainNavigationHostViewModel>()

    /**
     * Assigned in onCreateView; navigateToPage and every observer read it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: FragmentMainNavigationHostBinding

    private val navigationCallback = MainHostNavigationCallback(this)

    override fun refreshChildren() {
        // Only resumed, visible children that are InjectableFragment are refreshed, so the call
        // passes down through nested hosts; with no child manager it does nothing.
        getChildFragmentManagerOrNull()?.fragments?.filter { it.isResumed && it.isVisible }
            ?.filterIsInstance<InjectableFragment>()
            ?.onEach(InjectableFragment::refreshChildren)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainNavigationHostBinding
            .inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.secondary.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            adapter = MainNavigationPagerAdapter(this@MainNavigationHostFragment, 0)
            setCurrentItem(MainNavigationHostPage.TabNavigation.position, false)
        }
        viewModel.validation.observe(viewLifecycleOwner) {
            if (it is Failure) navigateToPage(MainNavigationHostPage.TabNavigation)
        }
        viewModel.currentPage.observe(viewLifecycleOwner) {
            navigateToPage(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            // Swiping is allowed only while loading is true.
            binding.secondary.isUserInputEnabled = it
        }
        binding.secondary.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        })
        binding.secondary.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                onPageScrollChanged(state)
            }
        })
        MainHostNavigationDispatcher.instance.register(navigationCallback)
    }

    private fun onPageScrollChanged(state: Int) {
        when (state) {
            // Settling to idle sets loading true, which re-enables swiping through the observer
            // above.
            ViewPager2.SCROLL_STATE_IDLE -> viewModel.setLoading(true)
            // A drag marks the next selection as user-driven; onPageChanged reads the flag and
            // then resets it.
            ViewPager2.SCROLL_STATE_DRAGGING -> viewModel.isInitialized = true
        }
    }

    private fun onPageChanged(position: Int) {
        // A position with no matching entry returns early, so no listener is notified and
        // isInitialized is not reset.
        val clazz = MainNavigationHostPage.entries.find {
            it.position == position
        }?.fragmentClass ?: return

        when (position) {
            // Selecting Record runs the upload validation, and a failure scrolls back to
            // TabNavigation.
            MainNavigationHostPage.Record.position -> lifecycleScope.launch {
                validateUser(
                    onError = {
                        navigateToPage(MainNavigationHostPage.TabNavigation)
                    },
                    onSuccess = {
                        // continue
                    }
                )
            }
        }

        // Matching is by exact class: the listener for the selected page gets
        // setNavigationVisible, and every other listener gets onNavigationChanged.
        getChildFragmentManagerOrNull()?.fragments?.filterIsInstance<MainNavigationListener>()
            ?.forEach { fragment ->
                when (fragment::class) {
                    clazz -> fragment.setNavigationVisible(viewModel.isInitialized)

                    else -> fragment.onNavigationChanged()
                }
            }
        // Cleared so that later programmatic page changes with no drag pass false.
        viewModel.isInitialized = false
    }

    /**
     * Clears the activity back stack, suspends on validateUpload, then handles the result inside
     * doWhenResumed. A Failure is reported to MainActivity before onError runs. If the activity is
     * not a MainActivity, both activity steps are skipped.
     */
    internal suspend fun validateUser(
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        (activity as? MainActivity)?.clearFragmentBackStack()

        val result = viewModel.validateUpload()
        doWhenResumed {

            when (result) {
                is Failure -> {
                    (this@MainNavigationHostFragment.activity as? MainActivity)?.handleTaskCreationError(
                        result.exception,
                    )
                    onError()
                }

                else -> onSuccess()
            }
        }
    }

    companion object {

        /**
         * Declared in the companion so other classes can import it; it animates the scroll.
         */
        fun MainNavigationHostFragment.navigateToPage(
            page: MainNavigationHostPage
        ) {
            binding.secondary.setCurrentItem(page.position, true)
        }

    }
}
