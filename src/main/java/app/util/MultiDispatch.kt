/*
 * One class plays several unrelated roles, chosen by the kind set at construction, with primary
 * and secondary holding the objects each role needs. As a deep-link processor it tests a URI
 * against strings from a resource provider and either returns an upload-song action or hands the
 * URI to a fallback processor. As an image-request listener it switches an avatar binding between
 * its image and its text view. As a pair of sizes it builds scale matrices around one of nine
 * pivot points. Each method casts the slots to the types its own role expects, so it must only be
 * called on an instance built for that role.
 */
package app.util

import ai.moises.domain.processor.deeplinkprocessor.DeepLinkAction
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkIntent
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.Success
import ai.moises.domain.processor.deeplinkprocessor.IntentAction
import ai.moises.extension.queryParameterMatches
import ai.moises.databinding.AvatarViewBinding
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.scalabletextureview.PivotPoint
import ai.moises.ui.common.tasksloadinglist.TasksLoadingListView

import android.graphics.Matrix
import android.util.Size
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBinding as RootBinding
import resources.ResourceProvider
import viewutil.ViewLookup

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import java.net.URI
import java.util.Collections

/**
 * Merged implementation of several small roles; [kind] selects the role an instance plays,
 * [primary] and [secondary] hold that role's state.
 */
@Suppress("UNCHECKED_CAST")
class MultiDispatch :
    RootBinding,
    DeepLinkProcessor,
    ImageRequest.Listener {

    /**
     * Fixed at construction and read only by getRoot; the other methods assume their role from how
     * the instance was built.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Kind 20 with both slots set to immutable empty lists; no shown method branches on 20.
     */
    constructor() {
        kind = 20
        primary = Collections.emptyList<Any>()
        secondary = Collections.emptyList<Any>()
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * process reads primary for the match strings and secondary as the processor used when the URI
     * does not match.
     */
    constructor(resourceProvider: ResourceProvider, fallbackProcessor: DeepLinkProcessor) {
        kind = 16
        primary = resourceProvider
        secondary = fallbackProcessor
    }

    /**
     * primary is the view size and secondary the video size; getOriginalSizeMatrix divides them
     * the other way round.
     */
    constructor(viewSize: Size, videoSize: Size) {
        kind = 3
        primary = viewSize
        secondary = videoSize
    }

    constructor(command: String) {
        kind = 24
        primary = command
    }

    /**
     * Takes the binding from primary, while onSuccess takes it from secondary, so an instance
     * serving both callbacks needs the same binding in both slots.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val binding = primary as AvatarViewBinding
        val avatar: View = binding.avatar as AppCompatImageView
        avatar.visibility = View.GONE
        val alphatar: View = binding.alphatar as ScalaUITextView
        alphatar.visibility = View.VISIBLE
    }

    override suspend fun process(uri: URI): DeepLinkAction? {
        val path = uri.path
        val resourceProvider = primary as ResourceProvider
        // Goes to the fallback only when the path is null or lacks the prefix and the query
        // parameter also fails to match; either match alone gives the upload action.
        if ((path == null || !path.startsWith(resourceProvider.getString(2132017547))) &&
            !uri.queryParameterMatches(resourceProvider.getString(2132017548), resourceProvider.getString(2132017559))
        ) {
            return (secondary as DeepLinkProcessor).process(uri)
        }
        return Success(DeepLinkIntent(IntentAction.UploadSong, null))
    }

    override fun getRoot(): View {
        // Kinds 8 to 13 cast to each binding's root layout type; every other kind is cast to
        // TasksLoadingListView.
        return when (kind) {
            8 -> primary as ConstraintLayout
            9 -> primary as ConstraintLayout
            10 -> primary as LinearLayoutCompat
            11 -> primary as ConstraintLayout
            12 -> primary as RelativeLayout
            13 -> primary as ConstraintLayout
            else -> primary as TasksLoadingListView
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val binding = secondary as AvatarViewBinding
        val avatar: View = binding.avatar as AppCompatImageView
        avatar.visibility = View.VISIBLE
        val alphatar: View = binding.alphatar as ScalaUITextView
        alphatar.visibility = View.GONE
    }

    /**
     * Cover scaling uses the larger ratio, so both axes are filled and one overflows. Example:
     * view 1000x500 and video 500x500 give sx 2, sy 1 and scale 2, so the factors are 1 on x and 2
     * on y.
     */
    fun getCropMatrix(pivotPoint: PivotPoint): Matrix {
        val dstSize = primary as Size
        val sx = dstSize.width.toFloat() / (secondary as Size).width
        val sy = dstSize.height.toFloat() / (secondary as Size).height
        val scale = maxOf(sx, sy)
        return getPivotedScaleMatrix(scale / sx, scale / sy, pivotPoint)
    }

    /**
     * Fit scaling uses the smaller ratio instead; with the same sizes, scale is 1, giving 0.5 on x
     * and 1 on y.
     */
    fun getFitMatrix(pivotPoint: PivotPoint): Matrix {
        val dstSize = primary as Size
        val sx = dstSize.width.toFloat() / (secondary as Size).width
        val sy = dstSize.height.toFloat() / (secondary as Size).height
        val scale = minOf(sx, sy)
        return getPivotedScaleMatrix(scale / sx, scale / sy, pivotPoint)
    }

    /**
     * Branches on the enum ordinal, so the nine pivots must stay declared in this order: left,
     * centre and right columns, each as top, middle and bottom, with coordinates taken from the
     * view size in primary.
     */
    fun getPivotedScaleMatrix(scaleX: Float, scaleY: Float, pivotPoint: PivotPoint): Matrix {
        val ordinal = pivotPoint.ordinal
        val dstSize = primary as Size
        val transform: Matrix = when (ordinal) {
            0 -> createScaleMatrix(scaleX, scaleY, 0.0f, 0.0f)
            1 -> createScaleMatrix(scaleX, scaleY, 0.0f, dstSize.height / 2.0f)
            2 -> createScaleMatrix(scaleX, scaleY, 0.0f, dstSize.height.toFloat())
            3 -> createScaleMatrix(scaleX, scaleY, dstSize.width / 2.0f, 0.0f)
            4 -> createScaleMatrix(scaleX, scaleY, dstSize.width / 2.0f, dstSize.height / 2.0f)
            5 -> createScaleMatrix(scaleX, scaleY, dstSize.width / 2.0f, dstSize.height.toFloat())
            6 -> createScaleMatrix(scaleX, scaleY, dstSize.width.toFloat(), 0.0f)
            7 -> createScaleMatrix(scaleX, scaleY, dstSize.width.toFloat(), dstSize.height / 2.0f)
            8 -> createScaleMatrix(scaleX, scaleY, dstSize.width.toFloat(), dstSize.height.toFloat())
            else -> throw NoWhenBranchMatchedException()
        }
        return transform
    }

    /**
     * Factors are video size over view size per axis; for example, view 1000x500 and video 500x500
     * give 0.5 and 1.
     */
    fun getOriginalSizeMatrix(pivotPoint: PivotPoint): Matrix {
        val dstSize = secondary as Size
        val sx = dstSize.width.toFloat() / (primary as Size).width
        val sy = dstSize.height.toFloat() / (primary as Size).height
        return getPivotedScaleMatrix(sx, sy, pivotPoint)
    }

    companion object {
        @JvmStatic
        fun bind(view: View): MultiDispatch {
            // A missing button throws NullPointerException naming the resource instead of
            // returning a partial binding.
            val button = ViewLookup.findChildById(2131362835, view) as ScalaUIButton?
            if (button == null) {
                val resourceName = view.resources.getResourceName(2131362835)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kind 12 makes getRoot return the RelativeLayout; the button is kept in secondary.
            return MultiDispatch(12, view as RelativeLayout, button)
        }

        @JvmStatic
        fun createScaleMatrix(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float): Matrix {
            val matrix = Matrix()
            // Scaling with a pivot keeps that point fixed on screen while everything else moves
            // around it.
            matrix.setScale(scaleX, scaleY, pivotX, pivotY)
            return matrix
        }

    }
}
