/*
 * Hosts the join-school navigation graph and chooses its start screen from the launching intent.
 * When the "IS_IN_A_CLASS" extra is false or absent, the graph starts at the no-class destination
 * without arguments. When it is true, the graph starts at the in-class destination and receives
 * the class parcel forwarded under the same "FENLEREN_CLASS" key.
 */
package com.fenleren.android.myschool.joinschoolquest.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.myschool.R

class JoinSchoolActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_school)
        val intent = intent
        val extras = intent.extras
        // Missing extras and a missing key both fall back to the no-class start.
        val inClass = extras?.getBoolean("IS_IN_A_CLASS") ?: false
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // The graph is inflated by hand so its start destination can be changed before it is
        // attached to the controller.
        navController.navInflater.inflate(R.xml.nav_graph).let { graph ->

            if (!inClass) {
                graph.setStartDestination(R.id.no_class_destination)
                navController.graph = graph
            } else {
                val arguments = Bundle()
                // If the intent lacks the parcel, null is stored and the destination receives no
                // class.
                arguments.putParcelable("FENLEREN_CLASS", extras?.getParcelable<FenlerenClassWrapper>("FENLEREN_CLASS"))
                graph.setStartDestination(R.id.in_class_destination)
                // setGraph with arguments hands the bundle to the start destination.
                navController.setGraph(graph, arguments)
            }
        }
    }

    companion object
}
