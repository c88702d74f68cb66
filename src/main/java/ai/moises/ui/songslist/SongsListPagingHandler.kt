package ai.moises.ui.songslist

import ai.moises.ui.common.CommonMarker

/**
 * The songs list's action listener for the empty library message: the message's button opens the
 * paywall through [fragment]'s main activity.
 */
class SongsListPagingHandler(val fragment: SongsListFragment) : CommonMarker
