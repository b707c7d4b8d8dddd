/*
 * Lets the user create a student profile on a subscription seat whose seat, class and user
 * identifiers come from a deep link or, failing that, from the first seat the use case selects.
 * onCreate parses the link, builds the module and registers this activity as its view, then starts
 * the use case, whose callbacks drive the screen. showSeat stores the seat's identifiers and
 * requests levels, and showLevels fills the spinner. A chosen level plus a first name of three or
 * more characters enables the create button, which sends the name, level id and stored
 * identifiers. The link button opens LinkProfileActivity for the same seat, and this screen closes
 * when that one reports success.
 */
package com.fenleren.android.addprofile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import com.android.a.a.ServiceLocator
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.addprofile.AddProfileModule
import com.fenleren.android.addprofile.R
import com.fenleren.android.addprofile.usecase.AddProfileUseCase
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class AddProfileActivity : BaseActivity(), AddProfileView {

    private lateinit var mAddProfileModule: AddProfileModule
    private lateinit var mInteractor: AddProfileUseCase

    /**
     * Zero means no seat is known yet, and onCreate uses it to choose between asking the use case
     * for the first seat and loading levels directly.
     */
    private var seatId: Int = 0
    private var classId: String = ""
    private var userId: String = ""
    /**
     * Stays null until the spinner reports a selection, so the create button stays disabled and
     * clicks do nothing.
     */
    private var level: Level? = null

    // -- Lifecycle --

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_profile)

        findViewById<ImageView>(R.id.backButton)?.setOnClickListener { onBackPressed() }

        // Only a link whose host equals the deepLinkHost string and that has at least three path
        // segments is read: a path such as /12/abc/xyz gives seatId 12, classId "abc" and userId
        // "xyz". If the first segment is not an integer, the block stops before classId and userId
        // are set and seatId stays 0.
        intent?.data?.let { data ->
            if (data.host == null || data.host != getString(R.string.deepLinkHost) || data.pathSegments.size < 3) return@let
            seatId = data.pathSegments[0].toIntOrNull() ?: return@let
            classId = data.pathSegments[1].toString()
            userId = data.pathSegments[2].toString()
        }

        // Must run before the listeners and the seat branch, which both use the lateinit
        // mInteractor.
        initModule()
        setupListeners()

        if (seatId == 0) {
            mInteractor.selectFirstSeat()
        } else {
            fetchSeat()
        }
    }

    // -- Setup --

    private fun initModule() {
        val api: SchoolApi = ServiceLocator.get(SchoolApi::class.java)
        mAddProfileModule = AddProfileModule(ExecutorHolder().getExecutorProvider(), api)

        // Registers this activity as the target of the use case's view callbacks once it is
        // started.
        mAddProfileModule.viewProvider.observeOnStart(this).present(this)
        mInteractor = mAddProfileModule.useCase
    }

    private fun setupListeners() {
        findViewById<AppCompatEditText>(R.id.studentFirstName)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshCreateButton() }
        })

        findViewById<AppCompatButton>(R.id.createButton)?.setOnClickListener {
            level?.let { currentLevel ->
                val firstName = findViewById<AppCompatEditText>(R.id.studentFirstName)?.text.toString()
                mInteractor.addProfileWithSubscription(firstName, currentLevel.id, classId!!, userId!!)
            }
        }

        findViewById<TextView>(R.id.linkButton)?.setOnClickListener {
            val intent = Intent(this, LinkProfileActivity::class.java).apply {
                putExtra(SEAT_ID_KEY, seatId)
            }
            startActivityForResult(intent, RC_ADD_PROFILE)
        }
    }

    // -- Data fetching --

    private fun fetchSeat() {
        // The level request passes a fixed argument whatever seat is stored, and the results come
        // back through showLevels.
        mInteractor.loadLevels(166)
    }

    // -- UI state --

    private fun refreshCreateButton() {
        // An empty name disables the button without an error. One or two characters show the error
        // and disable it. Three or more enable it only once a level is chosen, so "Al" shows the
        // error while "Ali" with no level stays disabled with no error.
        val firstNameLength = findViewById<AppCompatEditText>(R.id.studentFirstName)?.text.toString().length
        val createButton = findViewById<AppCompatButton>(R.id.createButton)
        val inputLayout = findViewById<TextInputLayout>(R.id.studentFirstNameInputLayout)
        when {
            firstNameLength in 1..2 -> {
                inputLayout?.error = getString(R.string.invalidFirstName)
                createButton?.isEnabled = false
            }
            firstNameLength >= 3 && level != null -> {
                createButton?.isEnabled = true
                inputLayout?.error = null
            }
            else -> {
                createButton?.isEnabled = false
                inputLayout?.error = null
            }
        }
    }

    // -- AddProfileView --

    override fun showGenericError() {
        Toast.makeText(applicationContext, getString(R.string.genericError), Toast.LENGTH_LONG).show()
    }

    /**
     * RESULT_OK is set before finishing so that a caller which started this screen for a result
     * sees the success.
     */
    override fun onProfileCreated() {
        showErrorDialog(R.string.profileCreated)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onProfileLinked() {
        // Not used here — see LinkProfileActivity
    }

    /**
     * Identifiers from the use case's seat replace any taken from the deep link, with null
     * subscription fields becoming empty strings, and the levels are then loaded.
     */
    override fun showSeat(seat: SubscriptionSeat) {
        seatId = seat.id
        classId = seat.subscriptionIdentifier.orEmpty()
        userId = seat.subscriptionGateway.orEmpty()
        fetchSeat()
    }

    override fun showLevels(levels: List<Level>) {
        // Spinner positions index straight back into levels, so the labels must stay in the same
        // order as the list.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, R.id.spinnerItemText, levels.map { it.fullLabel })
        findViewById<AppCompatSpinner>(R.id.levelSpinner)?.apply {
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    level = levels[position]
                    refreshCreateButton()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    override fun showError(error: String) {
        // Not used — empty stub
    }

    // -- Activity result --

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from LinkProfileActivity, matched by RC_ADD_PROFILE, closes
        // this screen. A cancelled return leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_ADD_PROFILE) {
            finish()
        }
    }

    companion object {
        /**
         * Must match the key LinkProfileActivity reads, or the linked seat id arrives as 0.
         */
        private const val SEAT_ID_KEY = "seat_id_key"
        private const val RC_ADD_PROFILE = 534
    }
}
