/*
 * Shows the PK rules in one scrolling text view: each rule's title, then each of its description
 * lines, all in the same dark grey and each ending in a newline. The binding is inflated in
 * onCreateView, and onViewCreated then builds the styled text and sets it on that binding.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkRuleBinding
import com.renrovia.common.util.ColorTextBuilder

class PkRuleDialog(fragmentManager: FragmentManager, private val rulesListEntity: ArrayList<RulesEntity>) : BasePKCenterDialog(fragmentManager) {
  private val contentBuilder = ColorTextBuilder()
  private lateinit var mViewBinding: DialogPkRuleBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    mViewBinding = DialogPkRuleBinding.inflate(inflater)
    return mViewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    rulesListEntity.forEach { rules ->
      contentBuilder.append(rules.title, Color.parseColor("#333333"))
      contentBuilder.append("\n", Color.parseColor("#333333"))
      // A rule whose desc is null adds only its title line.
      rules.desc?.forEach { desc ->
        contentBuilder.append(desc, Color.parseColor("#333333"))
        contentBuilder.append("\n", Color.parseColor("#333333"))
      }
    }
    // Lets the text view scroll by itself when the rules are taller than the dialog.
    mViewBinding.tvRule.movementMethod = ScrollingMovementMethod.getInstance()
    mViewBinding.tvRule.text = contentBuilder.build()
  }
}
