/*
 * Loads the special requirement options and marks the ones already selected before handing them to
 * the bound view. The fragment binds itself after injection and calls onViewCreated once the sheet
 * expands. Service type and prior selection come from the fragment's arguments; the options come
 * from the interactor. Close requests are forwarded to the router.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.os.Build
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

class SpecialRequirementPresenter constructor(
    private val router: SpecialRequirementContract.Router,
    private val interactor: SpecialRequirementContract.Interactor
) : SpecialRequirementContract.Presenter {

    /**
     * This is null before bindView and after unbindView, and publishing is then skipped.
     */
    private var view: SpecialRequirementContract.View? = null
    private var optionList: List<SpecOrderOptObj>? = null
    private var selectList: java.util.ArrayList<SpecOrderOptObj>? = null
    private var serviceType: Int? = null

    override fun bindView(view: SpecialRequirementContract.View) {
        this.view = view
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated(arguments: Bundle?) {
        arguments?.let {
            serviceType = it.getInt(SpecialRequirementFragment.EXTRA_KEY_CALL_CAR_MODE)
            optionList = interactor.getSpecialRequirementList(getServiceType())
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments.getSerializable(
                    SpecialRequirementFragment.EXTRA_KEY_SELECT_OPTION,
                    ArrayList::class.java
                )
            else
                @Suppress("DEPRECATION")
                (arguments.getSerializable(SpecialRequirementFragment.EXTRA_KEY_SELECT_OPTION))
            // Anything that is not an ArrayList becomes null, and elements that are not
            // SpecOrderOptObj are dropped, so a stored list of [a, 5, b] yields [a, b].
            selectList = (serializable as? java.util.ArrayList<*>)?.filterIsInstance(SpecOrderOptObj::class.java)?.let { java.util.ArrayList(it) }
            initSpecialRequirementList()
            view?.publishData(optionList)
        }
    }

    override fun onCloseClicked() {
        router.dismiss()
    }

    /**
     * All flags are cleared first so checks from an earlier load do not survive. Then every option
     * sharing an identity with some selected item is checked. The labeled return only ends the
     * lambda for the current option, so scanning continues and several matching options can all be
     * checked.
     */
    private fun initSpecialRequirementList() {
        optionList?.let {
            for(spcOrderOpt in it) {
                spcOrderOpt.isChecked = false
            }
        }

        selectList?.let {
            for(selectedOptItem in it) {
                optionList?.forEach optionList@ {
                    if(it.hasSameIdentity(selectedOptItem)) {
                        it.isChecked = true
                        return@optionList
                    }
                }
            }
        }
    }

    private fun getServiceType(): OrderInfoSvcType {
        // Taxi applies only while serviceType is null. onViewCreated always sets serviceType
        // first, so a missing extra reaches valueOf as 0.
        return serviceType?.let {
            OrderInfoSvcType.valueOf(it)
        } ?: OrderInfoSvcType.Taxi
    }
}
