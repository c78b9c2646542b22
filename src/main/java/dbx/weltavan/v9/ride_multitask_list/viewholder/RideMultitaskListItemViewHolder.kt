/*
 * Binds one ride task row in a multi-task list, drawing vehicle and driver info, the action bar,
 * click handlers, a waiting countdown, the insurance icon, certifications and a divider into the
 * viewDriverAction widget and divider view of the inflated binding. bind runs the setters in a
 * fixed order and then flushes the binding. Both the action bar and the click handlers branch on
 * the vehicle's traState: the waiting-car state gets two actions (chat, call) and the in-progress
 * state gets three (pay, share, feedback). isScanPayEnable feeds both, so the pay button's look
 * and its click behaviour follow one rule. The click listener is stored separately and read only
 * when a click happens.
 */
package dbx.weltavan.v9.ride_multitask_list.viewholder

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemTaskListSettingBinding
import dbx.weltavan.v9.analytics.mixpanel.checkSendMixpanelEventForFirstETAGot
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.widget.countDownTimer.finishCountDownTimer
import dbx.weltavan.v9.base.widget.countDownTimer.startCountDownTimer
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionText
import dbx.weltavan.v9.homeservice.model.TaskListItemUiModel
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListActionClickListener

class RideMultitaskListItemViewHolder(
	private val binding: ItemTaskListSettingBinding,
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Every click lambda reads this field when it fires, so it can be set before or after bind.
	 * While it is null, clicks do nothing.
	 */
	private var taskListActionListener: TaskListActionClickListener? = null

	/**
	 * enableChatRoom gates the chat action in the waiting state. countDownTimerMap is owned by the
	 * caller and passed straight to the countdown helpers, so it outlives this holder.
	 */
	fun bind(
		model: TaskListItemUiModel,
		enableChatRoom: Boolean,
		hasUnChatReadMessage: Boolean,
		certifications: ArrayList<DriverInfoCertificationObj>?,
		commonBean: CommonBean,
		countDownTimerMap: MutableMap<String, CountDownTimer>,
	) {
		setDriverInfo(model.vehicle)
		setActionBar(model.vehicle, enableChatRoom, hasUnChatReadMessage)
		//set TaskListActionListener
		setTaskListActionListener(model.vehicle, enableChatRoom)
		//set 綁定倒數計時
		setTaskListCountDownTimer(commonBean, model.vehicle, countDownTimerMap)
		//set 是否有旅平險
		setIsInsuranceActivated(model.vehicle)
		//set 司機認證
		setCertifications(certifications)
		//set ItemDivideLine
		setDividerVisibility(model.divideLineFlag)
		//Mixpanel 埋點
		checkSendMixpanelEventForFirstETAGot(model.vehicle)
		// Runs pending data-binding work now rather than on the next frame, so the row holds its
		// final content before RecyclerView measures it.
		binding.executePendingBindings()
	}

	/** set 資訊 */
	private fun setDriverInfo(vehicleObj: VehicleObj) {
		binding.viewDriverAction.resetDriverInfo(vehicleObj)
	}

	private fun setCertifications(
		certifications: List<DriverInfoCertificationObj>?,
	) {
		binding.viewDriverAction.setDriverCertifiedInfo(certifications)
	}

	private fun setIsInsuranceActivated(vehicleObj: VehicleObj) {
		// insuranceEnabled is nullable, and null counts as off.
		binding.viewDriverAction.setInsuranceIconVisibility(vehicleObj.insuranceEnabled == true)
	}

	/** set 功能列 */
	private fun setActionBar(
		vehicleObj: VehicleObj,
		enableChatRoom: Boolean,
		hasUnChatReadMessage: Boolean,
	) {
		val context = itemView.context

		//set 未讀訊息圖示
		binding.viewDriverAction.setChatRoomReadBadgeVisible(hasUnChatReadMessage)

		val actionText: RideCarActionText
		val actionIcon: RideCarActionIcon

		// traState is matched against each enum's value field. Any state other than waiting-car or
		// in-progress returns early, so setActionText and setActionIcon are not called.
		when (vehicleObj.traState) {
			TraStateType.WAITING_CAR.value -> {
				actionText = RideCarActionText(
					context.getString(R.string.common_title_chat),
					context.getString(R.string.common_title_make_phone_call),
					actionOneIsEnable = enableChatRoom
				)
				// The chat icon switches to its disabled drawable when the chat room is off,
				// matching actionOneIsEnable above and the guarded chat click.
				actionIcon = RideCarActionIcon(
					if (enableChatRoom) R.drawable.ic_super_app_ride_car_chat_on else R.drawable.ic_super_app_ride_car_chat_disable,
					R.drawable.ic_super_app_ride_car_phone
				)

			}
			TraStateType.TASK_IN_PROGRESS.value -> {
				val isScanPayEnable = isScanPayEnable(vehicleObj)
				// There are three labels here, so actionTextAmount is 3. The first action (pay
				// now) is enabled only when isScanPayEnable allows it.
				actionText = RideCarActionText(
					context.getString(R.string.common_title_pay_now),
					context.getString(R.string.common_title_share_trip),
					context.getString(R.string.common_title_feedback_problem),
					actionOneIsEnable = isScanPayEnable,
					actionTextAmount = 3
				)
				actionIcon = RideCarActionIcon(
					if (isScanPayEnable) R.drawable.ic_super_app_ride_car_scan_pay else R.drawable.ic_super_app_ride_car_scan_pay_disable,
					R.drawable.ic_super_app_ride_car_share,
					R.drawable.ic_super_app_ride_car_report
				)
			}
			else -> return
		}
		//Set ActionText
		binding.viewDriverAction.setActionText(actionText)
		//Set ActionIcon
		binding.viewDriverAction.setActionIcon(actionIcon)
	}

	/**
	 * Pay-now is off when preQuotaJob is set or when srvType equals the designated-driver-for-hour
	 * value. For example, a null preQuotaJob with any other srvType gives true.
	 */
	private fun isScanPayEnable(vehicleObj: VehicleObj): Boolean {
		var isScanPayEnable = true
		if (vehicleObj.preQuotaJob != null) {
			isScanPayEnable = false
		} else if (vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value) {
			isScanPayEnable = false
		}
		return isScanPayEnable
	}

	private fun setTaskListActionListener(vehicleObj: VehicleObj, enableChatRoom: Boolean) {

		val isScanPayEnable = isScanPayEnable(vehicleObj)

		// This uses the same branching as setActionBar. For any other traState, no action handlers
		// are set here.
		when (vehicleObj.traState) {
			TraStateType.WAITING_CAR.value -> {
				binding.viewDriverAction.setWaitCarAction(
					onActionOneClick = {
						if (enableChatRoom) {
							// enableChatRoom is captured at bind time, so the chat click only
							// fires if the chat room was enabled when the row was bound.
							taskListActionListener?.onChatRoomClick(vehicleObj)
						}
					},
					onActionTwoClick = {
						taskListActionListener?.onCallToDriverClick(vehicleObj)
					}
				)
			}
			TraStateType.TASK_IN_PROGRESS.value -> {
				binding.viewDriverAction.setOnCarAction(
					onActionOneClick = {
						if (isScanPayEnable) {
							// This fires only when isScanPayEnable was true at bind time, which is
							// when the enabled pay icon is shown.
							taskListActionListener?.onImmediatePaymentClick(vehicleObj)
						}
					},
					onActionTwoClick = {
						taskListActionListener?.onShareRideClick(vehicleObj)
					},
					onActionThreeClick = {
						taskListActionListener?.onReportClick(vehicleObj)
					}
				)
			}
		}
		//set driverInfo Click Action
		binding.viewDriverAction.setDriverInfoOnClickListener {
			taskListActionListener?.onVehicleInfoClick(vehicleObj)
		}
		//司機認證
		binding.viewDriverAction.setDriverCertifiedOnClickListener {
			// The certification click passes only the job id and is dropped when jobId is null.
			vehicleObj.jobId?.let { taskListActionListener?.onCertificationClick(it) }
		}

	}

	/**
	 * There are three outcomes. A wait limit plus the driver-arrived status during the waiting-car
	 * state shows and starts the countdown. A state at or past task-in-progress hides the views
	 * and finishes the timer. Anything else only hides the views.
	 */
	private fun setTaskListCountDownTimer(
		commonBean: CommonBean,
		vehicleObj: VehicleObj,
		countDownTimerMap: MutableMap<String, CountDownTimer>,
	) {
		vehicleObj.driverWaitLimitedTime?.let { driverWaitLimitedTime ->
			if (vehicleObj.traState == TraStateType.WAITING_CAR.value &&
				vehicleObj.currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value
			) {
				//顯示倒數計時
				setCountDownTimerVisibility(true)
				//開始倒數
				startCountDownTimer(
					countDownTimerView = binding.viewDriverAction.getTvCountDownTimer(),
					driverWaitLimitedTime = driverWaitLimitedTime,
					countDownTimerList = commonBean.countDownTimerObjectList,
					jobId = vehicleObj.jobId,
					countDownTimerMap = countDownTimerMap
				)

				// This return keeps the hide branches below from undoing the visible countdown.
				return
			}
		}

		// A null traState is treated as 0 for this numeric comparison.
		if ((vehicleObj.traState ?: 0) >= TraStateType.TASK_IN_PROGRESS.value) {
			setCountDownTimerVisibility(false)
			// Hands the common timer list, the job id, the flag true and the shared map to
			// finishCountDownTimer. States below task-in-progress skip this call and only hide the
			// views.
			finishCountDownTimer(
				commonBean.countDownTimerObjectList,
				vehicleObj.jobId,
				true,
				countDownTimerMap
			)
			return
		}

		setCountDownTimerVisibility(false)
	}

	fun setTaskListActionClickListener(onClickListener: TaskListActionClickListener) {
		// Replacing the listener also changes what handlers bound earlier call, since they read
		// this field when clicked.
		this.taskListActionListener = onClickListener
	}

	private fun setDividerVisibility(isShow: Boolean) {
		// GONE is used rather than INVISIBLE, so a hidden divider takes no space.
		binding.viewDivideLine.visibility = if (isShow) View.VISIBLE else View.GONE
	}

	/**
	 * The remaining-waiting label and the countdown text always toggle together.
	 */
	private fun setCountDownTimerVisibility(isShow: Boolean) {
		binding.apply {
			if (isShow) {
				viewDriverAction.getTvRemainingWaiting().visibility = View.VISIBLE
				viewDriverAction.getTvCountDownTimer().visibility = View.VISIBLE
			} else {
				viewDriverAction.getTvRemainingWaiting().visibility = View.GONE
				viewDriverAction.getTvCountDownTimer().visibility = View.GONE
			}
		}
	}

	companion object {
		fun create(parent: ViewGroup): RideMultitaskListItemViewHolder {
			// Inflates with attachToRoot false because RecyclerView attaches item views itself.
			// The parent is still passed so its layout params apply.
			val binding = ItemTaskListSettingBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
			return RideMultitaskListItemViewHolder(binding)
		}
	}
}
