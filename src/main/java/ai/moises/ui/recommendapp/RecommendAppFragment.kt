package ai.moises.ui.recommendapp

import ai.moises.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ai.moises.ui.common.Button
import androidx.fragment.app.Fragment
import app.ui.click.DebouncedClickListener

/**
 * Step of the review dialog after a positive answer: its button (DebouncedClickListener kind 0)
 * reports "result_show_store_page" to the dialog and opens the app's store page.
 */
class RecommendAppFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recommend_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storeButton = view.requireViewById<Button>(R.id.recommend_app_store_button)
        storeButton.setOnClickListener(DebouncedClickListener(0, storeButton, this))
    }
}
