/*
 * Hosts the sign-in screens in a child container and passes activity results down to its child
 * fragments.
 */
package ai.moises.ui.usersign

import ai.moises.ui.common.AvoidWindowInsetsLayout
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import viewutil.ViewLookup

class UserSignFragment : Fragment() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each added child receives the same result; fragments not yet added or already removed
        // are skipped.
        childFragmentManager.fragments
            .filter(Fragment::isAdded)
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558570, container, false)
        // The layout must contain the container that hosts the sign-in screens
        if (ViewLookup.find<FragmentContainerView>(2131362922, view) == null) {
            // The resource name makes the failure message readable, and throwing during view
            // creation makes a wrong layout fail at once.
            val resourceName = view.resources.getResourceName(2131362922)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // A layout whose root is not AvoidWindowInsetsLayout throws ClassCastException here.
        return view as AvoidWindowInsetsLayout
    }
}
