/*
 * Builds the reward-point models for the discount UI and decides which start checked.
 * getRewardPointsCheckedData reads the default mobile payment once and passes it, with every
 * setting, to shouldAutoCheck. It then gathers the checked models into a second list and reports
 * whether any exist. The object keeps no state, so each call builds fresh models.
 */
package dbx.weltavan.v9.payment_discount.manager

import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * 紅利金管理器
 * 專責處理紅利金相關邏輯
 * 
 * 此管理器為單例模式
 */
object PointDiscountManager {
    
    /**
     * 判斷指定的紅利金是否應該自動勾選
     * @param obj 紅利金物件
     * @param defaultMobilePayment 默認移動支付方式
     * @return true 如果應該自動勾選
     */
    private fun shouldAutoCheck(obj: PointSettingObj, defaultMobilePayment: NCPMObj?): Boolean {
        // Branches are tried in order. A setting whose isDiscount is not true stays unchecked
        // whatever its type. Only the CTBC and SinoPac types also need the default payment's bank
        // code to match.
        return when {
            obj.isDiscount != true -> false
            // If the default payment, its content or its bankCode is null, the comparison is false
            // and the box stays unchecked.
            obj.type == PointType.CTBC.value -> defaultMobilePayment?.content?.bankCode == BankCodeType.CTBC.value
            obj.type == PointType.SinoPac.value -> defaultMobilePayment?.content?.bankCode == BankCodeType.SinoPac.value
            else -> true
        }
    }

    /**
     * 創建包含選中狀態的紅利金模型資料
     * @param pointSettingList 原始紅利金設定清單
     * @return 包含選中狀態的資料三元組 (rewardPointsList, rewardPointsCheckedList, isSelectedRewardPoint)
     */
    fun getRewardPointsCheckedData(
        pointSettingList: List<PointSettingObj>?
    ): Triple<ArrayList<RewardPointsModel>, ArrayList<RewardPointsModel>, Boolean> {
        // 取得官方預設支付方式（委派給 ValidCreditCardDataSingleton）
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        
        // 依紅利金設定清單建立 rewardPointsModelsList
        val rewardPointsModelsList = ArrayList<RewardPointsModel>()
        // A null settings list yields two empty lists and false.
        pointSettingList.orEmpty().forEach { pointSettingObj ->
            rewardPointsModelsList.add(
                RewardPointsModel().apply {
                    this.pointSettingObj = pointSettingObj

                    // 設定 isChecked 狀態（預設與自動勾選邏輯收斂於 shouldAutoCheck）
                    isChecked = shouldAutoCheck(pointSettingObj, defaultMobilePayment)
                }
            )
        }
        
        // 獲取已勾選的紅利金模型
        val rewardPointsCheckedList = ArrayList<RewardPointsModel>()
        // The checked list holds the same model instances as the full list, not copies.
        rewardPointsModelsList.forEach { item ->
            if (item.isChecked) {
                rewardPointsCheckedList.add(item)
            }
        }
        
        // 檢查是否有選中的紅利金
        val isSelectedRewardPoint = rewardPointsCheckedList.isNotEmpty()
        
        return Triple(rewardPointsModelsList, rewardPointsCheckedList, isSelectedRewardPoint)
    }
    
}
