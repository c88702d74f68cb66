package ai.moises.ui.common.textcarousel

class TextItemAdapter {
    //region Items
    private enum class Item {
        Text,
        Lock,
    }
    //endregion
}
