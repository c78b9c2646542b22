/*
 * Checks whether the application's shared homepage setting matches the super-app homepage type
 * value.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.homeservice.HomeServiceFragment

fun isSuperApp(): Boolean {
	return WeltaVanApplication.commonBean.homepage == HomeServiceFragment.HomepageType.SUPER_APP.value
}
