/*
 * Shows the device contacts in a searchable list and returns the one tapped to the calling
 * activity. On view creation it injects its dependencies, binds the presenter and asks for
 * READ_CONTACTS. If granted, it loads the list through the presenter and fills the RecyclerView.
 * If denied, it shows a permission dialog. Typing in the search field filters the loaded list.
 * Tapping a contact sets RESULT_OK with that contact as an extra, and the presenter then finishes
 * the page.
 */
package dbx.weltavan.v9.mine.choose_contact

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.DialogChooseContactBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.mine.choose_contact.adapter.AgentContactV9Adapter
import dbx.weltavan.v9.mine.choose_contact.di.DaggerChooseContactV9Component
import dbx.weltavan.v9.mine.choose_contact.model.ContactV9
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject
import rx.Observable

/**
 * Serves as the View of the contract and as the only holder of the contacts list that search
 * filters against.
 */
class ChooseContactV9Fragment :
    BaseV9Fragment(R.layout.dialog_choose_contact),
    ChooseContactV9Contract.View {
    companion object {
        const val EXTRA_KEY_CONTACT = "EXTRA_KEY_CONTACT"
    }

    private val binding: DialogChooseContactBinding by viewBinding(DialogChooseContactBinding::bind)
    private var adapter: AgentContactV9Adapter? = null

    @Inject
    lateinit var permissionDialog: PermissionDialog

    @Inject
    lateinit var presenter: ChooseContactV9Presenter

    /**
     * Stays empty until permission is granted, and while it is empty the search listener ignores
     * input.
     */
    private var contactList: List<ContactV9> = mutableListOf()

    /**
     * Built lazily on first use, so the fragment must be attached and its application must be a
     * WeltaVanApplication, or the cast fails.
     */
    val component by lazy {
        val appComponent = (activity?.application as WeltaVanApplication).appComponent
        DaggerChooseContactV9Component
            .builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Registered in a property initializer so the registration happens while the fragment is being
     * created, before any launch call.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                contactList = presenter.getContactList()

                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                binding.rvContactList.layoutManager = manager

                // The adapter gets the list from a second getContactList call, not from the
                // contactList field filled just above.
                adapter = AgentContactV9Adapter()
                    .agentContactV9Adapter(context, presenter.getContactList())
                binding.rvContactList.adapter = adapter
                    ?.setContactClickListener(object : AgentContactV9Adapter.OnContactClickListener {
                        override fun onContactClick(contact: ContactV9) {
                            // putExtra accepts the contact only because ContactV9 is Parcelable or
                            // Serializable. The caller reads it back under EXTRA_KEY_CONTACT.
                            val intent = Intent()
                            intent.putExtra(EXTRA_KEY_CONTACT, contact)
                            activity?.setResult(Activity.RESULT_OK, intent)
                            presenter.closePage()
                        }
                    })
            } else {
                // This runs on any denial, not just after "don't ask again".
                onNeverAskAgain()
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because the steps below and the permission callback all use
        // the injected presenter.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        initView()
    }


    private fun initView() {

        binding.back.setOnClickListener {
            presenter.closePage()
        }

        // Clearing the text fires onTextChanged with an empty string, which puts the full list
        // back.
        binding.cancel.setOnClickListener { binding.search.setText("") }

        // Back presses go through closePage, so the whole activity finishes instead of only the
        // fragment being popped.
        overideActivityOnBackPress { presenter.closePage() }

        // The permission is requested on every view creation, and a granted result reloads and
        // rebuilds the list.
        onClickRequestPermission()

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke filters the full contactList from scratch, so deleting characters
                // widens the results again.
                if (contactList.isNotEmpty()) {
                    if (s.isEmpty()) adapter?.setContactList(contactList)?.notifyDataSetChanged()
                    else {
                        // The match is a case-sensitive substring test on the display name, and
                        // contacts with a null name never match. toBlocking collects the result
                        // synchronously on the UI thread.
                        val list = Observable
                            .from(contactList)
                            .filter { contactV9 ->
                                contactV9.getDisplayName()?.contains(s.toString()) == true
                            }
                            .toList()
                            .toBlocking()
                            .single()

                        adapter?.setContactList(list)?.notifyDataSetChanged()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers a view destroyed before component.inject ran, when reading the lateinit
        // presenter would throw.
        if (::presenter.isInitialized)
            presenter.onDestroyView()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showV9Toast(errorMsg)
    }

    private fun onClickRequestPermission() {
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun onNeverAskAgain() {
        // Does nothing if the fragment is no longer attached to a context.
        context?.let { permissionDialog.showOnNeverAskContact(it, parentFragmentManager) }
    }
}
