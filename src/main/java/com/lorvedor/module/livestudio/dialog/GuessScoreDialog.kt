/*
 * Shows a centered betting dialog where the user picks or types a bean amount and submits a guess
 * for one PK, identified by pkId and pkKey. Building it loads preset amounts from SPUtils, wires
 * the input watcher and click listener, then requests the user's assets, which fill the balance
 * labels and selectedAmount. Three preset boxes are tracked in countOptions and highlighted by
 * selectCount, while tapping one also copies an amount into the input, whose watcher enables or
 * disables submit. Submitting calls PKRepository.guessBet, and a positive result closes the dialog
 * and shows a centered toast. The record link swaps this dialog for a lazily built
 * GuessHistoryDialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.prirara.furo.pusher.AppContextHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.DialogGuessScoreBinding
import com.lorvedor.module.livestudio.util.SPUtils
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.parseIntOrDefault
import com.renrovia.common.util.toPx
import com.renrovia.network.bean.GuessAssetsEntity
import com.renrovia.network.bean.GuessBetsResultEntity
import com.lorvedor.module.livestudio.extension.hideKeyboard
import com.lorvedor.module.livestudio.extension.setTextColorRes
import com.lorvedor.module.livestudio.extension.setTextKeepCursor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repository.PKRepository

class GuessScoreDialog(
    context: Context,
    private val pkId: String,
    private val pkKey: String?,
    private val hostName: String?,
    private val avatarUrl: String?,
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private val binding =
        DialogGuessScoreBinding.inflate(LayoutInflater.from(context))

    /**
     * List positions 0 to 2 must match the indexes passed to selectCount by the click listener;
     * this initializer needs binding, so it must stay declared below it.
     */
    private val countOptions: List<CountOption> = arrayListOf<CountOption>().apply {
        add(0, CountOption(binding.flCount100, binding.tvCount100))
        add(1, CountOption(binding.flCount1000, binding.tvCount1000))
        add(2, CountOption(binding.flCount10000, binding.tvCount10000))
    }
    /**
     * Starts at -1, which no option has, so the first selectCount call always paints all three
     * boxes.
     */
    private var selectedIndex = -1

    /**
     * Holds the asset response's peaNumber as text once getGuessAssets succeeds; until then it
     * keeps its initial value.
     */
    private var selectedAmount: String = ""
    /**
     * Built on first use and reused, so the history dialog's load-once flag carries across
     * repeated taps on the record link.
     */
    private val guessHistoryDialog by lazy {
        GuessHistoryDialog(context)
    }

    private val clickListener = View.OnClickListener {
        when (it) {
            binding.tvGuessRecord -> {
                // This dialog is dismissed before the history dialog opens, and the isShowing
                // check prevents a second show on a dialog already visible.
                dismiss()
                if (!guessHistoryDialog.isShowing) {
                    guessHistoryDialog.show()
                }
            }

            binding.btnSubmit -> {
                submitBet()
            }

            binding.flCount100 -> {
                selectCount(0)
                binding.etPeasCount.setTextKeepCursor(binding.tvCount100.text.toString())
            }

            binding.flCount1000 -> {
                selectCount(1)
                binding.etPeasCount.setTextKeepCursor(binding.tvCount1000.text.toString())
            }

            // Unlike the other two options, the third box fills the input from selectedAmount, not
            // from its own label.
            binding.flCount10000 -> {
                selectCount(2)
                binding.etPeasCount.setTextKeepCursor(selectedAmount)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so clickListener and
     * countOptions already exist when loadAssets and performClick use them here.
     */
    init {
        setContentView(binding.root)
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.CENTER)
            it.attributes = layoutParams
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        loadAssets()
        // Runs after loadAssets has attached the watcher and listeners, so the simulated tap
        // selects option 0, fills the input with its label and lets the watcher set the submit
        // state.
        binding.flCount100.performClick()
    }

    private fun loadAssets() {
        binding.avatarView.setAvatar(avatarUrl)
        // The stored value is a JSON int array of preset amounts that replaces the default labels.
        val peasAmountListJson = SPUtils.getString("key_guess_bets_amount")
        if (!TextUtils.isEmpty(peasAmountListJson)) {
            val peasAmountList =
                JsonUtils.fromJson(peasAmountListJson, IntArray::class.java)
            peasAmountList?.let {
                // A one-element array replaces only the first label and two or more replace the
                // first two, so [200, 2000] sets "200" and "2000"; the third label is never taken
                // from this list, and a null or empty array changes nothing.
                if (it.size == 1) {
                    binding.tvCount100.text = it[0].toString()
                } else if (it.size >= 2) {
                    binding.tvCount100.text = it[0].toString()
                    binding.tvCount1000.text = it[1].toString()
                }
            }
        }
        binding.etPeasCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The text is parsed with a default of 0 and compared with 1, so input that parses
                // to 0 or less disables submit and shows the dim text color.
                val isEnabled = s.toString().parseIntOrDefault(0) >= 1
                binding.btnSubmit.isEnabled = isEnabled
                binding.btnSubmit.isSelected = isEnabled
                binding.etPeasCount.isSelected = isEnabled
                binding.etPeasCount.setTextColorRes(if (isEnabled) R.color.white else R.color.colorBlack3)
            }

        })
        binding.tvGuessRecord.setOnClickListener(clickListener)
        binding.btnSubmit.setOnClickListener(clickListener)
        binding.flCount100.setOnClickListener(clickListener)
        binding.flCount1000.setOnClickListener(clickListener)
        binding.flCount10000.setOnClickListener(clickListener)

        // Fetches the user's balance for this PK on IO and applies it on the main thread; fields
        // change only when onSuccess gets non-null data.
        PKRepository.getGuessAssets(pkId, pkKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<GuessAssetsEntity>() {
                override fun onFail(response: BaseResponse<GuessAssetsEntity>?) {

                }

                override fun onSuccess(data: GuessAssetsEntity?) {
                    data?.let {
                        binding.tvUserPeas.text = it.totalAmount.toString()
                        selectedAmount = it.peaNumber.toString()
                        binding.tvMyPeasCount.text = String.format(
                            "",
                            selectedAmount
                        )
                        // The nickname label is filled from the constructor's hostName only here,
                        // so it stays unset unless this request succeeds.
                        binding.tvNickname.text = this@GuessScoreDialog.hostName
                    }
                }

                override fun onException(e: Throwable) {

                }

            })

    }

    private fun submitBet() {
        // The amount sent is the raw input text, whether typed or copied from a preset box.
        PKRepository.guessBet(pkId, pkKey, binding.etPeasCount.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<GuessBetsResultEntity>() {
                override fun onFail(response: BaseResponse<GuessBetsResultEntity>?) {

                }

                override fun onSuccess(data: GuessBetsResultEntity?) {
                    data?.let {
                        // The dialog closes only when the server reports a positive result and it
                        // is still showing, so a late reply after the user closed it changes
                        // nothing.
                        if (it.result && isShowing) {
                            dismiss()
                            binding.etPeasCount.hideKeyboard()
                            showSupportToast()
                        }
                    }
                }

                override fun onException(e: Throwable) {

                }

            })
    }

    private fun showSupportToast() {
        // The toast is built on the application context, while its custom layout is inflated from
        // the dialog's context.
        val toast = Toast(AppContextHolder.appContext())
        // The y offset is -60 dp converted to pixels, which lifts the toast above the exact
        // center.
        toast.setGravity(Gravity.CENTER, 0, context.toPx(-60))
        toast.view = LayoutInflater.from(context).inflate(R.layout.view_toast_guess_support_layout, null)
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.show()
    }

    private fun selectCount(position: Int) {
        // Repeating the current index returns early, so repeated taps on the same box leave all
        // backgrounds as they are.
        if (selectedIndex == position) {
            return
        }
        // Each pass paints exactly one box as selected, for example selectCount(1) gives box 1 the
        // selected background with colorBlack3 text and boxes 0 and 2 the unselected background
        // with white text.
        countOptions.forEachIndexed { index, countOption ->
            if (position == index) {
                countOption.container.setBackgroundResource(R.drawable.shape_peas_bg_sel)
                countOption.countText.setTextColorRes(R.color.colorBlack3)
            } else {
                countOption.container.setBackgroundResource(R.drawable.shape_peas_bg_unsel)
                countOption.countText.setTextColorRes(R.color.white)
            }
        }
        selectedIndex = position
    }

    inner class CountOption(
        val container: ViewGroup,
        val countText: TextView,
    )
}
