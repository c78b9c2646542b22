/*
 * Hosts the favourite-address screen in a single fragment container and uses the launching intent
 * to choose between the list and a direct jump to the map editor. initView applies system bar
 * padding, then launchFavorPage reads the direct-navigation int and the from-common-location
 * boolean. A favourite, home or company type builds a new MyFavoriteAddressObj with id 0 for
 * FavorMapFragment. Any other value, including the default -1, shows FavorListV9Fragment with the
 * intent's extras as its arguments. launch starts the activity without extras, so it opens the
 * list.
 */
package dbx.weltavan.v9.mine.favor

import android.content.Context
import android.content.Intent
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityFavorListV9Binding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.enums.CommonLocationTypeForApiResponse
import dbx.weltavan.v9.homeservice.model.CommonLocationType
import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment

/**
 * Intent extra keys: FAVOR_DIRECT_NAVIGATION carries a CommonLocationTypeForApiResponse value and
 * FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION a boolean, both read in launchFavorPage.
 */
const val FAVOR_VIEW_ATTEMPT = "FAVOR_VIEW_ATTEMPT"
const val FAVOR_DIRECT_NAVIGATION = "FAVOR_DIRECT_NAVIGATION"
const val FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION = "FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION"

class FavorV9Activity : BaseActivity() {
    /**
     * Inflated on first access without synchronization, which relies on main-thread use;
     * getContentViewBinding and initView share this one instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFavorListV9Binding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View {
        return binding.root
    }

    override fun initView() {
        binding.root.setSystemBarsPadding()

        setFragment()
    }

    private fun setFragment() {
        intent.getIntExtra(FAVOR_VIEW_ATTEMPT, -1)

        launchFavorPage()
    }

    private fun launchFavorPage() {
        val isFromCommonLocation = intent.getBooleanExtra(FAVOR_DIRECT_NAVIGATION_FROM_COMMON_LOCATION, false)
        val directNavigation = intent.getIntExtra(FAVOR_DIRECT_NAVIGATION, -1)
        // 直接進入地圖
        if(directNavigation == CommonLocationTypeForApiResponse.FAVORITE.value ) {
            // The favourite branch takes its type from CommonLocationType, while the home and
            // company branches reuse the raw directNavigation number and add a localized default
            // name.
            launchFavorMapPage(MyFavoriteAddressObj(
                type = CommonLocationType.FAVORITE.value,
                id = 0), isFromCommonLocation)
        }
        // 直接進入地圖 設定 家
        else if(directNavigation == CommonLocationTypeForApiResponse.HOME.value ) {
            launchFavorMapPage(MyFavoriteAddressObj(
                type = directNavigation,
                id = 0,
                name = getString(R.string.favorite_pin_title_home)
            ), isFromCommonLocation)
        }
        // 直接進入地圖 設定 公司
        else if(directNavigation == CommonLocationTypeForApiResponse.COMPANY.value ) {
            launchFavorMapPage(MyFavoriteAddressObj(
                type = directNavigation,
                id = 0,
                name = getString(R.string.favorite_pin_title_compony)
            ), isFromCommonLocation)
        } else {
            // 開啟清單
            supportFragmentManager.beginTransaction()
                .replace(R.id.favorv9FragmentContainer,
                    FavorListV9Fragment::class.java,
                    intent.extras
                )
                .commitAllowingStateLoss()
        }
    }

    private fun launchFavorMapPage(
        mapFragmentArguments: MyFavoriteAddressObj,
        isFromCommonLocation: Boolean? = null) {
        val favorMapFragment = FavorMapFragment.newInstance(
            mapFragmentArguments,
            mapFragmentArguments,
            isFromCommonLocation
        )

        // replace swaps out whatever fragment is in the container, and no back stack entry is
        // added, so Back leaves the activity instead of returning to a list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.favorv9FragmentContainer, favorMapFragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Starts the activity with no extras, so directNavigation falls back to -1 and the list
         * fragment opens.
         */
        fun launch(context: Context) {
            val intent = Intent(context, FavorV9Activity::class.java)
            context.startActivity(intent)
        }
    }
}
