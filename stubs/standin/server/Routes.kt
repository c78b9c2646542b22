// Part of the stand-in for the app's backend, which can't be had: the table of endpoints it answers.
package standin.server

/**
 * One endpoint: the methods it takes, its path (as the app sends it, e.g. "AppApi/Member/IsExists",
 * a `{name}` segment matching any one segment), and the handler that computes the answer.
 */
class Route(val methods: Set<String>, pattern: String, val handler: (Call) -> Any) {
    private val segments = pattern.trim('/').lowercase().split('/')

    /** The values of the `{name}` segments when [path] is this route's path, else null. */
    fun match(path: List<String>): Map<String, String>? {
        if (path.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((pattern, segment) in segments.zip(path)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = segment
            else if (pattern != segment) return null
        }
        return params
    }
}

fun post(pattern: String, handler: (Call) -> Any) = Route(setOf("POST"), pattern, handler)

fun get(pattern: String, handler: (Call) -> Any) = Route(setOf("GET"), pattern, handler)

fun getOrPost(pattern: String, handler: (Call) -> Any) = Route(setOf("GET", "POST"), pattern, handler)

object Routes {
    /** One list per area, each in its own file (StartRoutes.kt, LoginRoutes.kt...): a new area adds its file and one entry here. */
    private val areas: List<List<Route>> = listOf(
        startRoutes,
        loginRoutes,
        globalExpressRoutes,
        paymentRoutes,
        pointRoutes,
        homeRoutes,
        notificationRoutes,
    )

    private val all = areas.flatten()

    /**
     * The route for [path] and its `{name}` values. Case does not count, nor a leading slash, nor a
     * prefix before the route's path (the path part of a base URL).
     */
    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val segments = path.lowercase().split('/').filter { it.isNotEmpty() }
        for (skip in segments.indices) {
            val tail = segments.drop(skip)
            for (route in all) {
                if (method !in route.methods) continue
                route.match(tail)?.let { return route to it }
            }
        }
        return null
    }
}
