/*
 * Shows the help center screen: a toolbar and two clickable texts above an embedded web page, and
 * it reports itself to the Sensors analytics tracker. onCreate binds the layout, sends toolbar
 * navigation and the two texts to FeedBackClickListener kinds 0, 1 and 2, and then places an
 * ExternalWebFragment for the help page into the container.
 */
package com.briveto.app.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.binding.FeedbackBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.ui.web.ExternalWebFragment
import feedback.FeedBackClickListener
import org.json.JSONObject

class FeedBackActivity:com.briveto.app.BaseActivity(),ScreenAutoTracker{

	companion object {
		fun start(context: Context) {
			context.startActivity(Intent(context, FeedBackActivity::class.java))
		}
	}

	private lateinit var mBinding: FeedbackBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val inflate = layoutInflater.inflate(R.layout.activity_feed_back, null, false)
		this.mBinding = FeedbackBinding.bind(inflate)
		this.setContentView(mBinding.root)
		mBinding.toolbar.setTitle(getString(R.string.title_feed_back))
		mBinding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this,0))
		mBinding.feedbackActionMineText.setOnClickListener(FeedBackClickListener(this,1))
		mBinding.feedbackActionText.setOnClickListener(FeedBackClickListener(this,2))
		val fragment = ExternalWebFragment.newInstance(8, "https://help.example/v1/h5/common/helpCenter.html",null,false)
		// The local name shadows the supportFragmentManager property but holds a transaction;
		// replace removes whatever already sits in the container, so a repeated onCreate swaps the
		// page rather than stacking a second one.
		var supportFragmentManager = supportFragmentManager.beginTransaction()
		supportFragmentManager.replace(R.id.container,fragment,null)
		supportFragmentManager.commit()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The home item finishes the activity but still falls through to the superclass and to
		// menu tracking, and the superclass result is returned.
		if (item.itemId == android.R.id.home) {
			this.finish()
		}
		val onOptionsItemSelected = super.onOptionsItemSelected(item)
		SensorsDataAutoTrackHelper.trackMenuItem(this, item)
		return onOptionsItemSelected
	}
	/**
	 * The screen URL and the title property are what ScreenAutoTracker supplies for this screen's
	 * page view.
	 */
	open override fun getScreenUrl():String{
		return FeedBackActivity::class.java.canonicalName
	}
	open override fun getTrackProperties():JSONObject{
		return JSONObject().put("\$title","help_center")
	}
}
