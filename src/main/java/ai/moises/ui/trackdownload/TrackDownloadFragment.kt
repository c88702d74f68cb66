package ai.moises.ui.trackdownload

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.data.dao.ResourceHolder
import ai.moises.data.model.ExportRequest
import ai.moises.download.DownloadStatus
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.engine.exportengine.exportaction.LocalTrackName
import ai.moises.extension.doWhenResumed
import ai.moises.extension.shareAudioFiles
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.service.worker.SaveFileWorker
import ai.moises.ui.MainActivity
import ai.moises.ui.common.Button
import ai.moises.utils.PermissionHelper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.Preconditions

/**
 * A fragment for track download operations.
 */
class TrackDownloadFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    val viewModel: TrackDownloadViewModel by viewModels()
    lateinit var viewBinding: ResourceHolder

    /**
     * Inflates the view for the fragment.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @param container The parent view that the fragment's UI should be attached to (optional).
     * @param savedInstanceState Contains the fragment's previously saved state (optional).
     * @return The inflated view for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(2131558501, container, false)
        // Every required child view must be present, otherwise the missing id is reported.
        var missingId = 2131362099
        val copyLinkTextView = ViewBindings.findChildViewById<ScalaUITextView>(view, 2131362099)
        if (copyLinkTextView != null) {
            missingId = 2131362141
            val descriptionTextView = ViewBindings.findChildViewById<ScalaUITextView>(view, 2131362141)
            if (descriptionTextView != null) {
                missingId = 2131362171
                val downloadButton = ViewBindings.findChildViewById<Button>(view, 2131362171)
                if (downloadButton != null) {
                    missingId = 2131362396
                    // The image view is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362396) != null) {
                        val root = view as ConstraintLayout
                        val binding = ResourceHolder(root, copyLinkTextView, descriptionTextView, downloadButton, 5)
                        viewBinding = binding
                        return root
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds the id of the
        // first view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Cleans up the view and performs additional cleanup when the fragment's view is destroyed.
     *
     * Cancels ongoing download or processing tasks when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        // The view model's download is cancelled whenever the view goes, even though the fragment
        // itself may stay alive.
        viewModel.cancelDownload()
        super.onDestroyView()
    }

    /**
     * Sets up the fragment's view and UI elements.
     *
     * @param view The inflated view for the fragment.
     * @param savedInstanceState Contains the fragment's previously saved state (optional).
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If the request, its task or its track is missing, progress setup is skipped silently,
        // but the buttons and observers below are still wired.
        arguments?.let {
            @Suppress("DEPRECATION")
            val exportRequestObject =
                it.getParcelable<ExportRequest>("ARG_EXPORT_REQUEST_OBJECT") ?: return@let
            val playableTask = exportRequestObject.playableTask ?: return@let
            val localTrack = exportRequestObject.track ?: return@let
            val audioExtension = exportRequestObject.audioExtension
            val actionType = exportRequestObject.actionType
            viewModel.setupDownloadProgress(playableTask, localTrack, audioExtension, actionType)
        }
        arguments?.getString("ARG_DESCRIPTION")?.let { fileName ->
            viewBinding.descriptionTextView.text = fileName
        }
        viewBinding.downloadButton.let {
            // Both buttons share one listener type, and the last argument tells them apart.
            it.setOnClickListener(TrackDownloadClickListener(it, this, 1))
        }
        viewBinding.copyLinkTextView.let {
            it.setOnClickListener(TrackDownloadClickListener(it, this, 0))
        }
        val downloadProgressText = "${getString(2132018868)}…"
        val button = viewBinding.downloadButton
        button.setLoadingText(downloadProgressText)
        // Every status passes through here, and anything other than PENDING or RUNNING clears the
        // loading state, including FAILED.
        viewModel.downloadStatus.observe(viewLifecycleOwner) { downloadStatus ->
            val isLoading =
                downloadStatus in
                    listOf(
                        DownloadStatus.PENDING,
                        DownloadStatus.RUNNING,
                    )
            if (downloadStatus == DownloadStatus.FAILED) {
                // The offline banner takes precedence. Either message is shown only when the host
                // is a MainActivity.
                if (PermissionHelper.isNetworkAvailable()) {
                    (activity as? MainActivity)?.showMessage(textRes = 2132018245)
                } else {
                    (activity as? MainActivity)?.let {
                        it.showNoConnectionMessage()
                    }
                }
            }
            button.setLoading(isLoading)
        }
        viewModel.downloadProgress.observe(viewLifecycleOwner) { downloadProgress -> button.progress = downloadProgress }
        viewModel.downloadedFile.observe(viewLifecycleOwner) { downloadedFile ->
            when (viewModel.exportActionType) {
                ExportActionType.Save ->
                    context?.run {
                        val pathList = listOf<String>(downloadedFile.absolutePath)
                        // WorkManager Data stores String arrays but not lists, so the path list is
                        // converted to an array.
                        val data = workDataOf("ARG_FILE_PATHS" to pathList.toTypedArray())
                        val saveWorkRequest = OneTimeWorkRequest.Builder(SaveFileWorker::class.java)
                            .setInputData(data)
                            .build()
                        // The application context is passed, so the work request does not hold
                        // onto this fragment or its activity.
                        WorkManager
                            .getInstance(applicationContext.applicationContext)
                            .enqueue(saveWorkRequest)
                        // The parent is signalled right after enqueueing, without waiting for the
                        // worker to finish.
                        parentFragmentManager.setFragmentResult("TRACK_DOWNLOAD_DIALOG_SAVE_RESULT", bundleOf())
                    }

                // Sharing goes through doWhenResumed instead of running at once, and only when the
                // host is an AppCompatActivity.
                ExportActionType.Share -> doWhenResumed {
                    (activity as? AppCompatActivity)?.run {
                        val paths = arrayOf<String>(downloadedFile.absolutePath)
                        shareAudioFiles(this, *paths)
                    }
                }

                else -> {}
            }
            // The analytics event and the coachmark flag are recorded only when task id, track and
            // extension are all non-null. They are recorded for every action type, including ones
            // that do nothing above.
            viewModel.playableTask?.taskId?.let { taskId ->
                viewModel.localTrack?.let { localTrack ->
                    viewModel.audioExtension?.let { audioExtension ->
                        AnalyticsManager.instance.register(
                            MixerActivityEvent(
                                taskId = taskId,
                                format = audioExtension,
                                exportAction = LocalTrackName(localTrack),
                                exportMediaType = ExportMediaType.Original,
                            ),
                        )
                        viewModel.featureInteractionTracker.isStarted.set(true)
                    }
                }
            }
        }
    }

    /**
     * Volatile is needed so the double-checked locking in generatedComponent sees a fully
     * published instance.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Object()
    var injected = false
    private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    private var disableGetContextFix = false

    /**
     * Returns the default ViewModelProvider.Factory for the fragment.
     *
     * @return The default ViewModelProvider.Factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Retrieves the generated component associated with this fragment.
     *
     * Initializes and returns the generated component if it has not been previously initialized.
     *
     * @return The generated component.
     */
    override final fun generatedComponent(): Any {
        // With double-checked locking, at most one FragmentComponentManager is ever created per
        // fragment, even under concurrent calls.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager =
                        FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Attaches the fragment to a host activity.
     *
     * @param activity The host activity to which the fragment is attached.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The condition holds on the first attach, or when the existing wrapper belongs to this
        // same activity. Reattaching to a different activity fails it.
        val componentContext = contextWrapper
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained.",
        )
        // The androidx Fragment.onAttach(Context) also calls this overload, so the injected flag
        // keeps the component cast to one run.
        injectIfNeeded()
        if (!injected) {
            injected = true
            // The generated component must be this fragment's injector.
            generatedComponent() as TrackDownloadListener
        }
    }

    /**
     * Attaches the fragment to a context (e.g., ContextWrapper).
     *
     * @param context The context to which the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        if (!injected) {
            injected = true
            // The generated component must be this fragment's injector.
            generatedComponent() as TrackDownloadListener
        }
    }

    /**
     * Retrieves the context associated with the fragment, ensuring proper initialization.
     *
     * When there is no superclass context and the get context fix is not disabled,
     * returns null; otherwise, creates the context wrapper if needed and returns it.
     *
     * @return The context associated with the fragment, or null.
     */
    override final fun getContext(): Context? = if (super.getContext() == null && !disableGetContextFix) null else {
        injectIfNeeded()
        contextWrapper
    }

    /**
     * Retrieves the layout inflater for the fragment, cloned into a Hilt context wrapper.
     *
     * @param savedInstanceState Contains the fragment's previously saved state (optional).
     * @return The layout inflater for the fragment.
     */
    override final fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The inflater is cloned so that views inflated by this fragment get a context tied to
        // this fragment.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this,
            ),
        )
    }

    /**
     * Creates the component context wrapper if it does not exist yet.
     */
    private fun injectIfNeeded() {
        // The wrapper and the fix flag are fixed on first attach. Later calls reuse them, and
        // onAttach(Activity) checks against that wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
