/*
 * Shows a certification badge whose text is the name of the cached certification entry matching a
 * given id. The badge starts hidden and is shown in the layout editor for previews.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewOfficialCertificationBinding
import com.renrovia.network.cache.AppConfigCache

class OfficialCertificationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	private val viewBinding = ViewOfficialCertificationBinding.inflate(LayoutInflater.from(context), this, true)
	
	init {
		viewBinding.root.visibility = View.GONE
		
		if (isInEditMode) {
			viewBinding.root.visibility = View.VISIBLE
		}
	}
	
	fun setCertificationId(id: String?) {
		// A null or empty id hides the badge.
		if (id.isNullOrEmpty()) {
			viewBinding.root.visibility = View.GONE
			return
		}
		val employType = AppConfigCache.getCertificationList()
		for (employ in employType) {
			// Ids are compared as strings, so a numeric id 3 matches "3". If nothing matches, the
			// badge keeps its current text and visibility.
			if (employ.id.toString() == id) {
				viewBinding.textView.text = employ.name
				viewBinding.root.visibility = View.VISIBLE
				break
			}
		}
	}
	
}
