/*
 * Setup screen whose two buttons open other screens. The activity itself is the shared click
 * listener, and onClick starts MayaLanguagesActivity for the languages button and
 * MayaPremiumActivity for the premium button.
 */
package com.zalrinex.newthaikeyboard.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalrinex.newthaikeyboard.R

class MayaSetupActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.maya_activity_setup)
        findViewById<View>(R.id.btnLanguages).setOnClickListener(this)
        findViewById<View>(R.id.btnPremium).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view or any other id matches no branch, so nothing happens.
        when (view?.id) {
            R.id.btnLanguages -> startActivity(Intent(this, MayaLanguagesActivity::class.java))
            R.id.btnPremium -> startActivity(Intent(this, MayaPremiumActivity::class.java))
        }
    }
}
