/*
 * Keeps the discount page's working state: a list of point settings and a list of car tickets that
 * the presenter fills and the UI's check marks change, plus a flag for a trip to the credit card
 * setting page. Loading goes through the share model, and lists handed to the UI are built from
 * copy() of its items. On confirm, prepareDiscountCheckedItems writes each point's checked state
 * back into the share model before asking it for point objects, and updateTicketObjToShareModel
 * saves the ticket list there. dispose releases the API helper and empties both lists.
 */
package dbx.weltavan.v9.payment.discount

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.payment.base.BaseInteractor
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.PointSettingUIInfo

import java.util.ArrayList

class AvailableDiscountInteractor(
    val commonBean: CommonBean,
    val inquireCreditCardApiHelper: InquireCreditCardApiContract,
    val shareModel: AvailableDiscountShareModel
) : BaseInteractor(), AvailableDiscountContract.Interactor {

    override fun updateTicketObjToShareModel(){
        // Saves the list that getCarTicketsFromUI filled, including any check marks changed on its
        // entries since then.
        shareModel.saveCarTicketUIModelList(mCarTicketUIModelList)
    }

    private var mPointDiscountUIModelList = arrayListOf<PointSettingUIInfo>()
    private var mCarTicketUIModelList = arrayListOf<CarTicketUIModel>()
    /**
     * Set by saveIsGoToCreditCardSettingPage and never reset in this class, so once true it stays
     * true for the life of the interactor.
     */
    private var mIsGoToCreditCardSettingPage = false

    override fun getCheckedTikObjs(): ArrayList<TikUseInfoObj> {
        // If several tickets are checked, the last one in list order wins, so the result holds at
        // most one TikUseInfoObj; e.g. checks on entries 0 and 2 give only entry 2's aid and tid,
        // and no check gives an empty list.
        var ticketObj: TicketObj? = null
        mCarTicketUIModelList.forEach {
            if(it.isChecked){
                ticketObj = it.ticketObj
            }
        }

        return ArrayList<TikUseInfoObj>().apply {
            ticketObj?.run {
                add(TikUseInfoObj(aid,tid))
            }
        }
    }


    override fun getCommonBeanCustomerInfo() = commonBean.getCustomerInfo()

    override fun postNCPMRelateInfo(result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>) {
        inquireCreditCardApiHelper.postNCPMRelateInfo(result)
    }

    override fun getPointSetting(
        useCache: Boolean,
        onSuccess: (PointGetSettingsResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        shareModel.loadPointGetSettings(
            useCache,
            commonBean.getCustomerInfo(),
            onSuccess,
            onError
        )
    }

    override fun getCarTickets(
        useCache: Boolean,
        onSuccess: (ArrayList<CarTicketUIModel>?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        shareModel.loadCarTickets(
            useCache,
            onSuccess,
            onError
        )
    }

    override fun getCarTicketsFromUI(carTicketsFromApi: java.util.ArrayList<CarTicketUIModel>): ArrayList<CarTicketUIModel> {
        // Replaces rather than appends, so a second call leaves one set of tickets. The returned
        // list is the interactor's own, so check marks set on its entries are what
        // getCheckedTikObjs later reads.
        clearCarTicketUIModelListList()
        mCarTicketUIModelList.addAll(copyCarTikList(carTicketsFromApi))
        return mCarTicketUIModelList
    }

    private fun copyCarTikList(carTickets : ArrayList<CarTicketUIModel>):ArrayList<CarTicketUIModel>{
        val newList = ArrayList<CarTicketUIModel>()
        carTickets.forEach {
            // Each entry is stored as its copy(), so the list kept here does not hold the objects
            // passed in.
            newList.add(it.copy())
        }

        return newList
    }

    override fun getShowingUIPointSettings(): ArrayList<PointSettingUIInfo> {
        val dataList = ArrayList<PointSettingUIInfo>()

        // Null settings in the share model give an empty list. Each item is a copy, which the
        // presenter both shows and stores through setPointDiscountUIModelList.
        shareModel.showingUIPointSettings?.forEach {
            dataList.add(it.copy())
        }
        return dataList
    }

    override fun isShowTikInUI(): Boolean = shareModel.isShowTikInUI()

    override fun prepareDiscountCheckedItems() : ArrayList<Any> =
        prepareDiscountCheckedItems(mPointDiscountUIModelList)

    override fun dispose() {
        inquireCreditCardApiHelper.dispose()

        clearPointDiscountUIModelList()
        clearCarTicketUIModelListList()
    }

    override fun clearPointDiscountUIModelList() {
        if(mPointDiscountUIModelList.isNotEmpty()){
            mPointDiscountUIModelList.clear()
        }
    }

    override fun setPointDiscountUIModelList(list: List<PointSettingUIInfo>) {
        // Appends without clearing; the presenter calls clearPointDiscountUIModelList just before
        // this, otherwise entries would repeat.
        mPointDiscountUIModelList.addAll(list)
    }

    override fun mapTypeToGetPointDiscountUIListPosition(type: Int): Int {
        // Returns the index of the first entry with this type, or -1 if none matches; e.g. types
        // [2, 5, 7] with type 5 give 1.
        var position = 0

        mPointDiscountUIModelList.forEach {
            if(it.pointSettingObj.type == type){
                return position
            }

            position ++
        }

        return -1
    }

    override fun saveIsGoToCreditCardSettingPage() {
        mIsGoToCreditCardSettingPage = true
    }

    override fun isGoToCreditCardSettingPage(): Boolean = mIsGoToCreditCardSettingPage

    private fun clearCarTicketUIModelListList(){
        if(mCarTicketUIModelList.isNotEmpty()){
            mCarTicketUIModelList.clear()
        }
    }

    private fun updatePointItemCheckedStatus(type : Int, isChecked: Boolean){
        shareModel.updatePointItemCheckedStatusToCacheData(type, isChecked)
    }

    private fun prepareDiscountCheckedItems(pointDiscountUIModelList: ArrayList<PointSettingUIInfo>) : ArrayList<Any>{

        pointDiscountUIModelList.forEach {
            // A setting with a null type is passed as -1. All checked states are written to the
            // share model before preparePointObjs is called on it.
            updatePointItemCheckedStatus(it.pointSettingObj.type ?: -1, it.isChecked)
        }
        
        return shareModel.preparePointObjs()
    }
}
