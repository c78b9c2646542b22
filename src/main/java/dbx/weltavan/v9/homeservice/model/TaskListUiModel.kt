/*
 * Defines the three kinds of task list rows, each subtype passing a distinct type constant to
 * value.
 */
package dbx.weltavan.v9.homeservice.model

/**
 * The integer value tells title, item and search-item rows apart.
 */
sealed class TaskListUiModel(val value: Int) {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_ITEM_SEARCH = 3
    }

    data class TitleItem(
        val item: TaskListTitleUiModel
    ): TaskListUiModel(TYPE_TITLE)
    data class TaskListItem(
        val item : TaskListItemUiModel
    ) : TaskListUiModel(TYPE_ITEM)

    data class TaskListItemSearch(
        val item : TaskListItemSearchUiModel
    ) : TaskListUiModel(TYPE_ITEM_SEARCH)

}
