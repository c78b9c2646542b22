/*
 * Picks look-and-feel values by whether the shared commonBean homepage equals the super-app
 * homepage type. Each getter calls isSuperApp anew, so results follow any later change to that
 * homepage.
 */
package dbx.weltavan.v9.base

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.homeservice.HomeServiceFragment

class AppVersionConfig {


    companion object {


        fun isSuperApp(): Boolean {
            return WeltaVanApplication.commonBean.homepage == HomeServiceFragment.HomepageType.SUPER_APP.value
        }

        /**
         * Returns a drawable resource id for the button background, not a color.
         */
        fun getPrimaryButtonColor(): Int {
            return if (isSuperApp()) {
                R.drawable.btn_super_app_primary
            } else {
                R.drawable.btn_primary
            }
        }

        fun getPrimaryTitleColor(): Int {
            return if (isSuperApp()) {
                R.color.black
            } else {
                R.color.grayscale
            }
        }

        /**
         * Returns a plain font weight, 500 or 400, not a resource id.
         */
        fun getPrimaryTitleWeight(): Int {
            return if (isSuperApp()) {
                500
            } else {
                400
            }
        }

        /**
         * In the super app, pop style gets the black cancel icon and full pages the full-page
         * close icon; otherwise isPopStyle is ignored.
         */
        fun getCloseIconRes(isPopStyle: Boolean): Int {
            return if (isSuperApp()) {
                if (!isPopStyle) R.drawable.ic_super_fullpage_close else R.drawable.ic_cancel_black
            } else {
                R.mipmap.btn_nav_close
            }
        }

        fun getRightIconRes(): Int {
            return if (isSuperApp()) {
                R.drawable.ic_super_app_right
            } else {
                R.drawable.btn_text_forward_black
            }
        }
    }




}
