/*
 * Each constant's value is the wait, in milliseconds, before the next query is sent.
 */
package dbx.weltavan.v9.callcar.query

/**
 * How often the dispatch query is polled: while a car is being called the answer is awaited more
 * closely than for the rides shown elsewhere.
 */
enum class DispatchQueryType(val intervalMillis: Long) {
    DEFAULT(10_000L),
    CALL_CAR(3_000L)
}
