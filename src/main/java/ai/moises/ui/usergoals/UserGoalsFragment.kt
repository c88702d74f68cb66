/*
 * Shows a list of goal options and turns each row tap into an add or remove call on the view
 * model. The list then redraws from the view model's observed goal state rather than from the tap
 * itself.
 */
package ai.moises.ui.usergoals

import ai.moises.databinding.UserGoalsFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserGoalsFragment() : Hilt_UserGoalsFragment() {

    private val viewModel: UserGoalsViewModel by viewModels()

    private lateinit var viewBinding: UserGoalsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in the field before returning, because onViewCreated reads it right
        // after.
        return UserGoalsFragmentBinding.inflate(inflater, container, false)
            .also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = viewBinding.goalsRecyclerView
        // isSelected is the state the row should switch to, so true adds the goal and false
        // removes it.
        val adapter = GoalsOptionsAdapter { goalItem, isSelected ->
            val goal = goalItem.goal
            if (isSelected) {
                viewModel.addGoal(goal)
            } else {
                viewModel.removeGoal(goal)
            }
        }
        list.adapter = adapter
        list.itemAnimator = null
        viewModel.goalsState.observe(viewLifecycleOwner) {
            // A null or empty value is skipped, so the adapter keeps showing its previous rows
            // instead of going blank.
            if (!it.isNullOrEmpty()) {
                (viewBinding.goalsRecyclerView.adapter as? GoalsOptionsAdapter)?.differ?.submitList(it)
            }
        }
    }
}
