/*
 * Shows a language screen with a toolbar whose up arrow acts as back, and two custom checkboxes
 * that start checked each time the layout is built.
 */
package com.zalrinex.newthaikeyboard.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalrinex.newthaikeyboard.R
import net.igenius.customcheckbox.CustomCheckBox

class MayaLanguagesActivity : AppCompatActivity(), View.OnClickListener {
    var mToolbar: Toolbar? = null
    lateinit var firstLanCheckBox: CustomCheckBox
    lateinit var secondLanCheckBox: CustomCheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.maya_activity_languages)

        initViews()
    }

    /**
     * Must run after setContentView, since every findViewById here looks up views in that layout;
     * the lateinit checkboxes are assigned only here, so reading them earlier throws.
     */
    private fun initViews() {
        title = "Languages"
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        firstLanCheckBox = findViewById(R.id.checkBoxFirst)
        secondLanCheckBox = findViewById(R.id.checkBoxSecond)
        firstLanCheckBox.setChecked(true)
        secondLanCheckBox.setChecked(true)
    }


    override fun onClick(v: View?) {

    }


    /**
     * The toolbar up arrow arrives as android.R.id.home and is turned into a back press; any other
     * item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
