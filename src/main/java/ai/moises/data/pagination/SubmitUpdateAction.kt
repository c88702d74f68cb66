package ai.moises.data.pagination

/**
 * Replaces all items in the list with provided data.
 */
internal class SubmitUpdateAction(private val data: List<Any>) :
    (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Unlike append or push, there is no duplicate check; data is taken as given.
        list.clear()
        list.addAll(data)
    }
}
