/*
 * Lets the user choose a gender and an age range as social filters and hands the chosen ids back
 * to the caller. onCreate reads the current ids from the launch intent. loadFilterData then
 * fetches the available options and builds a tag adapter for each flow layout, preselecting any
 * entry whose id matches. The two adapters write straight into the activity's genderId and ageId
 * as tags are selected or cleared. The toolbar's right text button returns whatever those fields
 * hold at that moment as RESULT_OK extras.
 */
package com.prirara.renrovia.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.SocialFilterEntity
import com.renrovia.network.repository.hibi.FriendRepository
import com.prirara.renrovia.databinding.ActivitySocialFilterBinding
import com.prirara.renrovia.databinding.ItemImprovePersonalInformationListBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import screen.ScreenAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
//社交筛选页面
@StabilityInferred(parameters = 0)
class SocialFilterActivity : XBaseActivity() {

    companion object

    private lateinit var binding: ActivitySocialFilterBinding

    /**
     * Chosen gender id; starts from the launch intent's "EXTRA_GENDER_ID", is changed by
     * GenderFilterAdapter, and is null when nothing is chosen.
     */
    private var genderId: String? = null
    /**
     * Chosen age-range id; starts from "EXTRA_AGE_ID" and is changed by AgeFilterAdapter in the
     * same way.
     */
    private var ageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivitySocialFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ScreenAdapter.adapt(this)

        //初始化传递过来的性别id和年龄段id
        genderId = intent.getStringExtra("EXTRA_GENDER_ID")
        // Either extra may be absent, which leaves its field null, so no tag of that group is
        // preselected.
        ageId = intent.getStringExtra("EXTRA_AGE_ID")

        ToastUtil.show(applicationContext, "mGenderId = $genderId  mAgeId = $ageId")

        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        binding.customToolBar.setOnRightTextClickListener {
            // Results go back on the launch intent under the same keys they were read from, so the
            // caller reads them the way it supplied them; a null id is stored as a null extra.
            intent.putExtra("EXTRA_GENDER_ID", genderId)
            intent.putExtra("EXTRA_AGE_ID", ageId)
            setResult(RESULT_OK, intent)
            finishAfterTransition()
        }

        // Options are fetched from the server each time the screen opens; until it answers, both
        // flow layouts stay empty.
        loadFilterData()
    }

    private fun loadFilterData() {
        FriendRepository.getSocialFilter().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<SocialFilterEntity, Any>() {

                override fun onSuccess(entity: SocialFilterEntity) {
                    // The adapter is attached before preselection, so setSelectedList acts on the
                    // adapter that is on screen.
                    val genderFlowAdapter = GenderFilterAdapter(entity.genderList)
                    binding.genderFlowLayout.adapter = genderFlowAdapter
                    // Compares each option's id with the incoming genderId; for example, genderId
                    // "2" against options with ids "1" and "2" selects index 1.
                    entity.genderList?.forEachIndexed { index, itemEntity ->
                        if (itemEntity.id == genderId) {
                            LogUtil.log(
                                "refreshFilterData",
                                "11111  index = $index  itemEntity = $itemEntity"
                            )
                            genderFlowAdapter.setSelectedList(index)
                        }
                    }
                    //ageFlowLayout
                    val ageFlowAdapter = AgeFilterAdapter(entity.ageList)
                    binding.ageFlowLayout.adapter = ageFlowAdapter
                    // Same matching as for gender, against ageId.
                    entity.ageList?.forEachIndexed { index, itemEntity ->
                        if (itemEntity.id == ageId) {
                            LogUtil.log(
                                "refreshFilterData",
                                "22222   index = $index  itemEntity = $itemEntity"
                            )
                            ageFlowAdapter.setSelectedList(index)
                        }
                    }
                }

                // On failure the layouts stay empty, but the ids read from the intent are kept and
                // still returned if the user confirms.
                override fun onFailure(failResponse: FailResponse<Any>?) {
                    ToastUtil.show(applicationContext, "加载失败")
                }

                override fun onError(e: Throwable) {
                    ToastUtil.show(applicationContext, "加载失败")
                }
            })
    }

    //封装性别筛选的FlowLayout适配器
    inner class GenderFilterAdapter(private val items: ArrayList<SocialFilterEntity.ItemEntity>?) :
        TagAdapter<SocialFilterEntity.ItemEntity>(items) {

        /**
         * A new item view is inflated for each position, with the option's name as its label.
         */
        override fun getView(layout: FlowLayout?, position: Int, entity: SocialFilterEntity.ItemEntity?): View {
            val binding = ItemImprovePersonalInformationListBinding.inflate(LayoutInflater.from(EVBaseNetworkClient.applicationContext))
            binding.textView.text = entity?.name
            return binding.root
        }

        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            // getOrNull sets genderId to null when the position lies outside the list or the list
            // is null.
            genderId = items?.getOrNull(position)?.id
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            // Deselecting clears the id, so confirming with no gender tag returns a null gender
            // extra.
            genderId = null
        }
    }

    //封装年龄段筛选的FlowLayout适配器
    inner class AgeFilterAdapter(private val items: ArrayList<SocialFilterEntity.ItemEntity>?) :
        TagAdapter<SocialFilterEntity.ItemEntity>(items) {

        override fun getView(layout: FlowLayout?, position: Int, entity: SocialFilterEntity.ItemEntity?): View {
            val binding = ItemImprovePersonalInformationListBinding.inflate(LayoutInflater.from(EVBaseNetworkClient.applicationContext))
            binding.textView.text = entity?.name
            return binding.root
        }

        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            // Same lookup as for gender; a bad position or null list gives a null ageId.
            ageId = items?.getOrNull(position)?.id
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            // Clearing the age tag makes the confirmed result carry a null age extra.
            ageId = null
        }
    }

}
