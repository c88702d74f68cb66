package ai.moises.ui.onboardingskillsandgoals

import ai.moises.databinding.FragmentOnboardingSkillsAndGoalsBinding
import ai.moises.ui.mainnavigationhost.MainNavigationPagerAdapter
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

/**
 * The onboarding pages that ask for the user's instrument skills and goals: a pager over the
 * skills and goals pages, the step line, the page title and the start-playing button.
 */
@AndroidEntryPoint
class OnboardingSkillAndGoalsFragment : ai.moises.ui.PlainHiltFragment() {

    @JvmField
    val viewModelDelegate: Lazy<OnboardingSkillAndGoalsViewModel> = viewModels()

    lateinit var binding: FragmentOnboardingSkillsAndGoalsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSkillsAndGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelDelegate.value
        // Adapter type 1 holds the skills page and then the goals page.
        binding.secondary.adapter = MainNavigationPagerAdapter(this, 1)
        binding.secondary.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })
        binding.tertiary.setOnClickListener(OnboardingSkillsFinishClickListener(binding.tertiary, this))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(OnboardingStateCollector(this@OnboardingSkillAndGoalsFragment, 0))
        }
    }
}
