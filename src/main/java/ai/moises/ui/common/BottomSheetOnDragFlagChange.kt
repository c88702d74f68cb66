package ai.moises.ui.common

/**
 * No-op drag flag callback used by [BottomSheet].
 */
internal object BottomSheetOnDragFlagChange : (Boolean) -> Unit {

    /**
     * Ignores the new drag flag.
     *
     * @param [flag] The new drag flag.
     */
    override fun invoke(flag: Boolean) = Unit
}
