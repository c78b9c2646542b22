package dbx.weltavan.v9.homeservice.model

/**
 * The header row of the task list.
 */
data class TaskListTitleUiModel(
    val title: String
)
