/*
 * Shows a non-scrolling list of skeleton placeholder rows whose count follows the view's
 * visibility. The constructor inflates the layout into this frame, binds the recycler, installs a
 * SkeletonAdapter and then applies the XML attributes. setLoadingSize stores the wanted count, and
 * setVisibility shows that count when VISIBLE and zero rows otherwise. Every adapter update is
 * posted to the view's message queue, so it runs after the current call returns.
 */
package ai.moises.ui.common.tasksloadinglist

import ai.moises.R
import ai.moises.ui.common.NoScrollableRecyclerView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ai.moises.databinding.ComponentTasksLoadingListBinding
import app.ui.skeleton.SkeletonAdapter
import app.accessibility.AttributeApplier
import viewutil.ViewFinder

class TasksLoadingListView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.component_tasks_loading_list, this)

        val recycler = ViewFinder.findChildViewById(R.id.recycler, this) as NoScrollableRecyclerView?
        if (recycler == null) {
            // A layout without the recycler fails at construction, and the message names the
            // missing resource.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.recycler))
        }
        binding = ComponentTasksLoadingListBinding(this, recycler)

        val skeletonAdapter = SkeletonAdapter()
        skeletonAdapter.maskColor = R.attr.colorTaskSkeletonMask
        recycler.adapter = skeletonAdapter
        AttributeApplier(1, this, this).applyAttributes(attrs)
    }

    //region Attributes
    private var _loadingSize = DEFAULT_LOADING_SIZE
    private val binding: ComponentTasksLoadingListBinding
    //endregion

    //region Public Methods
    fun setLoadingSize(loadingSize: Int) {
        // The count is stored so that setVisibility can bring the rows back after the view has
        // been hidden.
        _loadingSize = loadingSize
        setupLoadingSize(loadingSize)
    }

    fun setSkeletonMaskColor(maskColor: Int) {
        // The update is posted and not applied at once. The safe cast skips it silently if the
        // recycler's adapter is not a SkeletonAdapter.
        post {
            (binding.recycler.adapter as? SkeletonAdapter)?.run {
                this.maskColor = maskColor
                notifyDataSetChanged()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both drop to zero rows. For example, with size 5 the view shows 5
        // rows when VISIBLE and none otherwise.
        if (visibility == View.VISIBLE) {
            setupLoadingSize(_loadingSize)
        } else {
            setupLoadingSize(0)
        }
    }
    //endregion

    //region Private Methods
    private fun setupLoadingSize(loadingSize: Int) {
        post {
            (binding.recycler.adapter as? SkeletonAdapter)?.run {
                // notifyDataSetChanged follows because the adapter gets no diff, only a new count.
                count = loadingSize
                notifyDataSetChanged()
            }
        }
    }
    //endregion

    companion object {
        /**
         * With this default of 0, no rows appear until setLoadingSize gives a positive count.
         */
        const val DEFAULT_LOADING_SIZE = 0
    }
}
