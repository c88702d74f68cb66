package ai.moises.ui.common.textcarousel

class TextItemAdapter {
    //region Items
    enum class Item {
        Text,
        Lock,
    }
    //endregion
}
