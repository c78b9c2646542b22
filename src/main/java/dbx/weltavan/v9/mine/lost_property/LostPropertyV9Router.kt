/*
 * Router for the lost-property page that closes the hosting activity through the fragment it
 * holds.
 */
package dbx.weltavan.v9.mine.lost_property

/**
 * The fragment reference is nullable so unregister can drop it; after that, finishPage does
 * nothing.
 */
class LostPropertyV9Router(private var fragment: LostPropertyV9Fragment?) : LostPropertyV9Contract.Router {

    override fun unregister() {
        fragment = null
    }

    override fun finishPage() {
        fragment?.activity?.finish()
    }
}
