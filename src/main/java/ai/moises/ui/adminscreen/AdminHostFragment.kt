/*
 * Inflates the admin host layout and keeps a back-press callback registered only between onResume
 * and onPause. The same callback instance is added on each resume and removed on each pause.
 */
package ai.moises.ui.adminscreen

import ai.moises.extension.addBackCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.fragments.BackPressedCallback
import ai.moises.databinding.FragmentAdminHostBinding

class AdminHostFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it before the view is inflated throws.
     */
    internal lateinit var binding: FragmentAdminHostBinding
    /**
     * Created once with the fragment and reused on every resume and pause cycle instead of being
     * rebuilt.
     */
    private val backStackObserver = BackPressedCallback(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdminHostBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Removing here pairs with the add in onResume, so the callback is never registered twice.
     */
    override fun onPause() {
        super.onPause()
        backStackObserver.remove()
    }

    override fun onResume() {
        super.onResume()
        addBackCallback(backStackObserver)
    }

}
