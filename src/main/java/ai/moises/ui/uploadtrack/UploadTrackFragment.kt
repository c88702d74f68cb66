/*
 * Presents the screen where a user picks how to add a track: a local file, a gallery video, a URL
 * import or a recording. onCreateView binds the layout into a MultiVariantBinding, and
 * onViewCreated wires click listeners and starts four observers on the view model. Emissions on
 * uploadTypeData either open a system picker or push a child page into the fragment's own
 * container. Picker results go to viewModel.loadFile. The credit state from stateData toggles
 * skeleton placeholders, and it raises a fragment result when no uploads are left. The fragment
 * arguments "arg_upload_source" and "arg_playlist_id" are read here and passed on to the child
 * pages.
 */
package ai.moises.ui.uploadtrack

import ai.moises.R
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.TaskEvent
import ai.moises.analytics.constants.qyZYJ
import androidx.activity.result.contract.ActivityResultContracts
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.LostConnectionException
import ai.moises.extension.StringUtils
import ai.moises.extension.applySpans
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.loadTypeface
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.ui.UploadTrackViewModel as UploadTrackViewModelFactory
import ai.moises.ui.basedialogfragment.BaseDialogListener
import ai.moises.ui.common.NavigationItemWithInfoView
import ai.moises.ui.common.UploadOption
import ai.moises.ui.common.banner.NotificationBannerDispatcher
import ai.moises.ui.common.banner.NotificationBannerUtil
import ai.moises.ui.mixerhost.MixerHostViewModelFactory
import ai.moises.ui.recorder.RecorderFragment
import ai.moises.ui.trackexport.SnSU.WWeilkLRc
import ai.moises.utils.NavAnimation
import ai.moises.utils.PermissionHelper
import androidx.appcompat.app.AppCompatActivity
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ai.moises.ui.importurl.ImportURLFragment as ImportUrlFragment
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.transform.MultiVariantBinding
import viewutil.ViewFinder as ViewBindingUtils

class UploadTrackFragment : UploadTrackBaseFragment(), BaseDialogListener {

    /**
     * Held weakly so this fragment does not keep the referenced dialog fragment from being garbage
     * collected.
     */
    var activityReference: WeakReference<androidx.fragment.app.DialogFragment>? = null

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException, and onViewCreated and every loading helper read it.
     */
    lateinit var viewBinding: MultiVariantBinding

    /**
     * Must be set before viewModel is first read, because the viewModels factory lambda below
     * dereferences it.
     */
    lateinit var viewModelFactory: UploadTrackViewModelFactory

    /**
     * Registered during construction, as registerForActivityResult requires. A result with no
     * Intent or no Uri is dropped, and so is a result that arrives after the fragment has lost its
     * context.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (result.data as? Intent)?.let { intent ->
                intent.data?.let { uri -> context?.let { viewModel.loadFile(it, uri) } }
            }
        }

    /**
     * The lambda runs only on the first access to viewModel. Any argument that is absent or of the
     * wrong type reaches the factory as null.
     */
    val viewModel: UploadTrackViewModel by viewModels {
        val source = arguments?.getSerializable("arg_upload_source") as? TaskEvent.UploadSource
        val playlistId = arguments?.getString("arg_playlist_id")
        val file = arguments?.getSerializable("arg_local_file") as? File
        MixerHostViewModelFactory(viewModelFactory, source, playlistId, file, 1)
    }

    /**
     * Added in onResume and removed in onPause, so back presses are intercepted only while this
     * screen is in the foreground.
     */
    private val backPressedCallback =
        UploadTrackBackCallback(this)

    /**
     * Each permission launcher re-runs the picker that requested it, but only when the grant
     * succeeded, through onRequestReadPermission.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onRequestReadPermission(isGranted) { openUserDocuments() }
        }

    private val requestGalleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onRequestReadPermission(isGranted) { openUserGallery() }
        }

    /**
     * Does nothing when the host activity is not an AppCompatActivity.
     */
    fun openUserGallery() {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            PermissionHelper.checkReadWritePermissionOrAsk(
                hostActivity,
                requestGalleryPermissionLauncher,
                when {
                    // From API 33 (TIRAMISU) the granular video permission replaces storage
                    // access. For example, on API 32 READ_EXTERNAL_STORAGE is requested instead.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> Manifest.permission.READ_MEDIA_VIDEO
                }
            ) {
                // This lambda is the action handed to PermissionHelper. If the permission is asked
                // for, the gallery launcher's callback calls openUserGallery again once it is
                // granted.
                try {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    )
                    // Only one item may be picked. The video MIME type is set both as an extra and
                    // as the intent type, so pickers that read either one filter to videos.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("video/*")
                    )
                    intent.type = "video/*"
                    mediaPickerLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    // Thrown when no installed app handles the intent. The message appears only
                    // when the host is MainActivity; otherwise nothing is shown.
                    val mainActivity = activity as? MainActivity
                    mainActivity?.showMessage(textRes = R.string.failed_to_open_file_manager)
                }
            }
        }
    }

    /**
     * Clears every notification banner and cancels the view model's running job, if there is one.
     * It does not remove the fragment itself.
     */
    override fun dismiss() {
        NotificationBannerDispatcher.removeAllBanners()
        viewModel.job?.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_upload_track, container, false)
        // Binds the layout's views; the ID of the first missing one ends up in the exception
        var missingId = 2131361934
        // The labelled run lets any failed lookup jump to the throw below, with missingId still
        // holding the ID that was not found.
        run bind@{
            val backButton =
                ViewBindingUtils.findChildViewById<AppCompatImageButton>(missingId, view) ?: return@bind
            val root = view as ConstraintLayout
            missingId = 2131362122
            val defaultAudioSeparationButton =
                ViewBindingUtils.findChildViewById<NavigationItemWithInfoView>(missingId, view) ?: return@bind
            missingId = 2131362370
            val gallery = ViewBindingUtils.findChildViewById<UploadOption>(missingId, view) ?: return@bind
            missingId = 2131362371
            val gallerySkeleton =
                ViewBindingUtils.findChildViewById<SkeletonLayout>(missingId, view) ?: return@bind
            missingId = 2131362437
            val importUrlButton =
                ViewBindingUtils.findChildViewById<UploadOption>(missingId, view) ?: return@bind
            missingId = 2131362438
            val importUrlSkeleton =
                ViewBindingUtils.findChildViewById<SkeletonLayout>(missingId, view) ?: return@bind
            missingId = 2131362504
            val localFileButton =
                ViewBindingUtils.findChildViewById<UploadOption>(missingId, view) ?: return@bind
            missingId = 2131362505
            val localFileSkeleton =
                ViewBindingUtils.findChildViewById<SkeletonLayout>(missingId, view) ?: return@bind
            missingId = 2131362817
            val record = ViewBindingUtils.findChildViewById<UploadOption>(missingId, view) ?: return@bind
            missingId = 2131362818
            val recordSkeleton =
                ViewBindingUtils.findChildViewById<SkeletonLayout>(missingId, view) ?: return@bind
            missingId = 2131362990
            val spinner = ViewBindingUtils.findChildViewById<FrameLayout>(missingId, view) ?: return@bind
            missingId = 2131363033
            // These three lookups only check that the views exist; the results are not kept.
            ViewBindingUtils.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = 2131363100
            ViewBindingUtils.findChildViewById<ScalaUITextView>(missingId, view) ?: return@bind
            missingId = 2131363168
            ViewBindingUtils.findChildViewById<LinearLayoutCompat>(missingId, view) ?: return@bind
            // root is passed in two positions. navigateToFragment later uses
            // viewBinding.container.id as the container for child pages.
            viewBinding = MultiVariantBinding(
                root,
                backButton,
                root,
                defaultAudioSeparationButton,
                gallery,
                gallerySkeleton,
                importUrlButton,
                importUrlSkeleton,
                localFileButton,
                localFileSkeleton,
                record,
                recordSkeleton,
                spinner,
                2
            )
            // Returning here skips the throw. Reaching the throw means one lookup returned null.
            return root
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Removing the callback before super.onPause keeps a paused screen from consuming back presses
     * meant for another destination.
     */
    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Adding the callback again on each resume is safe because onPause always removed it.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The integer picks which action the shared UploadTrackClickListener runs, and each
            // button has its own value.
            backButton.setOnClickListener(
                UploadTrackClickListener(backButton, this@UploadTrackFragment, 0)
            )
            localFileButton.setOnClickListener(
                UploadTrackClickListener(localFileButton, this@UploadTrackFragment, 5)
            )
            importUrlButton.setOnClickListener(
                UploadTrackClickListener(importUrlButton, this@UploadTrackFragment, 3)
            )
            gallery.setOnClickListener(
                UploadTrackClickListener(gallery, this@UploadTrackFragment, 2)
            )

            // The recorder badge is shown until the recorder has been introduced
            val userStore = UserSharedPreferencesImpl.instance
            // The badge shows only when the flag is unset and the app was updated since install.
            // On a fresh install the flag is written true at once, so that user never sees the
            // badge. If the preference store is null, no badge is shown.
            val showRecorderIntroduction =
                if (userStore != null && !userStore.sharedPreferences.getBoolean("recorder_introduced", false)) {
                    if (viewModel.deviceAppInstallHelper.isUpdatedSinceInstall(null)) {
                        true
                    } else {
                        UserSharedPreferencesImpl.instance?.let {
                            it.putBoolean("recorder_introduced", true)
                        }
                        false
                    }
                } else {
                    false
                }
            record.setupNewFeature(showRecorderIntroduction)
            val uploadRecordingConfig = AppFeatureConfig.UploadRecordingOnMobile
            // The cast throws ClassCastException if the repository returns a non-Boolean for this
            // key.
            val isRecordingEnabled = viewModel.featureConfigRepository.getFeatureConfig(
                uploadRecordingConfig.key,
                uploadRecordingConfig.defaultValue
            ) as Boolean
            // Only the skeleton wrapper is hidden, and that takes the record option out of the
            // layout.
            recordSkeleton.visibility = if (isRecordingEnabled) View.VISIBLE else View.GONE
            record.setOnClickListener(
                UploadTrackClickListener(record, this@UploadTrackFragment, 4)
            )

            defaultAudioSeparationButton.setOnClickListener(
                UploadTrackClickListener(defaultAudioSeparationButton, this@UploadTrackFragment, 1)
            )
        }
        // When the remote flag is on, the URL and local-file options stay behind the spinner until
        // stopContentLoading runs on a DataLoaded state.
        if (FirebaseRemoteConfigClient.getRemoteConfig().getBoolean("fetch_credits_on_start")) {
            startContentLoading()
        }
        // The observers are registered against viewLifecycleOwner, so they detach when the view is
        // destroyed.
        setupUserAvailableCreditsStateObserver()
        setupOpenUploadPageObserver()
        setupNoCreditsAvailableObserver()
        setupUiStateObserver()
    }

    /**
     * The argument is read again on each access. It is null when missing or when it is not an
     * UploadSource.
     */
    val uploadSource
        get() = arguments?.getSerializable("arg_upload_source")
            ?.run { this as? TaskEvent.UploadSource }

    /**
     * The view changes go through doWhenResumed rather than running immediately.
     */
    private fun startContentLoading() {
        doWhenResumed {
            with(viewBinding) {
                importUrlButton.visibility = View.GONE
                localFileButton.visibility = View.GONE
                spinner.visibility = View.VISIBLE
            }
        }
    }

    private fun stopContentLoading() {
        doWhenResumed {
            with(viewBinding) {
                importUrlButton.visibility = View.VISIBLE
                localFileButton.visibility = View.VISIBLE
                spinner.visibility = View.GONE
            }
        }
    }

    private fun setupUserAvailableCreditsStateObserver() {
        viewModel.stateData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { state: SessionState? ->
                when (state) {
                    is DataLoaded<*> -> {
                        // A missing or non-Int value counts as zero credits. The check is skipped
                        // while a child page is open. For example, with value 0, no child page and
                        // AllowRecordingWithoutCredits false, handleNoUploadsLeft runs and loading
                        // is never stopped. If that config is true, the screen loads normally.
                        if (((state.value as? Int) ?: 0) == 0 && childFragmentManager.backStackEntryCount == 0) {
                            val allowRecordingConfig = AppFeatureConfig.AllowRecordingWithoutCredits
                            val allowRecording = viewModel.featureConfigRepository.getFeatureConfig(
                                allowRecordingConfig.key,
                                allowRecordingConfig.defaultValue
                            ) as Boolean
                            if (!allowRecording) {
                                handleNoUploadsLeft()
                                return@FunctionObserverAdapter
                            }
                        }

                        stopContentLoading()
                        setLoading(false)

                        // The time of showing is saved before the banner appears. commit writes
                        // synchronously, so the strategy can read the new timestamp on its next
                        // check.
                        if (viewModel.trackTimeLimitationWarningStrategy.needToShowWarning()) {
                            UserSharedPreferencesImpl.instance?.let { userStore ->
                                val currentTimeMillis = System.currentTimeMillis()
                                val editor = userStore.sharedPreferences.edit()
                                editor.putLong("user_track_limitation_warning_last_shown", currentTimeMillis)
                                editor.commit()
                            }
                            showTrackTimeLimitationWarningBanner()
                        }
                    }
                    is StoppedSession -> {
                        // StoppedSession shows the skeleton placeholders, and any unmatched state,
                        // null included, hides them.
                        setLoading(true)
                    }
                    is DataFailed -> {
                        onFailToFetchAvailableCredits()
                    }
                    else -> {
                        setLoading(false)
                    }
                }
            })
    }

    private fun setupOpenUploadPageObserver() {
        viewModel.uploadTypeData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { type: UploadType? ->
                NotificationBannerDispatcher.removeAllBanners()
                when (type) {
                    UploadType.Url -> {
                        // The tag lets navigateToFragment ignore a second emission while the URL
                        // page is already present.
                        navigateToFragment(
                            ImportUrlFragment.newInstance(
                                uploadSource = uploadSource,
                                playlistId = arguments?.getString("arg_playlist_id")
                            ),
                            "ImportURLFragment",
                            NavAnimation.DEFAULT_NAV_ANIMATION
                        )
                    }
                    UploadType.Gallery -> {
                        openUserGallery()
                    }
                    UploadType.LocalFile -> {
                        openUserDocuments()
                    }
                    UploadType.Record -> {
                        // Opening the recorder marks it introduced, so the new-feature badge is
                        // not shown on later visits.
                        UserSharedPreferencesImpl.instance?.let {
                            it.putBoolean("recorder_introduced", true)
                        }
                        val uploadSource = uploadSource
                        val playlistId = arguments?.getString("arg_playlist_id")
                        val recorderFragment = RecorderFragment()
                        // The recorder receives the same source and playlist arguments that this
                        // fragment was given.
                        recorderFragment.arguments = bundleOf(
                            "arg_upload_source" to uploadSource,
                            "arg_playlist_id" to playlistId
                        )
                        navigateToFragment(
                            recorderFragment,
                            "ai.moises.ui.recorder.RecorderFragment",
                            NavAnimation.DEFAULT_NAV_ANIMATION
                        )
                    }
                    else -> {
                    }
                }
            })
    }

    private fun setupNoCreditsAvailableObserver() {
        viewModel.warningData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { noCredits: Boolean? ->
                if (noCredits!! && childFragmentManager.backStackEntryCount == 0) {
                    NotificationBannerDispatcher.removeAllBanners()
                    handleNoUploadsLeft()
                }
            })
    }

    private fun setupUiStateObserver() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the lifecycle is STARTED. It is cancelled on stop and
                // restarted from a fresh collect on the next start.
                viewModel.state.collect(UploadTrackStateCollector(this@UploadTrackFragment, 0))
            }
        }
    }

    private fun handleNoUploadsLeft() {
        doWhenResumed {
            // Playlist uploads use a separate result key, so a listener on the activity's fragment
            // manager can tell the two cases apart. The bundle sent is empty.
            val resultKey = if (uploadSource == TaskEvent.UploadSource.Playlist) {
                "no_uploads_left_playlist_result"
            } else {
                "no_uploads_left_result"
            }
            activity?.supportFragmentManager?.setFragmentResult(resultKey, bundleOf())
        }
    }

    /**
     * Shows the no-connection message when hosted by MainActivity, logs a LostConnectionException
     * event, then leaves through popBackStack.
     */
    private fun onFailToFetchAvailableCredits() {
        doWhenResumed {
            if (this@UploadTrackFragment.activity is MainActivity) {
                (activity as MainActivity).showNoConnectionMessage()
            }
            AnalyticsManager.logEvent(
                ExceptionEvent(
                    "UploadTrackFragment.onFailedToFetchAvailableCredits",
                    LostConnectionException()
                )
            )
            popBackStack()
        }
    }

    /**
     * Pops the top child page if there is one; otherwise closes this fragment through its parent
     * manager. An IllegalStateException from the pop is recorded to Crashlytics instead of
     * crashing.
     */
    fun popBackStack() {
        doWhenResumed {
            try {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    closeItSelf()
                }
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun closeItSelf() {
        // Banners are cleared immediately, while the pop itself waits for doWhenResumed.
        NotificationBannerDispatcher.removeAllBanners()
        doWhenResumed {
            getFragmentManagerOrNull()?.popBackStack()
        }
    }

    private fun showTrackTimeLimitationWarningBanner() {
        doWhenResumed {
            context?.let { context ->
                val typeface = context.loadTypeface(R.font.martian_grotesk_medium)
                val warningMessage = getString(R.string.upload_track_time_limitation_waring)
                // Builds a spanned version of the warning in which the subscription plans phrase
                // is styled with the loaded typeface and a theme attribute colour.
                val spannedText = applySpans(
                    warningMessage,
                    mapOf(getString(R.string.free_user_limitation_plans_of_subscriptions) to null),
                    typeface,
                    context.resolveThemeAttr(2130969045),
                    true
                )
                // The fixed id comes from a string resource, and the listener is built from this
                // fragment.
                NotificationBannerUtil.showBanner(
                    id = getString(R.string.free_user_limitation_warning_id),
                    title = spannedText,
                    callback = AudioLimitNotificationListener(this),
                    duration = 15000L
                )
            }
        }
    }

    /**
     * A denied permission does nothing, and no message is shown.
     */
    private fun onRequestReadPermission(isGranted: Boolean, onPermissionGranted: () -> Unit) {
        doWhenResumed {
            if (isGranted) {
                onPermissionGranted()
            }
        }
    }

    private fun openUserDocuments() {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            PermissionHelper.checkReadWritePermissionOrAsk(hostActivity, requestPermissionLauncher, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_AUDIO) {
                try {
                    val fileImportIntent = Intent(Intent.ACTION_GET_CONTENT)
                    fileImportIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    // CATEGORY_OPENABLE limits results to Uris that can be opened as a stream,
                    // which loadFile receives.
                    fileImportIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    fileImportIntent.putExtra(
                        qyZYJ.SQmZN,
                        arrayOf(WWeilkLRc.ddawhyKieas, "video/*")
                    )
                    // The intent type combines the audio and video wildcards, and the MIME array
                    // extra lists the accepted types.
                    fileImportIntent.type = "audio/*|video/*"
                    mediaPickerLauncher.launch(fileImportIntent)
                } catch (e: ActivityNotFoundException) {
                    val mainActivity = activity as? MainActivity
                    mainActivity?.showMessage(textRes = R.string.failed_to_open_file_manager)
                }
            }
        }
    }

    fun navigateToFragment(
        fragment: Fragment,
        tag: String,
        animation: NavAnimation
    ) {
        // No-op when the child manager is unavailable or a fragment with this tag already exists,
        // which keeps repeated taps from stacking duplicate pages.
        val fragmentManager = getChildFragmentManagerOrNull() ?: return
        if (fragmentManager.findFragmentByTag(tag) != null) return
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )
            // add keeps this screen's views underneath. The back stack entry makes
            // backStackEntryCount nonzero, which the credit observers and popBackStack check.
            add(
                viewBinding.container.id,
                fragment,
                tag
            )
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * Switches the four option skeletons and the default separation item together. Its action
     * button is hidden while loading so it cannot be tapped behind the placeholder.
     */
    fun setLoading(show: Boolean) = with(viewBinding) {
        listOf(importUrlSkeleton, recordSkeleton, gallerySkeleton, localFileSkeleton).forEach {
            when (show) {
                true -> it.showSkeleton()
                else -> it.showOriginal()
            }
        }

        with(defaultAudioSeparationButton.binding) {
            when (show) {
                true -> {
                    navigationItemSkeleton.showSkeleton()
                    navigationItemActionButton.visibility = View.GONE
                }
                else -> {
                    navigationItemSkeleton.showOriginal()
                    navigationItemActionButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
