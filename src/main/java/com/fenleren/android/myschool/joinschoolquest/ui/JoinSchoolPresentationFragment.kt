/*
 * Introductory join-school screen. On view creation it pulls the school, level and curriculum
 * services from the ServiceLocator and builds a new JoinSchoolQuestViewModel with an executor
 * provider, so each onCreateView makes a new instance. It then passes itself to the model's
 * questView through observeOnStart, registering this fragment as the presenter. The close button
 * delegates to the activity's back handling, and the continue button follows the
 * action_join_school navigation action.
 */
package com.fenleren.android.myschool.joinschoolquest.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.myschool.R
import com.fenleren.android.myschool.joinschoolquest.JoinSchoolQuestViewModel
import com.fenleren.android.myschool.joinschoolquest.b.JoinSchoolQuestPresenter
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class JoinSchoolPresentationFragment : Fragment(), JoinSchoolQuestPresenter {

    /**
     * lateinit: assigned in onCreateView, and reading it before that throws.
     */
    private lateinit var joinSchoolModule: JoinSchoolQuestViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_join_school_presentation, container, false)
        // initialize module
        val fenlerenClassService = ServiceLocator.get(SchoolApi::class.java)
        val levelService = ServiceLocator.get(LevelLoader::class.java)
        val profilesService = ServiceLocator.get(CurriculumSource::class.java)
        // Constructor order is executor provider, class service, level service, profile service.
        joinSchoolModule = JoinSchoolQuestViewModel(
            ExecutorHolder().executorProvider,
            fenlerenClassService,
            levelService,
            profilesService
        )

        // bind this fragment to the module's quest view
        joinSchoolModule.questView.observeOnStart(this).present(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView is valid here because onCreateView returned a non-null view.
        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener {
            val activity = this.activity
            // The activity can be null once the fragment is detached, and then the click does
            // nothing.
            if (activity != null) activity.onBackPressed()
        }

        // The listener navigates with no argument bundle.
        requireView().findViewById<AppCompatButton>(R.id.continue_button).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_join_school,null))
    }

    /**
     * Only defers to the superclass. The view model and its binding are not released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
