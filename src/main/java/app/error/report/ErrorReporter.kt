/*
 * Stores the views of one of several layouts in twelve untyped slots and exposes the layout's root
 * through the ViewBinding contract. Each constructor fills the slots in order and records a kind
 * number, which getRoot reads to choose the container type for the first slot's cast.
 */
package app.error.report

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class ErrorReporter : ViewBinding {
    /**
     * Decides the root's cast in getRoot: the second constructor always sets 1, and the first
     * takes it from the caller.
     */
    @JvmField
    val kind: Int
    /**
     * Always the root view; later slots follow constructor argument order, so what a slot holds
     * depends on which constructor ran.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null
    @JvmField
    var sixth: Any? = null
    @JvmField
    var seventh: Any? = null
    @JvmField
    var eighth: Any? = null
    @JvmField
    var ninth: Any? = null
    @JvmField
    var tenth: Any? = null
    @JvmField
    var eleventh: Any? = null
    @JvmField
    var twelfth: Any? = null

    /**
     * The caller's kind must match the root passed in: 2 for a ConstraintLayout, and any value
     * other than 1 or 2 only when that root is a MotionLayout.
     */
    constructor(
        view: ConstraintLayout,
        things: View,
        things1: View,
        itemrvRecentItem: View,
        itemrvSeeAllBy: View,
        inCards: LinearLayoutCompat,
        shadowSection: ViewGroup,
        others: Any?,
        playlists: ViewGroup,
        text: ViewGroup,
        linearLayoutCompat: View,
        myTextView: View,
        kind: Int
    ) {
        this.kind = kind

        this.first = view

        this.second = things

        this.third = things1

        this.fourth = itemrvRecentItem

        this.fifth = itemrvSeeAllBy

        this.sixth = inCards

        this.seventh = shadowSection

        this.eighth = others

        this.ninth = playlists

        this.tenth = text

        this.eleventh = linearLayoutCompat

        this.twelfth = myTextView
    }

    constructor(
        root: LinearLayoutCompat,
        loading: ScalaUITextView,
        albums: ScalaUITextView,
        textViewTitle: LinearLayoutCompat,
        textViewTracksAmount: ScalaUITextView,
        waveform: ScalaUITextView,
        buttonPlay: ScalaUITextView,
        elementsContainer: LinearLayoutCompat,
        imageViewCovers: AppCompatImageView,
        popularPlaylists: LinearLayoutCompat,
        recentAlbum: ConstraintLayout,
        recentAlbumsTitle: ScalaUITextView,
        linearLayoutCompat: LinearLayoutCompat
    ) {
        // The root here is a LinearLayoutCompat, so getRoot's first branch always matches.
        kind = 1

        this.first = root

        this.second = loading

        this.third = albums

        this.fourth = textViewTitle

        this.fifth = textViewTracksAmount

        this.sixth = waveform

        this.seventh = buttonPlay

        this.eighth = imageViewCovers

        this.ninth = popularPlaylists

        this.tenth = recentAlbum

        this.eleventh = recentAlbumsTitle

        this.twelfth = linearLayoutCompat
    }

    override fun getRoot(): View {
        // For example, a ConstraintLayout root with kind 2 is returned as is, but with kind 3 the
        // cast throws ClassCastException unless the root is a MotionLayout.
        return when (kind) {
            1 -> first as LinearLayoutCompat
            2 -> first as ConstraintLayout
            else -> first as MotionLayout
        }
    }

}
