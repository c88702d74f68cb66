/*
 * Shows a URL passed in the arguments in a full-screen WebView, with a progress bar, a title line
 * and a close button. onCreateView inflates the layout, checks five required child views in turn
 * and stores them in a holder. onViewCreated then sets up the WebView, attaches the chrome client
 * that updates progress and title, and loads the URL. binding must be assigned before
 * onViewCreated or any chrome client callback reads it.
 */
package app.webview

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.DebouncedClickListener
import androidx.core.content.ContextCompat
import app.state.MultiStateHolder
import viewutil.ViewFinder

class WebViewFragment : BaseFullScreenFragment() {

  lateinit var binding: MultiStateHolder
  /**
   * Stays empty until onViewCreated reads the argument.
   */
  var url: String = ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val rootView = inflater.inflate(R.layout.fragment_webview, container, false)
    // Id of the child view looked up last, reported when it is missing
    var missingId = 2131361850
    // The lookups are nested, so the first absent view stops the chain and missingId still holds
    // its id. For example, if the progress bar is absent, missingId is that bar's id when the
    // throw is reached.
    if (ViewFinder.findChildViewById(2131361850, rootView) as LinearLayout? != null) {
      missingId = 2131362036
      val closeButton = ViewFinder.findChildViewById(2131362036, rootView) as ImageView?
      if (closeButton != null) {
        // The inflated root is itself the ConstraintLayout, and it is returned as the fragment's
        // view.
        val layout = rootView as ConstraintLayout
        missingId = 2131362798
        val progressBar = ViewFinder.findChildViewById(2131362798, rootView) as ProgressBar?
        if (progressBar != null) {
          missingId = 2131363100
          val title = ViewFinder.findChildViewById(2131363100, rootView) as ScalaUITextView?
          if (title != null) {
            missingId = 2131363224
            val webView = ViewFinder.findChildViewById(2131363224, rootView) as WebView?
            if (webView != null) {
              // The argument order puts the close button, progress bar, title and web view in the
              // slots read later as secondary, tertiary, quaternary and quinary.
              binding = MultiStateHolder(layout, closeButton, progressBar, title, webView, 12)
              return layout
            }
          }
        }
      }
    }
    // Turns the id into its resource name so the exception message says which view is missing.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // If the argument bundle or the key is missing, url becomes an empty string instead of null.
    url = arguments?.getString("arg_url").orEmpty()
    (binding.quinary as WebView).settings.javaScriptEnabled = true
    (binding.quinary as WebView).settings.domStorageEnabled = true
    (binding.quinary as WebView).webChromeClient = WebViewChromeClient(this)
    (binding.quinary as WebView).webViewClient = WebViewClient()
    (binding.quinary as WebView).setBackgroundColor(
      ContextCompat.getColor(requireContext(), 2131099752)
    )
    (binding.quinary as WebView).loadUrl(url)

    val closeButton = binding.secondary as ImageView
    closeButton.setOnClickListener(DebouncedClickListener(1, closeButton, this))
    (binding.quaternary as ScalaUITextView).text = url
  }
}
