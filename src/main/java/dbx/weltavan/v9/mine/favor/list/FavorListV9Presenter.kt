/*
 * Loads favorite addresses through the interactor, turns them into the ordered rows of the
 * favorite list screen and pushes those rows to the view. It closes the view's loading dialog on
 * success and on failure, and sends errors to the router as a popup. A list handed back from
 * another fragment goes through the same row-building path as a network result. When the view is
 * destroyed, the presenter disposes the interactor's helper and drops the router's fragment
 * reference.
 */
package dbx.weltavan.v9.mine.favor.list

import android.content.Context
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.FavoriteListLayoutSetType
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.mine.favor.settings.model.FavorAddLocationItemUiModel
import dbx.weltavan.v9.mine.favor.settings.model.FavorListItemUiModel
import dbx.weltavan.v9.mine.favor.settings.model.FavorListTitleItemUiModel
import dbx.weltavan.v9.mine.favor.settings.model.FavorListUiModel
import dbx.weltavan.v9.payment.base.BasePresenter

class FavorListV9Presenter(
    private val appContext: Context,
    private val interactorList: FavorListV9Interactor,
    private val routerList: FavorListV9Router,
) : BasePresenter(appContext), FavorListV9Contract.Presenter {
    /**
     * Counts the other-favorite rows already placed in the current build, so a divider goes
     * between rows but not after the last one. It is reset to 0 at the last row, so each build
     * starts from 0.
     */
    var lineSetCount = 0

    override fun getAppContext(): Context = appContext

    override fun onViewCreated() {

    }

    private fun getFavorListV9View(): FavorListV9Contract.View? {
        // Null when no view is attached or the view does not implement the contract view, so the
        // view calls below then do nothing.
        return getView() as? FavorListV9Contract.View
    }

    override fun fetchMyFavoriteAddrList() {
        interactorList.fetchMyFavoriteAddrApi(
            onSuccess = { myFavoriteAddr ->
                getFavorListV9View()?.initFavorListRecyclerView(prepareMyFavoriteAddressList(myFavoriteAddr))
                getFavorListV9View()?.cancelLoadingDialog()
            },
            onError = { errorMsg ->
                getFavorListV9View()?.cancelLoadingDialog()
                launchApiErrorMsgPopUp(errorMsg)
            },
        )
    }

    override fun goToFavorDetailView(it: MyFavoriteAddressObj) {
        routerList.goToFavorDetailView(it)
    }


    override fun fromFragmentResultFavorAddObj(myFavoriteAddressList: List<MyFavoriteAddressObj>?) {
        getFavorListV9View()?.initFavorListRecyclerView(prepareMyFavoriteAddressList(myFavoriteAddressList))
        getFavorListV9View()?.cancelLoadingDialog()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        interactorList.disposable()
        routerList.unregister()
    }

    private fun launchApiErrorMsgPopUp(errorMsg: String) {
        routerList.launchApiErrorMsgPopUp(errorMsg)
    }

    /**
     * Builds rows in a fixed order: common header, home, divider, company, favorite header, other
     * favorites separated by dividers, the add-location row and a closing line.
     */
    private fun prepareMyFavoriteAddressList(data: List<MyFavoriteAddressObj>?): ArrayList<FavorListUiModel> {
        val models = ArrayList<FavorListUiModel>()

        // `getString` is called on a `Fragment`, so the attached view must be one or this cast
        // throws.
        val context = getView() as Fragment

        // Each type string goes through `valueOf`, which throws for a string that is not a
        // `FavoriteType` constant name. Home and company take the first match only.
        var home = data?.find { it.type?.let { FavoriteType.valueOf(it) } == FavoriteType.HOME }?.copy()
        var company = data?.find { it.type?.let { FavoriteType.valueOf(it) } == FavoriteType.COMPANY }?.copy()
        val others = data?.filter { it.type?.let { FavoriteType.valueOf(it) } == FavoriteType.OTHER }?.toMutableList()

        models.add(FavorListUiModel.TitleItem(FavorListTitleItemUiModel(context.getString(R.string.favorite_table_view_header_common))))

        if (home == null) {
            // Without a saved home, a placeholder with id 0 is shown. The router opens the map for
            // it rather than the edit screen, since only ids above 0 are edited.
            home = MyFavoriteAddressObj()
            home.type = FavoriteType.HOME.value
            home.id = 0
        }
        home.name = context.getString(R.string.favorite_pin_title_home)
        // A row with no geocoded address uses `KEEP`, and one with an address uses `STRETCH_UP`.
        models.add(FavorListUiModel.FavorListItem(FavorListItemUiModel(title = context.getString(R.string.favorite_pin_title_home),
            type = if ((home.gisGeocodeObj?.address == null)) FavoriteListLayoutSetType.KEEP else FavoriteListLayoutSetType.STRETCH_UP,
            myFavoriteAddressObj = home)))


        models.add(FavorListUiModel.FavorListLine)

        if (company == null) {
            company = MyFavoriteAddressObj()
            company.type = FavoriteType.COMPANY.value
            company.id = 0
        }
        company.name = context.getString(R.string.favorite_pin_title_compony)
        models.add(FavorListUiModel.FavorListItem(FavorListItemUiModel(title = context.getString(R.string.favorite_pin_title_compony),
            type = if (company.gisGeocodeObj?.address == null) FavoriteListLayoutSetType.KEEP else FavoriteListLayoutSetType.STRETCH_UP,
            myFavoriteAddressObj = company)))

        models.add(FavorListUiModel.TitleItem(FavorListTitleItemUiModel(context.getString(R.string.favorite_table_view_header_favorite))))

        others?.let { list ->
            list.forEachIndexed { index, model ->
                // Unnamed favorites fall back to the default favorite title
                val title: String? = when (model.name) {
                    null -> context.getString(R.string.common_title_favorite)
                    "" -> context.getString(R.string.common_title_favorite)
                    else -> model.name
                }

                title?.let {
                    // For three other favorites the layout types are `STRETCH_UP`, `KEEP`,
                    // `STRETCH_DOWN`. A single entry gets `STRETCH_UP` because index 0 is checked
                    // first.
                    models.add(FavorListUiModel.FavorListItem(FavorListItemUiModel(title = it,
                        type = when (index) {
                            0 -> FavoriteListLayoutSetType.STRETCH_UP
                            list.size - 1 -> FavoriteListLayoutSetType.STRETCH_DOWN
                            else -> FavoriteListLayoutSetType.KEEP
                        },
                        myFavoriteAddressObj = model)))
                }

                // With three other favorites the counter reaches 1 and 2, adding a divider each
                // time, then 3 resets it, which gives two dividers.
                lineSetCount++

                if (lineSetCount < list.size) {
                    models.add(FavorListUiModel.FavorListLine)
                } else {
                    lineSetCount = 0
                }
            }
        }

        // The add-location row carries a new `OTHER` object with id 0, which the router sends to
        // the map screen.
        val other = MyFavoriteAddressObj()
        other.also {
            it.id = 0
            it.type = FavoriteType.OTHER.value
        }

        models.add(FavorListUiModel.FavorAddLocation(FavorAddLocationItemUiModel(favorAddTitle = context.getString(R.string.favorite_button_title_add_favorite),
            isAddLocationData = if (others.isNullOrEmpty()) false else true,
            favorAddLocationObj = other)))

        models.add(FavorListUiModel.FavorListAddLocLine)

        return models
    }
}
