/*
 * Shows a paged tutorial banner inside a ConstraintLayout that owns a ViewPager2 and a step
 * indicator. setPages feeds the adapter, and the step indicator is rebuilt once the new list is
 * committed. Swiping is off, so pages change only through the next and back buttons, which move
 * currentPage. Each page change then updates the indicator, fades the buttons in or out and calls
 * onPageChangedListener. show() makes the banner visible by sliding or fading it in and calls
 * onShowed as the animation starts. The close button hides it and calls onClosed.
 */
package ai.moises.ui.common.tutorialbanner

import ai.moises.R
import ai.moises.extension.ReadyCondition
import ai.moises.extension.fadeIn
import ai.moises.extension.fadeOut
import ai.moises.extension.setHapticOnTouch
import app.tasks.ClickRouter
import paging.PageChangeCallback
import androidx.core.content.ContextCompat
import ai.moises.databinding.TutorialBannerLayoutBinding
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout

class TutorialBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this view.
     */
    val binding: TutorialBannerLayoutBinding =
        TutorialBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = TutorialBannerAdapter()
    /**
     * Reflects only the last committed list, so it lags a submitList until its commit callback
     * runs.
     */
    private val pagesCount: Int
        get() = adapter.itemCount

    private val screenWidth: Float
        get() = resources.displayMetrics.widthPixels.toFloat()
    /**
     * Renamed on the JVM because the property setter would otherwise share a signature with
     * setOnPageChangedListener below.
     */
    @set:JvmName("assignOnPageChangedListener")
    var onPageChangedListener: ((Int) -> Unit)? = null
    var onShowed: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null

    /**
     * The backing field changes at once, but the pager jumps without scrolling only when the
     * posted action runs. This lets it follow any pending layout or adapter update.
     */
    var currentPage: Int = 0
        set(value) {
            binding.tutorialBannerContainerVp.post {
                binding.tutorialBannerContainerVp.setCurrentItem(value, false)
            }
            field = value
        }

    init {
        with(binding) {
            tutorialBannerContainerVp.adapter = adapter
            // With swiping disabled, the buttons are the only way to change pages, and they go
            // through currentPage.
            tutorialBannerContainerVp.isUserInputEnabled = false
            tutorialBannerContainerVp.setPageTransformer(ReadyCondition(0))
            tutorialBannerContainerVp.registerOnPageChangeCallback(
                PageChangeCallback(
                    {
                        // On a change to index i, the indicator moves to i. The back button shows
                        // unless the pager is on index 0, and the next button shows unless it is
                        // on the last index. For example, with three pages on index 2, back fades
                        // in and next fades out.
                        tutorialBannerContainerStep.setCurrentStep(it)
                        val isFirstTime = binding.tutorialBannerContainerVp.currentItem == 0
                        if (!isFirstTime) {
                            binding.backButton.fadeIn()
                        } else {
                            binding.backButton.fadeOut()
                        }

                        if (!isLastPage(binding.tutorialBannerContainerVp.currentItem)) {
                            binding.nextButton.fadeIn()
                        } else {
                            binding.nextButton.fadeOut()
                        }

                        // Runs after the buttons are updated, so listeners see the final button
                        // state.
                        onPageChangedListener?.invoke(it)
                    },
                    2,
                ),
            )
            setHapticOnTouch(closeButton)
            closeButton.setOnClickListener(
                ClickRouter {
                    // Hides the banner at once, with no exit animation, before notifying the
                    // listener.
                    visibility = GONE
                    onClosed?.invoke()
                },
            )

            setHapticOnTouch(nextButton)
            nextButton.setOnClickListener(
                ClickRouter {
                    with(binding) {
                        // Stops next from going past the last page. The back handler likewise
                        // stops at index 0.
                        if (!isLastPage(tutorialBannerContainerVp.currentItem)) {
                            currentPage += 1
                        }
                    }
                },
            )

            setHapticOnTouch(backButton)
            backButton.setOnClickListener(
                ClickRouter {
                    with(binding) {
                        if (tutorialBannerContainerVp.currentItem != 0) {
                            currentPage -= 1
                        }
                    }
                },
            )
        }

        background = ContextCompat.getDrawable(context, R.color.black99)
        // A clickable root takes the touches that fall on the banner, so views beneath it do not
        // receive them.
        isClickable = true
        isFocusable = true
        val transition = LayoutTransition()
        // Animates size and position changes of the children with a decelerating curve.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setInterpolator(LayoutTransition.CHANGING, DecelerateInterpolator())
        layoutTransition = transition
    }

    /**
     * With no pages, pagesCount - 1 is -1, so no index counts as the last.
     */
    fun isLastPage(index: Int) = index == pagesCount - 1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sample pages are loaded only in the layout editor preview, so the banner has content to
        // render there.
        if (isInEditMode) {
            setPages(
                listOf(
                    TutorialBannerData(
                        title = R.string.play_along_classes_effects_lbl_title1,
                        description = R.string.play_along_classes_effects_lbl_subtitle1,
                    ),
                    TutorialBannerData(
                        title = R.string.play_along_classes_effects_lbl_title2,
                        description = R.string.play_along_classes_effects_lbl_subtitle2,
                    ),
                ),
            )
        }
    }

    /*
    * animation:
    *   1. `TRANSLATE` - Default value, the banner slides in from the right
    *   2. Any other value - The banner fades in
    * */
    fun show(animation: Int = TRANSLATE) {
        // For TRANSLATE, the banner starts one screen width to the right and slides to 0 over the
        // medium animation time. For example, on a 1080-pixel-wide screen it starts at
        // translationX 1080. Any other value fades alpha from 0 to 1 over the same time.
        when (animation) {
            TRANSLATE -> {
                visibility = VISIBLE
                val transform = screenWidth

                translationX = transform
                this.animate()
                    .translationX(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withStartAction { this.onShowed?.invoke() }
                    .setDuration(
                        resources.getInteger(android.R.integer.config_mediumAnimTime)
                            .toLong(),
                    ).start()
            }

            else -> {
                alpha = 0f
                visibility = VISIBLE

                this.animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .withStartAction { this.onShowed?.invoke() }
                    .setDuration(
                        resources.getInteger(android.R.integer.config_mediumAnimTime)
                            .toLong(),
                    ).start()
            }
        }
    }

    // Opens the banner on [page], then slides it in.
    fun showWithAnimation(page: Int) {
        currentPage = page
        show()
    }

    /**
     * Does the same as assigning onPageChangedListener and replaces any earlier listener.
     */
    fun setOnPageChangedListener(block: (Int) -> Unit) {
        this.onPageChangedListener = block
    }

    fun setPages(pages: List<TutorialBannerData>) {
        // ListAdapter diffs a later non-empty list in the background, so the steps are rebuilt
        // once the new list is committed and itemCount has its new size.
        adapter.submitList(pages) {
            binding.tutorialBannerContainerStep.removeAllViews()
            binding.tutorialBannerContainerStep.setStepsSize(pagesCount)
            // The pager keeps its index across submits, so the indicator is resynced to that
            // index.
            binding.tutorialBannerContainerStep.setCurrentStep(binding.tutorialBannerContainerVp.currentItem)
        }
    }

    companion object {
        /**
         * Any other value passed to show() selects the fade-in.
         */
        const val TRANSLATE = 0
    }
}
