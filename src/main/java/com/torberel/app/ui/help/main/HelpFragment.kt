/*
 * Help menu that maps four sections to destinations. The support section opens the contact screen
 * through the navigation graph, and the FAQ, policy and terms sections each pass a fixed web
 * address to openWebViewPage.
 */
package com.torberel.app.ui.help.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentHelpBinding
import com.torberel.app.utils.extensions.openWebViewPage

class HelpFragment : BaseFragment<FragmentHelpBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHelpBinding
        get() = FragmentHelpBinding::inflate
    override val vm: BaseViewModel?
        get() = null

    override fun setupView(binder: FragmentHelpBinding) {
        binder.toolbar.setup(this)
        binder.sectionSupport.onClick {
            // Navigation goes by destination id, so the contact fragment must be in the graph that
            // this fragment's controller can reach.
            findNavController().navigate(R.id.contactSupportFragment)
        }
        binder.sectionFaq.onClick {
            // The address is hard-coded, so pointing a section at another page means editing the
            // string here.
            openWebViewPage("https://uk.wikipedia.org/wiki/FAQ")
        }
        binder.sectionPolicy.onClick {
            openWebViewPage("https://my.app.example/privacy_policy.html")
        }
        binder.sectionTerms.onClick {
            openWebViewPage("https://policies.google.com/terms?hl=en-US")
        }
    }

}
