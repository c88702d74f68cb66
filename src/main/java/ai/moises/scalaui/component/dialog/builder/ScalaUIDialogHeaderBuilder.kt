/*
 * Fills a dialog header view, held weakly, with views the caller configures. Each add method
 * builds a view, runs the caller's block on it and passes it to addHeaderView, which picks a
 * container by the view's runtime type. DialogImageBuilder views go to the top of the extras
 * layout, ScalaUIDialogHeaderFrameView views go into the secondary frame, and any other view is
 * appended to the items row, after which updateContentMargin runs. applyToCloseButton only
 * configures a close button the header already has.
 */
package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import dialogheader.DialogImageBuilder
import dialogheader.IconBuilder
import dialogheader.ScalaUIDialogHeaderFrameView
import ai.moises.scalaui.component.extension.connectTopToParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.lang.ref.WeakReference
import androidx.appcompat.widget.LinearLayoutCompat
class ScalaUIDialogHeaderBuilder(
    scalaUIHeaderView: HeaderView,
) {
    private val headerView = WeakReference(scalaUIHeaderView)

    fun applyToCloseButton(applier: AppCompatImageButton.() -> Unit) {
        headerView.get()?.apply {
            // closeButton may be null; in that case the applier is skipped.
            closeButton?.let { button ->
                applier.invoke(button)
            }
        }
    }

    fun addHeaderView(view: View) {
        headerView.get()?.apply {
            // The branch is chosen by runtime type, in order. A view that matches neither of the
            // first two types lands in items.
            when (view) {
                is DialogImageBuilder -> {
                    binding.extras.apply {
                        // the extras layout is shown once a view is added to it
                        visibility = View.VISIBLE

                        // ConstraintSet addresses views by id, so the image needs an id before the
                        // constraints are cloned and connected.
                        view.id = View.generateViewId()

                        // Index 0 places the image before the existing children of extras.
                        addView(
                            view,
                            0,
                            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT),
                        )

                        val extras = this

                        // setting the header position (top) for view
                        ConstraintSet().apply {
                            // clone copies the constraints the children of extras already have, so
                            // applyTo keeps them and adds the new top link for the image.
                            clone(extras)
                            connectTopToParent(view)
                            applyTo(extras)
                        }
                    }
                }

                is ScalaUIDialogHeaderFrameView -> {
                    binding.secondary.addView(
                        view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // Pins the frame to the start edge, centered vertically inside
                            // secondary.
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        },
                    )
                }

                else -> {
                    binding.items.apply {
                        // The items row is made visible on each add in this branch.
                        visibility = View.VISIBLE

                        addView(
                            view,
                            LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT),
                        )
                    }

                    // Only this branch calls updateContentMargin, and it runs after the view is in
                    // the items row.
                    updateContentMargin()
                }
            }
        }
    }

    fun addHeaderTextView(applier: IconBuilder.() -> Unit) {
        val context = headerView.get()?.context ?: return

        // The applier gets a bare IconBuilder with no defaults set before it.
        IconBuilder(context).apply {
            applier.invoke(this)
        }.let {
            addHeaderView(view = it)
        }
    }

    fun addHeaderImage(applier: DialogImageBuilder.() -> Unit) {
        val context = headerView.get()?.context ?: return

        DialogImageBuilder(
            context = context,
        ).apply {
            // These defaults are set before the applier, so the caller can replace them.
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true

            applier.invoke(this)
        }.let {
            addHeaderView(
                view = it,
            )
        }
    }

    fun addHeaderBadge(applier: AppCompatImageView.() -> Unit) {
        val context = headerView.get()?.context ?: return

        ScalaUIDialogHeaderFrameView(context).apply {
            // Wrapping the image in a ScalaUIDialogHeaderFrameView is what sends the badge to the
            // secondary branch of addHeaderView.
            addView(AppCompatImageView(context).apply(applier))
        }.let {
            addHeaderView(view = it)
        }
    }
}
