/*
 * Lets the user pick a gender with a radio group and hands it to the hosting activity. Any checked
 * change records "female" or "male" and enables the next button. A click then passes the stored
 * value to saveSex, but only when a gender has been picked and the host is an
 * ImprovePersonalInformationActivity.
 */
package com.prirara.renrovia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirara.renrovia.activity.ImprovePersonalInformationActivity
import com.prirara.renrovia.databinding.FragmentImprovePersonalInformationStep1Binding

class ImprovePersonalInformationFragmentStep1 : Fragment() {
    private lateinit var viewBinding: FragmentImprovePersonalInformationStep1Binding

    /**
     * Stays null until a radio button is checked, and the click listener does nothing while it is
     * null.
     */
    private var gender: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentImprovePersonalInformationStep1Binding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                viewBinding.rbGirl.id -> gender = "female"
                viewBinding.rbBoy.id -> gender = "male"
            }
            // Any checked change enables the button, so it stays enabled after the first pick.
            viewBinding.btnNextStep.isEnabled = true
        }

        viewBinding.btnNextStep.setOnClickListener {
            // If the host activity is not an ImprovePersonalInformationActivity, the cast yields
            // null and the click does nothing.
            gender?.apply {
                (activity as? ImprovePersonalInformationActivity)?.saveSex(this)
            }
        }
    }
}
