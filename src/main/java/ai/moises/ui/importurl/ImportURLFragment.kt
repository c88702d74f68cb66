package ai.moises.ui.importurl

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.extension.extractUrl
import ai.moises.extension.hideKeyboard
import ai.moises.scalaui.component.animations.ValueUpdateListener
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.ProviderBackedFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.common.Button
import ai.moises.ui.common.TextInput
import ai.moises.ui.deleteaccountdetailreason.DelegatingTextWatcher
import ai.moises.ui.editsection.ViewModelFactory
import ai.moises.ui.selecttracks.SelectTracksFragment
import ai.moises.utils.NavAnimation
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ai.moises.databinding.ImportUrlBinding
import viewutil.ViewLookup

/**
 * Screen where the user enters or pastes a URL to process; it opens SelectTracksFragment on top of
 * itself once the input is described.
 */
class ImportURLFragment : ImportUrlFragmentBase() {
  lateinit var viewBinding: ImportUrlBinding
  lateinit var viewModelFactory: ProviderBackedFactory
  private val viewModel: ImportURLViewModel by viewModels {
    ViewModelFactory(
      component = viewModelFactory,
      flag = 1,
      arg0 = arguments?.getString("arg_playlist_id"),
      arg1 = arguments?.getSerializable("arg_upload_source") as? UploadSource
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(2131558514, container, false)
    // Binds the inflated layout's views, failing when a required one is missing
    var missingId = 2131361934
    run {
      val backButton = ViewLookup.findChildViewById(2131361934, view) as AppCompatImageView? ?: return@run
      val root = view as ConstraintLayout
      missingId = 2131362239
      val errorContainer = ViewLookup.findChildViewById(2131362239, view) as LinearLayout? ?: return@run
      missingId = 2131362422
      val iconError = ViewLookup.findChildViewById(2131362422, view) as AppCompatImageView? ?: return@run
      missingId = 2131362552
      val errorText = ViewLookup.findChildViewById(2131362552, view) as ScalaUITextView? ?: return@run
      missingId = 2131362794
      val processButton = ViewLookup.findChildViewById(2131362794, view) as Button? ?: return@run
      missingId = 2131363100
      ViewLookup.findChildViewById(2131363100, view) as ScalaUITextView? ?: return@run
      missingId = 2131363169
      val input = ViewLookup.findChildViewById(2131363169, view) as TextInput? ?: return@run
      viewBinding = ImportUrlBinding(root, backButton, root, errorContainer, iconError, errorText, processButton, input)
      return root
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onPause() {
    super.onPause()
    // While paused, the window pans instead of resizing, and the focus listener is detached so the
    // clipboard is not read in the background.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    view?.viewTreeObserver?.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
  }

  override fun onResume() {
    super.onResume()
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // The listener is a lazy val, so the same instance is added here and removed in onPause; a new
    // instance would never be removed.
    view?.viewTreeObserver?.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A URL passed in arguments fills the input first, which also stops pasteClipboardUrl below
    // from replacing it.
    arguments?.getString("arg_url")?.takeIf(String::isNotEmpty)?.apply {
      viewBinding.input.setText(this)
      if (!loading) {
        viewBinding.processButton.isEnabled = true
      }
    }

    val uploadSource = arguments?.getSerializable("arg_upload_source") as? UploadSource
    when (uploadSource) {
      // External uploads start processing at once, without waiting for a tap.
      UploadSource.External -> {
        processUrl()
      }
      else -> Unit
    }

    viewBinding.backButton.setOnClickListener {
      requireActivity().onBackPressed()
    }
    (viewBinding.input.binding.editText as AppCompatEditText).addTextChangedListener(DelegatingTextWatcher(this, 2))
    pasteClipboardUrl()
    viewBinding.processButton.setOnClickListener {
      processUrl()
    }
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collectLatest { uiState ->
          val isError = uiState.status is Failure
          // A status already handled is not acted on again when collection restarts.
          val isNewStatus = uiState.status !== lastStatus
          lastStatus = uiState.status
          if (uiState.status is Failure) {
            val errorType = uiState.status.exception
            val isYoutube =
              uiState.status.exception is URLException.YoutubeURLNotSupportedException
            val errorText = when (errorType) {
              is URLException.InvalidURLException ->
                getString(2132017831)
              is URLException.StreamingNotSupportedException ->
                getString(2132017830)
              is URLException.PlaylistNotSupportedException ->
                getString(2132017829)
              is URLException.YoutubeURLNotSupportedException ->
                getString(2132018874)
              else -> getString(2132017828)
            }
            viewBinding.errorText.text = errorText
            viewBinding.errorContainer.isVisible = true
            viewBinding.iconError.isVisible = !isYoutube
            val textColor = if (isYoutube) {
              2131099727
            } else {
              2131099775
            }
            viewBinding.errorText.setTextColor(resources.getColor(textColor))
          } else if (uiState.status is SubmitSuccessState && isNewStatus) {
            hideKeyboard()
            activity?.onBackPressedDispatcher?.onBackPressed()
          } else if (uiState.status is InputDescriptionSuccess && isNewStatus) {
            val inputDescription = uiState.status.inputDescription
            val navAnimation = NavAnimation.ENTER_RIGHT_NAV_ANIMATION
            val source = viewModel.uploadSource
            val playlistId = viewModel.url
            hideKeyboard()
            childFragmentManager.commit {
              setCustomAnimations(navAnimation.enter, navAnimation.exit, navAnimation.popEnter, navAnimation.popExit)
              add(
                viewBinding.container.id,
                SelectTracksFragment().apply {
                  arguments = bundleOf(
                    "arg_input_description" to inputDescription,
                    "arg_upload_source" to source,
                    "arg_playlist_id" to playlistId
                  )
                },
                "ai.moises.SelectTracksFragment"
              )
              // The back stack entry uses this fragment's own tag as its name.
              addToBackStack(tag)
            }
          }
          // Any status other than Failure clears a previously shown error.
          if (!isError && viewBinding.errorContainer.isVisible) {
            viewBinding.errorContainer.isVisible = false
          }
          // The loading flag also guards processUrl against a second submit while a request is
          // running.
          loading = uiState.status == LoadingState.INSTANCE
          if (loading) {
            fakeProgressAnimation.start()
          } else {
            fakeProgressAnimation.cancel()
          }
          viewBinding.processButton.setLoading(loading)
          viewBinding.processButton.setText(if (uiState.hasDefaultSeparation)
            2132018722
          else
            2132017574
          )
        }
      }
    }
  }

  internal fun processUrl() {
    // Taps and the External auto-start are ignored while loading, so one request runs at a time.
    if (!loading) {
      viewModel.processURL(extractUrl(viewBinding.input.text.toString()))
    }
  }

  private var loading: Boolean = false
  private var lastStatus: Any? = null
  /**
   * The progress is only a timed estimate: it goes from 0 to 99 over 60 s and never reaches 100.
   * Cancel leaves the value where it stopped, and each start begins again at 0.
   */
  private val fakeProgressAnimation by lazy {
    ValueAnimator.ofInt(0, 99).apply {
      duration = 60000L
      interpolator = PathInterpolator(0.25f, 0.62f, 0.66f, 0.42f)
      addUpdateListener(ValueUpdateListener.intValue<Int> { viewBinding.processButton.progress = it })
    }
  }

  /**
   * Pastes the URL found in the clipboard into the empty input and shows a Toast when it does
   */
  private fun pasteClipboardUrl() {
    // Text already in the input, whether typed, passed in or pasted, is never overwritten.
    if (viewBinding.input.text.isNotEmpty()) {
      return
    }
    val ctx = context ?: return
    // Any failure while reading the clipboard counts as an empty clip, so nothing is pasted.
    val urlRaw = try {
      val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
      val clipboardData = clipboard?.primaryClip?.takeIf { data ->
        data.itemCount > 0
      }
      // Only the first clip item is read. A missing or empty clip gives "".
      clipboardData?.getItemAt(0)?.text?.toString().orEmpty()
    } catch (e: Exception) {
      ""
    }
    // When no URL can be extracted, nothing is pasted and no Toast is shown.
    extractUrl(urlRaw)
      .takeIf(String::isNotEmpty)
      ?.apply {
        viewBinding.input.setText(this)
        Toast.makeText(context, getString(2132017827), Toast.LENGTH_SHORT).show()
      }
  }

  private val onWindowFocusChangeListener by lazy {
    ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
      if (hasFocus && isAdded) {
        pasteClipboardUrl()
      }
    }

  }

  companion object {
    /** The screen with the arguments its view model reads. */
    fun newInstance(uploadSource: UploadSource?, playlistId: String?): ImportURLFragment =
      ImportURLFragment().apply {
        arguments = bundleOf("arg_upload_source" to uploadSource, "arg_playlist_id" to playlistId)
      }
  }
}
