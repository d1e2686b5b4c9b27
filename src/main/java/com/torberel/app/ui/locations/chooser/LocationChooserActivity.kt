/*
 * Hosts the location chooser screen. It hides the action bar, then places a
 * LocationChooserFragment in chooserContainer, passing the intent's "flow" string to it under the
 * same argument key.
 */
package com.torberel.app.ui.locations.chooser

import android.os.Bundle
import android.view.LayoutInflater
import com.torberel.app.R
import com.torberel.app.base.BaseActivity
import com.torberel.app.databinding.ActivityChooserLocationBinding

class LocationChooserActivity : BaseActivity<ActivityChooserLocationBinding>() {

    /**
     * If the intent has no "flow" extra, the result is the literal text "null", because toString
     * is called on a nullable value.
     */
    private val flow by lazy { intent.getStringExtra("flow").toString() }
    override val inflater: (LayoutInflater) -> ActivityChooserLocationBinding = ActivityChooserLocationBinding::inflate

    override fun setupView(binder: ActivityChooserLocationBinding) {
        supportActionBar?.hide()
        val bundle = Bundle()
        bundle.putString("flow", flow)
        val fragment = LocationChooserFragment()
        fragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.chooserContainer, fragment)
            .commit()
    }

}
