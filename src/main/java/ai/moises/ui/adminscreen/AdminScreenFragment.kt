/*
 * Builds the admin screen, wires its navigation rows to AdminScreenClickListener instances, and
 * shows the Firebase installation and messaging tokens in shortened form. Clicking either token
 * row fetches the token again and copies the full value to the clipboard.
 */
package ai.moises.ui.adminscreen

import ai.moises.extension.copyToClipboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.FragmentAdminScreenBinding

@AndroidEntryPoint(Fragment::class)
class AdminScreenFragment : Hilt_AdminScreenFragment() {

    private lateinit var binding: FragmentAdminScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdminScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backButton = binding.backButtonAdmin
        // Navigation rows differ only in the integer passed with this fragment and the clicked
        // view.
        backButton.setOnClickListener(AdminScreenClickListener(backButton, this, 1))
        val featureConfigsItem = binding.featureConfigsItemAdmin
        featureConfigsItem.setOnClickListener(AdminScreenClickListener(featureConfigsItem, this, 2))

        fun updateInstallationTokenView(token: String) {
            // Shows the first 15 characters plus an ellipsis, so a 40-character token appears as
            // 15 characters followed by "...".
            binding.installationTokenItem.setExtraText(token.take(15) + "...")
        }

        // Passing false asks for a token without forcing a refresh. Only success is handled, so on
        // failure the row keeps its default text.
        FirebaseInstallations.getInstance().getToken(false)
            .addOnSuccessListener { updateInstallationTokenView(it.token) }

        binding.installationTokenItem.setOnClickListener {
            FirebaseInstallations.getInstance().getToken(false)
                .addOnSuccessListener { result ->
                    context?.let {
                        it.copyToClipboard(result.token, "Token")
                        Toast.makeText(it, "Token added to clipboard", Toast.LENGTH_SHORT).show()
                    }
                }
        }

        fun updateNotificationTokenView(token: String) {
            binding.notificationTokenItem.setExtraText(token.take(15) + "...")
        }

        // Unlike the installation result, this task yields the token string directly.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { updateNotificationTokenView(it) }

        binding.notificationTokenItem.setOnClickListener {
            // Fetches again on click rather than reusing the displayed value, which holds only the
            // truncated text.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                context?.let {
                    it.copyToClipboard(token, "Token")
                    Toast.makeText(it, "Token added to clipboard", Toast.LENGTH_SHORT).show()
                }
            }
        }

        val planFeatureItem = binding.planFeatureItemAdmin
        planFeatureItem.setOnClickListener(AdminScreenClickListener(planFeatureItem, this, 3))
        val appLanguageItem = binding.appLanguageItem
        appLanguageItem.setOnClickListener(AdminScreenClickListener(appLanguageItem, this, 0))
    }
}
