/*
 * Custom vertical layout that shows the user's school-class status and opens JoinSchoolActivity
 * when tapped. Construction builds the view model from services taken from ServiceLocator and
 * binds this view as its display, observed with the hosting activity as owner. The first load runs
 * once inflation finishes. Each displayed status updates the subtitle and the notification icon,
 * and also the fields the click handler copies into the intent extras.
 */
package com.fenleren.android.myschool.button.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.myschool.R
import com.fenleren.android.myschool.button.MySchoolButtonViewModel
import com.fenleren.android.myschool.button.presentation.MySchoolButtonDisplay
import com.fenleren.android.myschool.joinschoolquest.ui.JoinSchoolActivity
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class MySchoolButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
                        : LinearLayout(context, attrs, defStyle, defStyleRes), MySchoolButtonDisplay {

    /**
     * Together with fenlerenClass, this holds the last displayed status so the click listener can
     * forward it.
     */
    private var isInAClass: Boolean = false

    /**
     * This runs before the second init block, so the layout's child views exist before the view
     * model is bound.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.my_school_button, this, true)
        this.orientation = LinearLayout.VERTICAL
    }
    private var fenlerenClass : FenlerenClassWrapper? = null

    private val viewModel : MySchoolButtonViewModel

    init {
        val api = ServiceLocator.get(SchoolApi::class.java)
        val service = ServiceLocator.get(CurriculumSource::class.java)
        val resources = context.resources
        val executorHolder = ExecutorHolder()
        val executorFactory = executorHolder.getExecutorProvider()
        viewModel = MySchoolButtonViewModel(resources, executorFactory, service, api)
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException during construction.
        val owner = context as AppCompatActivity
        viewModel.view.observeOnStart(owner).present(this)


            // Extras reflect the last displayed status; before any result arrives, IS_IN_A_CLASS
            // is false and FENLEREN_CLASS is absent.
            setOnClickListener {
            val intent = Intent(context, JoinSchoolActivity::class.java )
            val bundle = Bundle()
            bundle.putBoolean("IS_IN_A_CLASS", isInAClass)
            if(fenlerenClass != null) bundle.putParcelable("FENLEREN_CLASS", fenlerenClass)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    /**
     * Android calls this only for views inflated from XML, so a view created in code gets no first
     * load until refresh() is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewModel.refresher.refresh()
    }



    /**
     * Left empty, so a failed load keeps the previous status on screen.
     */
    override fun showLoadError() {}


    /**
     * For example, showNoClass calls this with false and no wrapper, so fenlerenClass is reset to
     * null and the next click omits FENLEREN_CLASS.
     */
    override fun displayFenlerenClassStatus(isInAClass: Boolean, name: String,fenlerenClass : FenlerenClassWrapper? ) {
        this.isInAClass = isInAClass
        findViewById<TextView>(R.id.mySchoolButtonSubText).text = name
        this.fenlerenClass = fenlerenClass
        // The notification icon shows only while not in a class.
        if(this@MySchoolButtonView.isInAClass){
            findViewById<TextView>(R.id.notificationIcon).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.notificationIcon).visibility = View.VISIBLE
        }
    }

    /**
     * Each call starts a new lookup, and its result replaces the displayed status.
     */
    fun refresh(){
        viewModel.refresher.refresh()
    }

    companion object
}
