/*
 * Runs the settings screen for one point account. The static lunch stores a settings object and an
 * account object, then starts the activity. onCreate builds and injects the component, hands the
 * views and both objects to the presenter, wires the toolbar and buttons, and then calls
 * onViewCreated. Clicks go to the presenter, which answers through the PointDetailContract.View
 * methods here to fill views, show toasts and toggle a progress dialog. The companion fields are
 * shared by every instance, so each click reads whatever lunch last stored.
 */
package dbx.weltavan.ui.point.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.Result
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.ui.point.detail.di.DaggerPointDetailComponent
import dbx.weltavan.ui.point.detail.di.PointDetailComponent
import dbx.weltavan.ui.point.detail.di.PointDetailModule
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType

import javax.inject.Inject

class PointDetailActivity : AppCompatActivity(), PointDetailContract.View {


    @Inject
    lateinit var presenter: PointDetailPresenter

    /**
     * Built lazily on first access, which is the inject call in onCreate. It joins the app-wide
     * component, this activity and a new PointDetailModule.
     */
    val component: PointDetailComponent by lazy {
        val builder = DaggerPointDetailComponent.builder()
        // The application object must be WeltaVan, or this cast throws ClassCastException.
        val appComponent = (application as WeltaVan).appComponent
        return@lazy builder.appComponent(appComponent)
                .activity(this)
                .plus(PointDetailModule())
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bails out before setContentView and injection, so presenter stays uninitialized for this
        // instance.
        if (!isReady()) {
            finish()
            return
        }
        setContentView(R.layout.activity_point_detail)
        // Must precede bindView, because presenter is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        val reward = findViewById<CheckBox>(R.id.reward)
        val discount = findViewById<CheckBox>(R.id.discount)
        val discountOptions = findViewById<RadioGroup>(R.id.discountOptions)
        // The presenter receives the two checkboxes and the radio group themselves rather than
        // their states.
        presenter.bindView(this, settingObj, pointObj, reward, discount, discountOptions)
        // Listeners are attached only after bindView, so every click finds a bound presenter;
        // onViewCreated comes last, with views and listeners in place.
        initView()
        presenter.onViewCreated()
    }

    private fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.point_management)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.grayscale))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onBackClicked()
            }
        })

        findViewById<TextView>(R.id.save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // settingObj and pointObj are read from the companion at click time, so a later
                // lunch call changes what this screen saves.
                presenter.onSaveClicked(settingObj, pointObj)
            }
        })

        findViewById<Button>(R.id.explainLinkButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The string templates convert both values with toString, so the presenter always
                // gets non-null Strings.
                presenter.onExplainClicked("${settingObj.detexplainlink}", "${settingObj.detexplaintext}")
            }
        })

        findViewById<Button>(R.id.unbindButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When fromInt yields null for settingObj.type, the elvis throws
                // NullPointerException instead of calling the presenter.
                presenter.onUnbindClicker(PointType.fromInt(settingObj.type) ?: throw NullPointerException())
            }
        })
    }

    override fun populateView() {
        val pointAccount = findViewById<TextView>(R.id.pointAccount)
        pointAccount.text = settingObj.detTitle
        // Only these four classes change the labels; any other pointObj keeps the layout's default
        // reward, discount and explain button texts and visibility.
        when (pointObj) {
            is HappyGoInfoObj -> {
                val reward = findViewById<CheckBox>(R.id.reward)
                reward.text = getString(R.string.point_reward_wording_happy_go)
                val discount = findViewById<CheckBox>(R.id.discount)
                discount.text = getString(R.string.point_discount_wording_happy_go)
                val explainLinkButton = findViewById<Button>(R.id.explainLinkButton)
                explainLinkButton.text = getString(R.string.point_rules_happy_go_link_text)
                explainLinkButton.visibility = View.VISIBLE
            }
            is AsiaMilesCardInfoObj -> {
                val reward = findViewById<CheckBox>(R.id.reward)
                reward.text = getString(R.string.point_reward_wording_asis_miles)
                val explainLinkButton = findViewById<Button>(R.id.explainLinkButton)
                explainLinkButton.text = getString(R.string.point_rules_asia_miles_link_text)
                explainLinkButton.visibility = View.VISIBLE
                val asiaMilesRewardIcon = findViewById<ImageView>(R.id.asiaMilesRewardIcon)
                asiaMilesRewardIcon.visibility = View.VISIBLE
                val asiaMilesRewardText = findViewById<TextView>(R.id.asiaMilesRewardText)
                asiaMilesRewardText.visibility = View.VISIBLE
            }
            is UUPONInfoObj -> {
                val discount = findViewById<CheckBox>(R.id.discount)
                discount.text = getString(R.string.point_discount_wording_happy_go)
                val explainLinkButton = findViewById<Button>(R.id.explainLinkButton)
                // Hidden for this type, so the explain click listener cannot fire on this screen.
                explainLinkButton.visibility = View.GONE
            }
            is CtbcBankInfoObj -> {
                val discount = findViewById<CheckBox>(R.id.discount)
                discount.text = getString(R.string.point_discount_wording_happy_go)
                val explainLinkButton = findViewById<Button>(R.id.explainLinkButton)
                explainLinkButton.text = getString(R.string.point_rules_ctbc_bp_link_text)
                explainLinkButton.visibility = View.VISIBLE
            }
        }
        // With DiskCacheStrategy.NONE Glide keeps no disk copy, so the icon is downloaded again
        // whenever it is not held in memory.
        Glide.with(this).load(settingObj.deticonlink)
                .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(findViewById<ImageView>(R.id.pointImage))
        findViewById<TextView>(R.id.pointName).text = settingObj.name
        // A null isreward leaves the checkbox as it is rather than unchecking it; the same holds
        // for isDiscount below.
        settingObj.isreward?.let {
            findViewById<CheckBox>(R.id.reward).isChecked = it
        }
        settingObj.isDiscount?.let {
            findViewById<CheckBox>(R.id.discount).isChecked = it
        }
    }


    override fun showErrorResultMessage(result: Result) {
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showSaveSuccessMessage() {
        showMessage(getString(R.string.signing_detail_remark_success))
    }

    override fun showUnbindingFail(result: Result) {
        // Shows result.msg through the same short toast used for other errors.
        showErrorResultMessage(result)
    }

    override fun setLoadingView(isLoading: Boolean) {
        if (isLoading) ShowDialogManager.showProgressDialog(this) else ShowDialogManager.hideProgressDialog()
    }

    companion object {

        // Handed over from lunch() instead of through the intent extras; when lunch() has not run
        // in this process (the process was recreated), onCreate finishes.
        private lateinit var settingObj: PointSettingObj
        private lateinit var pointObj: Any

        /**
         * The property-reference isInitialized check reads lateinit state without throwing. Both
         * fields are required.
         */
        private fun isReady(): Boolean =
            this::settingObj.isInitialized && this::pointObj.isInitialized

        /**
         * Assigns the fields before startActivity, so they are set when the new activity's
         * onCreate runs. A second call replaces them for any instance already open.
         */
        fun lunch(context: Context, settingObj: PointSettingObj, pointObj: Any) {
            val intent = Intent(context, PointDetailActivity::class.java)
            this.settingObj = settingObj
            this.pointObj = pointObj
            context.startActivity(intent)
        }
    }
}
