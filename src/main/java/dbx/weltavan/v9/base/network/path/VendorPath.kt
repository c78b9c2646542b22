/*
 * Exposes only the bare Vendor prefix, public here unlike the private copy in VendorApiPath.
 */
package dbx.weltavan.v9.base.network.path

class VendorPath {
    companion object {
        const val VENDOR = "Vendor"
    }
}
