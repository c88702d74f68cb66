/*
 * Gives the upload screen's views typed names over the generic slots of MultiVariantBinding and
 * MultiStateHolder. Each getter casts its slot on every read, so a slot holding another view type
 * throws ClassCastException at first access, not when the binding is built.
 */
package ai.moises.ui.uploadtrack

import ai.moises.ui.common.NavigationItemWithInfoView
import ai.moises.ui.common.UploadOption
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.state.MultiStateHolder
import app.transform.MultiVariantBinding
import com.faltenreich.skeletonlayout.SkeletonLayout

/*
 * The upload screen's views under the names the fragment reads, in the order
 * UploadTrackFragment.onCreateView hands them to MultiVariantBinding.
 */
internal val MultiVariantBinding.backButton get() = secondView as AppCompatImageButton
/**
 * From the fifth slot on, each upload option is followed by its skeleton: gallery fifth and sixth,
 * import URL seventh and eighth, local file ninth and tenth, record eleventh and twelfth.
 */
internal val MultiVariantBinding.container get() = thirdView as ConstraintLayout
internal val MultiVariantBinding.defaultAudioSeparationButton get() = fourthView as NavigationItemWithInfoView
internal val MultiVariantBinding.gallery get() = fifthView as UploadOption
internal val MultiVariantBinding.gallerySkeleton get() = sixthView as SkeletonLayout
internal val MultiVariantBinding.importUrlButton get() = seventhView as UploadOption
internal val MultiVariantBinding.importUrlSkeleton get() = eighthView as SkeletonLayout
internal val MultiVariantBinding.localFileButton get() = ninthView as UploadOption
internal val MultiVariantBinding.localFileSkeleton get() = tenthView as SkeletonLayout
internal val MultiVariantBinding.record get() = eleventhView as UploadOption
internal val MultiVariantBinding.recordSkeleton get() = twelfthView as SkeletonLayout
/**
 * The thirteenth slot is the frame that holds the loading spinner.
 */
internal val MultiVariantBinding.spinner get() = thirteenthView as FrameLayout

/* NavigationItemWithInfoView's holder: its icon (the item's action) and its skeleton. */
internal val MultiStateHolder.navigationItemActionButton get() = secondary as AppCompatImageView
/**
 * Of the holder's slots, only secondary and quinary are read here.
 */
internal val MultiStateHolder.navigationItemSkeleton get() = quinary as SkeletonLayout
