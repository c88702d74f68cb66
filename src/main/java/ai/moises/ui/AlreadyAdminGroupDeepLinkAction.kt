package ai.moises.ui

import ai.moises.R
import ai.moises.data.model.Group
import ai.moises.data.model.User
import ai.moises.ui.common.showAlreadyAdminDialog
import androidx.appcompat.app.AppCompatActivity

internal class AlreadyAdminGroupDeepLinkAction(
    private val activity: MainActivity
) : Function1<AppCompatActivity, Unit> {
    override fun invoke(receiver: AppCompatActivity) {
      // Taken from the first admin group; null when there is no current user, the user owns no group, or
      // its plan is null.
      val alreadyAdminDialogTitle: Int? =
        activity.mainViewModel.currentUserLiveData.value
          ?.groups
          ?.firstOrNull { it.isOwner }
          ?.plan?.let { plan ->
            when (plan) {
              Group.Plan.Pro -> R.string.already_on_the_pro_plan_title
              Group.Plan.Premium -> R.string.premium_for_group_title
            }
          }
      // Without a title, no dialog shows.
      alreadyAdminDialogTitle?.let {
        showAlreadyAdminDialog(receiver, receiver.supportFragmentManager, it)
      }
    }
}
