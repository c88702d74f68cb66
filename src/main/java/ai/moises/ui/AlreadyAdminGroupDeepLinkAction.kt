package ai.moises.ui

import ai.moises.R
import ai.moises.data.model.Group
import ai.moises.data.model.User
import ai.moises.ui.common.showAlreadyAdminDialog
import base.AuthResultListener

internal class AlreadyAdminGroupDeepLinkAction(
    private val activity: MainActivity
) : Function1<AuthResultListener, Unit> {
    override fun invoke(receiver: AuthResultListener) {
      // Taken from the first admin group; null when the state isn't a User, no group is admin, or
      // its plan is null.
      val alreadyAdminDialogTitle: Int? =
        (activity.mainViewModel.mainDestinationStateExposed.value as? User)
          ?.groups
          ?.firstOrNull { it.isAdmin }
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
