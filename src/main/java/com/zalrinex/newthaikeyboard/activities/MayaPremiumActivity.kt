/*
 * Shows premium purchase options. Prices are read from shared static strings into text views, and
 * taps on the two buy buttons or the terms link all go through one click handler. Buy taps are
 * passed to a PurchaseHelper created in initViews, so clicks only work once onCreate has run. The
 * toolbar up arrow acts as back.
 */
package com.zalrinex.newthaikeyboard.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalrinex.newthaikeyboard.R
import com.zalrinex.newthaikeyboard.utils.PurchaseHelper

class MayaPremiumActivity : AppCompatActivity(), View.OnClickListener {
    var mToolbar: Toolbar? = null
    private lateinit var purchaseHelper: PurchaseHelper
    private lateinit var priceOneMonth: TextView
    private lateinit var priceLifeTime: TextView
    private lateinit var tvTermsLink: TextView
    private lateinit var btnPurchaseMonthly: TextView
    private lateinit var btnPurchaseLifeTime: TextView


    /**
     * Shared by every instance of the screen; they hold "0" until other code sets them, and are
     * read into the views only once in initViews, so a later change does not update a screen that
     * is already open.
     */
    companion object {
        var priceOneMonthString = "0"
        var priceLifeTimeString = "0"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.maya_activity_premium)
        initViews()
    }

    private fun initViews() {
        title = "Premium Version"
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        purchaseHelper = PurchaseHelper(this)

        priceOneMonth = findViewById(R.id.priceOneMonth)
        priceLifeTime = findViewById(R.id.priceLifeTime)
        tvTermsLink = findViewById(R.id.tvTermsLink)
        btnPurchaseMonthly = findViewById(R.id.btnPurchaseMonthly)
        btnPurchaseLifeTime = findViewById(R.id.btnPurchaseLifeTime)

        priceOneMonth.text = priceOneMonthString
        priceLifeTime.text = priceLifeTimeString
        tvTermsLink.setOnClickListener(this)
        btnPurchaseMonthly.setOnClickListener(this)
        btnPurchaseLifeTime.setOnClickListener(this)


    }

    /**
     * Dispatches by view id; a null view or any other id falls into the empty branch and does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnPurchaseMonthly -> {
                purchaseHelper.purchaseOneMonthSubscribed()
            }

            R.id.btnPurchaseLifeTime -> {
                purchaseHelper.purchaseAdsPlan()
            }

            R.id.tvTermsLink -> {
                goToSubTermsConditions()
            }

            else -> {}


        }

    }

    /**
     * Opens the URL held in the subscription_privacy_policy string with ACTION_VIEW; any
     * exception, such as no app being able to handle the intent, is caught and ignored, so the tap
     * then has no visible effect.
     */
    private fun goToSubTermsConditions() {
        try {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.subscription_privacy_policy)))
            startActivity(intent)
        } catch (e: Exception) {

        }

    }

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
