package ai.moises.ui.trackdownload

import ai.moises.data.dao.ResourceHolder
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.Button

/** The views of the track download layout, by the slots onCreateView puts them in (kind 5). */
internal val ResourceHolder.copyLinkTextView get() = first as ScalaUITextView
internal val ResourceHolder.descriptionTextView get() = second as ScalaUITextView
internal val ResourceHolder.downloadButton get() = fourth as Button
