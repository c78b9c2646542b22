/*
 * A bottom-sheet dialog where the user rates a driver with stars, picks reasons, adds a remark and
 * can mark the driver as a favorite or as refused. It is the view side of a presenter contract. In
 * onViewCreated the presenter gets the bundle from newInstance and calls back into initView,
 * setEvaluateDefaultView and setRatingOptionsView to fill the screen. Send passes the star count,
 * checked reason ids and remark to the presenter. After a successful rating, setViewAfterRating
 * schedules a runnable that pops back, stores a ReviewTaskModel and tells the RatingListener
 * resolved in onAttach that the dialog closed.
 */
package dbx.weltavan.v9.rating

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRatingDialogBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.rating.di.DaggerRatingDialogComponent
import dbx.weltavan.v9.rating.di.RatingDialogComponent
import javax.inject.Inject

class RatingDialogFragment : WeltaVanV9BottomSheetDialog(),RatingDialogContract.View{
    private lateinit var binding:FragmentRatingDialogBinding
    /**
     * Injected by component.inject in onViewCreated, so it must not be touched before the view
     * exists.
     */
    @Inject lateinit var presenter: RatingDialogPresenter
    @Inject lateinit var alertDialogBuilder: AlertDialogBuilder
    private var mRatingListener: RatingListener?=null
    private var mHandler:Handler?=null
    private var mRunnable:Runnable?=null
    /**
     * Decides whether the back handler reports the bar's current rating or 0.
     */
    private var pressSend = false //是否有做出按下「送出」的動作
    /**
     * Reason ids restored from a stored ReviewTaskModel so they show as checked again; they are
     * cleared on the next valid star change.
     */
    private var checkedIdList: MutableList<Int>?=null //保存用
    /**
     * Set in onAttach and used for the progress and error dialogs; it is never reset to null.
     */
    private var mContext: Context? = null

    /**
     * Built lazily on first access in onViewCreated, when requireActivity already has an activity.
     */
    val component: RatingDialogComponent by lazy {
        DaggerRatingDialogComponent
            .builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRatingDialogBinding.inflate(inflater)
       return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.bindView(this)
        // The presenter reads the bundle and starts the view only when arguments exist, which
        // newInstance always provides.
        arguments?.let {
            presenter.getBundleData(it)
            presenter.initView()
        }
        binding.viewPopupTitle.tvTitle.text = getString(R.string.rating_dialog_title)
        binding.viewPopupTitle.ivClose.setOnClickListener {
            // -1f lets the listener tell the close button apart from back (0f or the rating) and
            // from the auto-close (0f).
            closeRating(-1f)
            dismiss()
        }
        // Ratings below one star are pushed back up to 1, so once touched the bar never rests on
        // zero.
        binding.rbRatingDriver.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if(rating < 1f){
                ratingBar.rating = 1f
            }else {
                // Drops restored reasons so a new star level does not pre-check ids chosen for
                // another level.
                checkedIdList?.let {
                    if(it.isNotEmpty()){
                        it.clear()
                    }
                }
                setRatingOptionsTitle()
                presenter.toSetRatingOptionsView()
            }
        }



        binding.viewPopupButton.btnCta.setOnClickListener {
            // toInt truncates, so a bar at 3.5 sends 3.
            val ratingStar = binding.rbRatingDriver.rating.toInt()

            val reasonList = getReasonList()
            presenter.sendRatingBtnClick(ratingStar,reasonList,binding.etRatingRemark.text.toString())
            pressSend = true
            // The checkboxes count only when visible; setRatingOptionsView shows refuse only for 1
            // to under 4 stars and favorite only from 4.
            if(binding.cbFavDriverSetting.isVisible){
                if(binding.cbFavDriverSetting.isChecked)
                    presenter.toSetFavDriver()
            }
            if(binding.cbRefuseDriverSetting.isVisible){
                if(binding.cbRefuseDriverSetting.isChecked)
                    presenter.toSetRefuseDriver()
            }
        }
        // If send was pressed, the listener gets the bar's rating; otherwise it gets 0.
        handleBackPressed {
            if(pressSend)
                closeRating(binding.rbRatingDriver.rating)
            else
                closeRating(0f)
            dismiss()
        }
    }

    companion object {
        const val ARG_RATING: String = "ARG_RATING"
        const val ARG_DRIVER_NO: String = "ARG_DRIVER_NO"
        const val ARG_JOB_ID: String = "ARG_JOB_ID"
        const val ARG_IS_BUSINESS_SIGNING_PAYMENT: String = "ARG_IS_BUSINESS_SIGNING_PAYMENT"
        const val ARG_IS_FROM_HISTORY: String = "ARG_IS_FROM_HISTORY"
        const val ARG_IS_REFUSED: String = "ARG_IS_REFUSED"
        const val ARG_IS_FAVORITE: String = "ARG_IS_FAVORITE"
        /**
         * Packs every value into the arguments bundle, which the presenter reads back, and makes
         * the dialog non-cancelable.
         */
        fun newInstance(rating: Float, driverNo: String, jobId: String? ,isBusinessSigningPayment: Boolean = false, isFromHistory: Boolean = false,isRefused:Boolean = false, isFavorite:Boolean = false): RatingDialogFragment {
            return RatingDialogFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_RATING, rating)
                    putString(ARG_DRIVER_NO, driverNo)
                    putString(ARG_JOB_ID, jobId)
                    putBoolean(ARG_IS_BUSINESS_SIGNING_PAYMENT, isBusinessSigningPayment)
                    putBoolean(ARG_IS_FROM_HISTORY, isFromHistory)
                    putBoolean(ARG_IS_REFUSED,isRefused)
                    putBoolean(ARG_IS_FAVORITE,isFavorite)
                }
                isCancelable = false
            }
        }
    }

    override fun initView(rating: Float) {
        // Zero or negative input shows an empty bar.
        if(rating > 0){
            binding.rbRatingDriver.rating = rating
        }else
            binding.rbRatingDriver.rating = 0f
        setRatingOptionsTitle()
        binding.viewPopupButton.btnCta.setText(R.string.rating_dialog_send)
    }

    override fun setEvaluateDefaultView(jobId: String?, reviewTaskModelList: ArrayList<ReviewTaskModel>) {
        if (activity != null && jobId != null) {
            for (modelItem in reviewTaskModelList) {
                if (jobId == modelItem.jobID) {
                    binding.etRatingRemark.setText(modelItem.memo)
                    checkedIdList = modelItem.reasons?.toMutableList()
                }
            }
        }
    }

    override fun setRatingOptionsView(evaluateRateObjList:List<EvaluateRateObj>?, isRefused: Boolean?, isFavorite: Boolean?) {
        if(!evaluateRateObjList.isNullOrEmpty()){
            // Passes the truncated star count with the restored ids, so the options view can build
            // the reason checkboxes for that level.
            binding.viewRatingOptions.setCheckBoxView(binding.rbRatingDriver.rating.toInt(),evaluateRateObjList,checkedIdList)
        }
        val ratingStringArray = resources.getStringArray(R.array.rating_text)
        if(binding.rbRatingDriver.rating > 0f) {
            // The array is indexed by stars minus one, so 3.0 stars reads entry 2. The array needs
            // an entry for each star level.
            binding.tvRatingDesc.text = ratingStringArray[binding.rbRatingDriver.rating.toInt() - 1]
            binding.viewPopupButton.btnCta.isEnabled = true
        }else{
            binding.viewPopupButton.btnCta.isEnabled = false
        }
        // There are three bands. Below 1 hides both checkboxes, 1 to under 4 may offer refuse, and
        // 4 and above may offer favorite. A driver already refused or favorited is offered
        // neither.
        if(binding.rbRatingDriver.rating < 1f){
            binding.cbFavDriverSetting.isVisible = false
            binding.cbRefuseDriverSetting.isVisible = false
        }else if(binding.rbRatingDriver.rating < 4f ){
            if(isRefused == true || isFavorite == true) {
                binding.cbRefuseDriverSetting.isVisible = false
            }else{
                binding.cbRefuseDriverSetting.isVisible = true
                binding.cbRefuseDriverSetting.setText(R.string.rating_dialog_refuse_setting)
            }
            binding.cbFavDriverSetting.isVisible = false
        }else{
            if(isRefused == true || isFavorite == true){
                binding.cbFavDriverSetting.isVisible = false
            }else {
                binding.cbFavDriverSetting.isVisible = true
                binding.cbFavDriverSetting.setText(R.string.rating_dialog_favorite)
            }
            binding.cbRefuseDriverSetting.isVisible = false
        }
    }

    /**
     * Uses the same bands as the checkboxes: hidden below 1, improvement text below 4, thanks text
     * otherwise.
     */
    private fun setRatingOptionsTitle(){
        if(binding.rbRatingDriver.rating < 1f){
            binding.tvRatingOptionsTitle.isVisible =false
        }else if(binding.rbRatingDriver.rating < 4f ){
            binding.tvRatingOptionsTitle.isVisible =true
            binding.tvRatingOptionsTitle.setText(R.string.rating_dialog_thank_improve)
        }else{
            binding.tvRatingOptionsTitle.isVisible =true
            binding.tvRatingOptionsTitle.setText(R.string.rating_dialog_thank)
        }
    }

    override fun closeRating(rating:Float) {
        // Does nothing when neither the parent fragment nor the host context implements
        // RatingListener.
        mRatingListener?.onCloseRating(rating)
    }

    override fun getReasonList(): List<Int> {
        return binding.viewRatingOptions.getReasonIdList()
    }

    /**
     * Has no effect while no context is attached.
     */
    override fun setProgressDialog(isShow: Boolean) {
        mContext?.let {
            if(isShow)
                ShowDialogManager.showProgressDialog(it)
            else
                ShowDialogManager.hideProgressDialog()
        }
    }

    /**
     * Hides the close and send buttons so the finished rating can't be changed or resent while the
     * status is shown.
     */
    override fun setViewAfterRating() {
            binding.viewPopupTitle.ivClose.isInvisible = true
            binding.viewPopupButton.btnCta.isInvisible= true
            binding.tvStatusOk.isVisible = true
            setProgressDialog(false)
            // A new main-thread Handler is made on each call, and mRunnable keeps the latest
            // runnable so lifecycle callbacks can cancel or repost it.
            mHandler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                presenter.popBack()
                presenter.toStoreReviewTaskModel()
                closeRating(0f)
            }
            mRunnable = runnable
            // Closes automatically after 3000 ms unless the dialog is paused or detached first.
            mHandler?.postDelayed(runnable, 3000)
    }

    override fun storeReviewTaskModel(jobId:String?,driverNo:String?) {
        // Skips storing when the fragment is no longer attached to an activity.
        val context = activity ?: return
        val reviewTaskModel = ReviewTaskModel()
        reviewTaskModel.jobID = jobId
        reviewTaskModel.carNo = driverNo
        reviewTaskModel.stars = binding.rbRatingDriver.rating
        reviewTaskModel.reasons = getReasonList()
        reviewTaskModel.memo = binding.etRatingRemark.text.toString()
        InAppReviewManager.storeReviewTaskModel(context, reviewTaskModel)
    }

    override fun showErrorMsgUI(errorMsg: String) {
      // The progress dialog is hidden even when no context is available for the error popup.
      ShowDialogManager.hideProgressDialog()
        mContext?.let {
            alertDialogBuilder.showOneButtonPopupDialog(it,parentFragmentManager,content = errorMsg,isCancelable = false)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        mContext = context
        // A parent fragment takes priority. If the parent exists but does not implement the
        // interface, the listener stays null and the context is not tried.
        mRatingListener = if (parentFragment != null) {
            parentFragment as? RatingListener
        } else {
            context as? RatingListener
        }
    }

    override fun onDetach() {
        mRatingListener = null
        if(mRunnable != null)
            mHandler?.removeCallbacks(mRunnable!!)
        super.onDetach()
    }
    override fun onPause() {
        // Removing the runnable here and reposting it with post in onResume means a pending
        // auto-close runs right away on return, not after the rest of the delay.
        if(mRunnable != null)
            mHandler?.removeCallbacks(mRunnable!!)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mRunnable != null)
            mHandler?.post(mRunnable!!)

        FirebaseAnalyticsManager.trackScreenView("screen_rank_view", javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the fragment is destroyed.
        presenter.onDestroyView()
    }
    interface RatingListener {
        /**
         * The default of 0 matches the value used for back without sending and for the automatic
         * close.
         */
        fun onCloseRating(rating: Float = 0f)
    }



}
