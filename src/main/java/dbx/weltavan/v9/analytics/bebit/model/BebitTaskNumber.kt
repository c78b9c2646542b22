/*
 * Holds a string task-number constant, kept as text, not an integer.
 */
package dbx.weltavan.v9.analytics.bebit.model

const val BEBIT_IMMEDIATE_TASK_CALL_CAR = "1"
