/*
 * Fetches two tag lists through UserInfoRepository (userPerfectList(2) for the sex tags,
 * userPerfectList(3) for the action tags) and lets the user pick one tag from each before
 * continuing. Each request runs on an IO thread and delivers on the main thread, where an adapter
 * is built and attached to its flow layout. The adapters' selection callbacks store the chosen
 * entity id in selectedSex or selectedAction and then recompute whether the next button is
 * enabled. The next button passes both ids to the hosting ImprovePersonalInformationActivity, but
 * only when both are set.
 */
package com.prirara.renrovia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.UserPerfectEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.activity.ImprovePersonalInformationActivity
import com.prirara.renrovia.databinding.FragmentImprovePersonalInformationStep3Binding
import com.prirara.renrovia.databinding.ItemImprovePersonalInformationListBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ImprovePersonalInformationFragmentStep3 : Fragment() {

    /**
     * Assigned in onCreateView, so every later use, including the network callbacks, relies on
     * onCreateView having run first.
     */
    private lateinit var mViewBinding: FragmentImprovePersonalInformationStep3Binding

    /**
     * Holds the id of the selected sex tag, or null when none is selected; only SexTagAdapter
     * writes it, and selectedAction below works the same way through ActionTagAdapter.
     */
    private var selectedSex: String? = null
    private var selectedAction: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentImprovePersonalInformationStep3Binding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two requests run independently and may finish in either order, because each one
        // wires up only its own layout.
        loadSexTags()
        loadActionTags()
        mViewBinding.btnNextStep.setOnClickListener {
            onNextClick(it)
        }
    }

    private fun loadSexTags() {
        UserInfoRepository.userPerfectList(2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<UserPerfectEntity>, Any>() {
                override fun onSuccess(t: ArrayList<UserPerfectEntity>) {
                    val sexAdapter = SexTagAdapter(t)
                    mViewBinding.tagFlowLayoutSex.setAdapter(sexAdapter)
                    // The click listener only shows the tag's key as a toast; the selection state
                    // reaches the fields through the adapter's onSelected and unSelected.
                    mViewBinding.tagFlowLayoutSex.setOnTagClickListener { view, position, parent ->
                        val item = sexAdapter.getItem(position)
                        ToastUtil.show(
                            EVBaseNetworkClient.applicationContext,
                            item.key
                        )
                        true
                    }
                }

                // When an error or failure response arrives, no adapter is set, so the layout
                // stays empty and selectedSex stays null.
                override fun onError(e: Throwable) {

                }

                override fun onFailure(response: FailResponse<Any>?) {

                }

            })
    }

    private fun loadActionTags() {
        UserInfoRepository.userPerfectList(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<UserPerfectEntity>, Any>() {
                override fun onSuccess(t: ArrayList<UserPerfectEntity>) {
                    val actionAdapter = ActionTagAdapter(t)
                    mViewBinding.tagFlowLayoutAction.setAdapter(actionAdapter)
                    mViewBinding.tagFlowLayoutAction.setOnTagClickListener { view, position, parent ->
                        val item = actionAdapter.getItem(position)
                        ToastUtil.show(
                            EVBaseNetworkClient.applicationContext,
                            item.key
                        )
                        true
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onFailure(response: FailResponse<Any>?) {

                }

            })
    }

    private fun onNextClick(view: View) {
        // Returns without submitting if either selection is missing, even though the button state
        // may already reflect that.
        val sex = selectedSex ?: return
        val action = selectedAction ?: return
        (activity as? ImprovePersonalInformationActivity)?.submitProfile(sex, action)
    }

    private fun updateButtonEnabled() {
        // Both ids must be non-null and non-empty; for example, with selectedSex = "1" and
        // selectedAction = null, the result is false and the button is disabled.
        val enabled = !selectedSex.isNullOrEmpty() && !selectedAction.isNullOrEmpty()
        mViewBinding.btnNextStep.isEnabled = enabled
    }

    /**
     * Declared inner so its callbacks can write the fragment's selectedSex and call
     * updateButtonEnabled.
     */
    inner class SexTagAdapter(private val items: ArrayList<UserPerfectEntity>?) :
        TagAdapter<UserPerfectEntity>(items) {

        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            LogUtil.log("SexTagAdapter", "onSelected($position, $view)")
            // getOrNull keeps an out-of-range position from throwing; it yields a null id instead,
            // which counts as unselected.
            selectedSex = items?.getOrNull(position)?.id
            updateButtonEnabled()
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            LogUtil.log("SexTagAdapter", "unSelected($position, $view)")
            // Clears the stored id without checking which position was unselected, so the final
            // value depends on unSelected arriving before onSelected when the pick changes.
            selectedSex = null
            updateButtonEnabled()
        }

        /**
         * Inflates a new item view on every call without attaching it to a parent, and shows the
         * entity's key as its text.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: UserPerfectEntity?): View {
            val binding = ItemImprovePersonalInformationListBinding.inflate(
                LayoutInflater.from(EVBaseNetworkClient.applicationContext)
            )

            binding.textView.text = t?.key

            return binding.root
        }

    }

    /**
     * Mirrors SexTagAdapter, except that it writes selectedAction.
     */
    inner class ActionTagAdapter(private val items: ArrayList<UserPerfectEntity>?) :
        TagAdapter<UserPerfectEntity>(items) {


        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            LogUtil.log("ActionTagAdapter", "onSelected($position, $view)")
            selectedAction = items?.getOrNull(position)?.id
            updateButtonEnabled()
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            LogUtil.log("ActionTagAdapter", "unSelected($position, $view)")
            selectedAction = null
            updateButtonEnabled()
        }

        /**
         * Builds each action tag view the same way as the sex tags, from a freshly inflated item
         * layout.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: UserPerfectEntity?): View {
            val binding = ItemImprovePersonalInformationListBinding.inflate(
                LayoutInflater.from(EVBaseNetworkClient.applicationContext)
            )

            binding.textView.text = t?.key

            return binding.root
        }

    }


}
