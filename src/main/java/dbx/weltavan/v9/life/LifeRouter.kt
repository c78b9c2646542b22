/*
 * Holds the fragment only until unregister sets it to null.
 */
package dbx.weltavan.v9.life

class LifeRouter(
    private var fragment: LifeFragment?
) : LifeContract.Router {

    override fun unregister() {
        fragment = null
    }
}
