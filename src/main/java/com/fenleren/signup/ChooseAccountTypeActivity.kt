/*
 * Shows the account-type choice screen. The parent and student cards both open ChooseLevelActivity
 * and differ only in the boolean "is_parent_key" extra. The back image calls onBackPressed, and
 * the login button starts the intent returned by IntentFactory.getTermsIntent.
 */
package com.fenleren.signup

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.navigation.IntentFactory

class ChooseAccountTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_account_type)
        findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }

        findViewById<CardView>(R.id.parentCardView).setOnClickListener {
            startLevelActivity(true)
        }

        findViewById<CardView>(R.id.studentCardView).setOnClickListener {
            startLevelActivity(false)
        }

        findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener {
            startActivity(IntentFactory(applicationContext).getTermsIntent())
        }
    }

    /**
     * The key must match the one ChooseLevelActivity reads in onCreate, where a missing extra
     * counts as false, that is, student.
     */
    private fun startLevelActivity(isParentProfile: Boolean) {
        val intent = Intent(applicationContext, ChooseLevelActivity::class.java)
        intent.putExtra("is_parent_key", isParentProfile)
        startActivity(intent)
    }
}
