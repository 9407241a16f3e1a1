/*
 * Shows an editable profile screen built from the user passed in through the launching intent, and
 * lets each row be changed through a dialog or a child activity. Click handlers open pickers.
 * Confirmed choices update the local userInfo copy and pass the row view and new value to the
 * EditUserInfoModel. They also set userInfoChanged. Age and social-purpose options load through
 * UserInfoRepository, and area options come from a bundled JSON file read on an IO thread. Back
 * navigation returns the changed flag to the caller, which reads it with isUserInfoChanged.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.activity.InterestLabelActivity
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.bean.LocationEntity
import com.brivatix.ui.dialog.CustomEditDialog
import com.brivatix.ui.dialog.CustomSelectBirthdayDialog
import com.brivatix.ui.dialog.CustomSelectLocationDialog
import com.brivatix.ui.dialog.CustomSelectSingleItemDialog
import com.brivatix.video.mvp.activity.ChangeAvatarActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.model.EditUserInfoModel
import com.renrovia.common.util.ConstellationUtils
import com.renrovia.common.util.FileUtil
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserPerfectEntity
import com.renrovia.network.bean.WatchTaskData
import com.renrovia.network.cache.AppResources
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.google.gson.reflect.TypeToken
import com.prirara.renrovia.databinding.ActivityEditUserInfoBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import screen.ScreenAdapter
import repository.TaskRepository

class EditUserInfoActivity : XBaseActivity() {
    companion object {
        private val TAG = EditUserInfoActivity::class.simpleName
        private const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        /**
         * Puts the user into the intent under EXTRA_USER_INFO; onCreate reads it back with
         * getSerializableExtra, so the entity must travel as a Serializable.
         */
        fun createIntent(activity: Activity?, userInfo: UserInfoEntity?): Intent {
            return Intent(activity, EditUserInfoActivity::class.java).putExtra(EXTRA_USER_INFO, userInfo)
        }

        /**
         * True only when the child finished with RESULT_OK and its data carries isUserInfoChanged
         * set to true; a missing data intent or extra yields false.
         */
        fun isUserInfoChanged(activityResult: ActivityResult): Boolean {
            return Activity.RESULT_OK == activityResult.resultCode && activityResult.data?.getBooleanExtra("isUserInfoChanged", false) ?: false
        }
    }

    private lateinit var binding: ActivityEditUserInfoBinding
    /**
     * Set by every confirmed edit and by accepted avatar and interest results, never cleared, and
     * reported once in onBackPressed.
     */
    private var userInfoChanged = false
    /**
     * The ViewModel is fetched on first use, so no model exists until the user confirms an edit.
     */
    private val modelLazy by lazy { ViewModelProvider(this).get(EditUserInfoModel::class.java) }
    /**
     * Edits write back into this object so that reopening a dialog presets it to the value just
     * chosen rather than the one from the intent.
     */
    private var userInfo = null as UserInfoEntity?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityEditUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        // The safe cast leaves userInfo null when the extra is absent or of another type; every
        // later read is null-safe, so the screen then shows empty rows.
        userInfo = intent.getSerializableExtra(EXTRA_USER_INFO) as? UserInfoEntity

        // Routing the toolbar button through onBackPressed makes it return the same result as the
        // system back action.
        binding.customToolBar.setOnLeftButtonClickListener {
            onBackPressed()
        }

        binding.avatarView.setOnClickListener(::onAvatarClick)
        binding.editUserInfoItemViewNickname.setOnClickListener(::onNicknameClick)
        binding.editUserInfoItemViewAge.setOnClickListener(::onAgeClick)
        binding.editUserInfoItemViewConstellation.setOnClickListener(::onBirthdayClick)
        binding.editUserInfoItemViewArea.setOnClickListener(::onAreaClick)
        binding.editUserInfoItemViewSocialPurpose.setOnClickListener(::onSocialPurposeClick)
        binding.clSign.setOnClickListener(::onSignClick)
        binding.clTag.setOnClickListener(::onInterestClick)

        // Fills the rows from the intent data before the task status request starts.
        bindUserInfo(userInfo)
        loadCompleteInfoTask()
    }

    private fun selectAge() {
        val items = ArrayList<String>()
        val itemIdMap = HashMap<String, String>()
        var initialIndex = 0
        // Entries are collected in doOnNext on the IO thread, so the lists are complete before
        // onSuccess builds the dialog on the main thread; onSuccess ignores its argument and uses
        // these lists.
        UserInfoRepository.getUserPerfectList(2)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    for (userPerfectEntity in it.withIndex()) {
                        // Entries without a key or an id are skipped, so indexes refer to the
                        // filtered list.
                        userPerfectEntity.value.key ?: continue
                        userPerfectEntity.value.id ?: continue
                        // The current age value is stored in social.birthday; its match is
                        // recorded as items.size before the add, which is the index the item is
                        // about to take. For raw entries [A without id, B, C] with current value
                        // C, initialIndex becomes 1.
                        if (userPerfectEntity.value.key == userInfo?.social?.birthday) {
                            initialIndex = items.size
                        }
                        items.add(userPerfectEntity.value.key!!)
                        itemIdMap[userPerfectEntity.value.key!!] = userPerfectEntity.value.id!!
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ArrayList<UserPerfectEntity>, Any>() {
                    override fun onSuccess(t: ArrayList<UserPerfectEntity>) {
                        val dialog = CustomSelectSingleItemDialog.Builder(supportFragmentManager)
                                .setTitle("我是一个")
                                .setItems(items, initialIndex)
                                .setCancel("取消") { dialog: CustomSelectSingleItemDialog -> dialog.dismiss() }
                                .setConfirm("完成") { dialog, index ->
                                    val key = items.getOrNull(index) ?: return@setConfirm
                                    // The cast to a nullable value type lets getOrDefault take
                                    // null as its default, so an unknown key ends the callback
                                    // instead of throwing.
                                    val id = (itemIdMap as Map<String, String?>).getOrDefault(key, null) ?: return@setConfirm
                                    userInfoChanged = true
                                    // Updates the local copy first so a reopened picker starts on
                                    // this choice, then hands the row view, label and id to the
                                    // model.
                                    userInfo?.social?.birthday = key
                                    modelLazy.updateAgeRange(binding.editUserInfoItemViewAge, key, id)
                                    ToastUtil2.show(applicationContext, "$key - $id")
                                    dialog.dismiss()
                                }.build()
                        dialog.showDialog()
                    }

                    // Errors and failed responses only log and toast; no dialog is shown and
                    // nothing changes.
                    override fun onError(e: Throwable) {
                        LogUtil.log(TAG, "加载年龄列表异常， ${e.message}")
                        ToastUtil2.show(applicationContext, "加载失败")
                    }

                    override fun onFail(response: FailResponse<Any>) {
                        LogUtil.log(TAG, "加载年龄列表失败")
                        ToastUtil2.show(applicationContext, "加载失败")
                    }
                })
    }

    private fun selectArea() {
        val options1Items: ArrayList<LocationEntity> = ArrayList()
        val options2Items: ArrayList<ArrayList<String>> = ArrayList()
        // Observable.just emits the file name once and completes, so doOnNext parses the file on
        // the IO thread exactly once, onNext only logs sizes, and onComplete shows the dialog with
        // the filled lists.
        Observable
                .just("province2.json")
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Clearing keeps the lists matching the parsed file even if the chain re-runs.
                    options1Items.clear()
                    options2Items.clear()
                    val jsonData = FileUtil.getJson(applicationContext, it)
                    // A null parse result becomes an empty list, so the dialog still opens but
                    // with no provinces; an exception while reading goes to onError and no dialog
                    // appears.
                    val configBeans = JsonUtils.fromJson(jsonData, object : TypeToken<ArrayList<LocationEntity>>() {}.type) as ArrayList<LocationEntity>?
                            ?: ArrayList()
                    options1Items.addAll(configBeans)
                    // Builds options2Items parallel to options1Items: entry i holds the city names
                    // of province i, the shape setLocations takes.
                    for (item in configBeans) {
                        val cityListBeans = item.city
                        val cityList = ArrayList<String>()
                        for (bean in cityListBeans) {
                            cityList.add(bean.name)
                        }
                        options2Items.add(cityList)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            LogUtil.log(TAG, "读取省份异常， ${it.message}")
                        },
                        onComplete = {
                            val dialog = CustomSelectLocationDialog.Builder(supportFragmentManager)
                                    .setTitle("所在地区")
                                    .setLocations(options1Items, options2Items)
                                    .setCancel("取消") { dialog: CustomSelectLocationDialog -> dialog.dismiss() }
                                    .setConfirm("完成") { dialog, provinceName, cityName ->
                                        userInfoChanged = true
                                        // Only the city name goes to the model; userInfo.location
                                        // is not updated here.
                                        modelLazy.updateLocation(binding.editUserInfoItemViewArea, cityName)
                                        dialog.dismiss()
                                    }.build()
                            dialog.showDialog()
                        },
                        onNext = {
                            LogUtil.log(TAG, "initWheelView  options1Items.size = ${options1Items.size}")
                            LogUtil.log(TAG, "initWheelView  options2Items.size = ${options2Items.size}")
                        }
                )
    }

    private fun selectConstellation() {
        // Presets the picker to userInfo.birthday; the confirmed date is formatted, stored, and
        // turned into a constellation for the row.
        val dialog = CustomSelectBirthdayDialog.Builder(supportFragmentManager)
                .setTitle("选择生日")
                .setBirthday(userInfo?.birthday)
                .setCancel("取消") { dialog -> dialog.dismiss() }
                .setConfirm("完成") { dialog, year, month, day ->
                    val sb = StringBuilder()
                    // Pads single-digit month and day to two digits, so year 1998, month 3, day 7
                    // becomes "1998-03-07" while month 12 is appended as is. updateConstellation
                    // reads this format back.
                    sb.append(year).append("-")
                    if (1 == month.toString().length) {
                        sb.append("0")
                    }
                    sb.append(month).append("-")
                    if (1 == day.toString().length) {
                        sb.append("0")
                    }
                    sb.append(day)

                    userInfo?.birthday = sb.toString()
                    userInfoChanged = true
                    // The constellation is derived from month and day only, and both the formatted
                    // date and it go to the model with the constellation row.
                    val constellation = ConstellationUtils.getConstellation(month, day)
                    modelLazy.updateBirthday(binding.editUserInfoItemViewConstellation, sb.toString(), constellation)
                    dialog.dismiss()
                }
                .build()
        dialog.showDialog()
    }

    private fun selectSocialPurpose() {
        val items = ArrayList<String>()
        val itemIdMap = HashMap<String, String>()
        var initialIndex = 0
        // Same flow as selectAge with list 3, preselecting the entry whose key equals
        // social.interest and writing the choice back there.
        UserInfoRepository.getUserPerfectList(3)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    for (userPerfectEntity in it.withIndex()) {
                        userPerfectEntity.value.key ?: continue
                        userPerfectEntity.value.id ?: continue
                        if (userPerfectEntity.value.key == userInfo?.social?.interest) {
                            initialIndex = items.size
                        }
                        items.add(userPerfectEntity.value.key!!)
                        itemIdMap[userPerfectEntity.value.key!!] = userPerfectEntity.value.id!!
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ArrayList<UserPerfectEntity>, Any>() {
                    override fun onSuccess(t: ArrayList<UserPerfectEntity>) {
                        val dialog = CustomSelectSingleItemDialog.Builder(supportFragmentManager)
                                .setTitle("交友目的")
                                .setItems(items, initialIndex)
                                .setCancel("取消") { dialog: CustomSelectSingleItemDialog -> dialog.dismiss() }
                                .setConfirm("完成") { dialog, index ->
                                    val key = items.getOrNull(index) ?: return@setConfirm
                                    val id = (itemIdMap as Map<String, String?>).getOrDefault(key, null) ?: return@setConfirm
                                    userInfoChanged = true
                                    userInfo?.social?.interest = key
                                    modelLazy.updatePurpose(binding.editUserInfoItemViewSocialPurpose, key, id)
                                    dialog.dismiss()
                                }.build()
                        dialog.showDialog()
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.log(TAG, "加载交友目的列表异常， ${e.message}")
                        ToastUtil2.show(applicationContext, "加载失败")
                    }

                    override fun onFail(response: FailResponse<Any>) {
                        LogUtil.log(TAG, "加载交友目的列表失败")
                        ToastUtil2.show(applicationContext, "加载失败")
                    }
                })
    }

    /**
     * Reads every field null-safely, so a null user produces blank subtitles, the second sex label
     * and the empty-tag placeholder.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity?) {
        binding.avatarView.setAvatar(userInfo?.avatar)
        // A custom frame is applied only when the pendant lookup yields a frame URL.
        AppResources.getUiItem(userInfo?.userPendant).frameUrl?.let(binding.avatarView::setCustomFrame)
        binding.editUserInfoItemViewNickname.setSubtitle(userInfo?.nickname)
        // Any value other than "male", including null, shows the second label.
        binding.editUserInfoItemViewSex.setSubtitle(if ("male" == userInfo?.sex) "男" else "女")
        binding.editUserInfoItemViewAge.setSubtitle(userInfo?.social?.birthday)
        // The constellation row shows a value derived from the full birthday, not the stored date
        // itself.
        updateConstellation(userInfo?.birthday)
        binding.editUserInfoItemViewArea.setSubtitle(userInfo?.location)
        binding.editUserInfoItemViewSocialPurpose.setSubtitle(userInfo?.social?.interest)
        binding.tvSign.text = userInfo?.signature

        val tags = ArrayList<String>()
        // Only tags of type 0 are shown, and tags with a null name are dropped.
        userInfo?.getTagByType(0)?.forEach {
            it.name?.let { name -> tags.add(name) }
        }
        showTags(tags)
    }

    /**
     * registerForActivityResult must run before the activity is started, so both launchers are
     * created as property initializers during construction.
     */
    private val avatarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onAvatarResult)
    private val interestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onInterestResult)

    private fun onSignClick(sender: View) {
        editSign()
    }

    private fun onInterestClick(sender: View) {
        openInterestLabel()
    }

    private fun onAvatarClick(sender: View) {
        openAvatarPicker()
    }

    private fun onNicknameClick(sender: View) {
        editNickname()
    }

    private fun onAgeClick(sender: View) {
        selectAge()
    }

    private fun onBirthdayClick(sender: View) {
        selectConstellation()
    }

    private fun onAreaClick(sender: View) {
        selectArea()
    }

    private fun onSocialPurposeClick(sender: View) {
        selectSocialPurpose()
    }

    private fun openInterestLabel() {
        // The result comes back through interestLauncher to onInterestResult.
        interestLauncher.launch(InterestLabelActivity.createSetIntent(this))
    }

    private fun openAvatarPicker() {
        // The picked avatar comes back through avatarLauncher to onAvatarResult.
        avatarLauncher.launch(Intent(this, ChangeAvatarActivity::class.java))
    }

    private fun editNickname() {
        // The nickname is capped at 10 characters and starts from the current value.
        val dialog = CustomEditDialog.Builder(supportFragmentManager).
        setTitle("昵称").
        setHint("请输入昵称").
        setMaxLength(10).
        setInitialText(userInfo?.nickname).
        setFirstButton("取消") { dialog ->
            dialog.dismiss()
        }.setSecondButton("确定") { dialog, text ->
            dialog.dismiss()
            // Runs after the dialog is dismissed; the local copy and the model both get the same
            // text.
            userInfoChanged = true
            userInfo?.nickname = text
            modelLazy.updateNickname(binding.editUserInfoItemViewNickname, text)
        }.build()
        dialog.showDialog()
    }

    private fun editSign() {
        // The multi-line signature editor allows up to 20 characters.
        val dialog = CustomEditDialog.Builder(supportFragmentManager).
        setMultiLine(true).
        setTitle("个性签名").
        setHint("添加个性签名，获得更多关注～").
        setMaxLength(20).
        setInitialText(userInfo?.signature).
        setFirstButton("取消") { dialog ->
            dialog.dismiss()
        }.setSecondButton("确定") { dialog, text ->
            userInfoChanged = true
            // The local copy stores an empty string for null text, while the model receives the
            // text unchanged.
            userInfo?.signature = text ?: ""
            // The signature is shown in tvSign, not in an item row, so that view is passed to the
            // model.
            modelLazy.updateSignature(binding.tvSign, text)
            dialog.dismiss()
        }.build()
        dialog.showDialog()
    }

    private fun onAvatarResult(result: ActivityResult) {
        // A cancelled picker or a result without avatarUrl leaves the avatar and the changed flag
        // untouched; userInfo is not updated with the new URL.
        if (result.resultCode == Activity.RESULT_OK) {
            val avatarUrl = result.data?.getStringExtra("avatarUrl")
            if (null != avatarUrl) {
                userInfoChanged = true
                binding.avatarView.setAvatar(avatarUrl)
            }
        }
    }

    private fun onInterestResult(result: ActivityResult) {
        // Only a non-null parse result marks the profile changed and redraws the tag area.
        InterestLabelActivity.parseResult(result)?.let {
            userInfoChanged = true
            showTags(it)
        }
    }

    private fun loadCompleteInfoTask() {
        // Fetches task status to decide whether the tip line is visible; failures and errors are
        // ignored, leaving the tip as the layout defines it.
        TaskRepository.loadWatchTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<WatchTaskData, Any>() {
                    override fun onSuccess(response: WatchTaskData) {
                        // The status is compared as a string: only "2" shows the tip, any other
                        // value hides it.
                        val isDone = "2" == response.completeInfoTaskStatus
                        binding.tvTip.visibility = if (isDone) View.VISIBLE else View.GONE
                    }

                    override fun onFail(response: FailResponse<Any>) {
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity; it reuses the
        // launching intent with the changed flag added, which isUserInfoChanged reads on the
        // caller side.
        setResult(Activity.RESULT_OK, intent.putExtra("isUserInfoChanged", userInfoChanged))
        super.onBackPressed()
    }

    private fun showTags(tags: ArrayList<String>?) {
        // A null or empty list shows the tvTag placeholder and hides the tag view; otherwise the
        // tags replace the placeholder.
        if (tags.isNullOrEmpty()) {
            binding.tvTag.visibility = View.VISIBLE
            binding.interestTagView.visibility = View.GONE
        } else {
            binding.tvTag.visibility = View.GONE
            binding.interestTagView.visibility = View.VISIBLE
            binding.interestTagView.setTags(tags)
        }
    }

    private fun updateConstellation(birthday: String?) {
        // Splits a "yyyy-MM-dd" string, so "1998-03-07" gives month 3 and day 7; a null birthday
        // or a missing part passes null to NumberUtils.parseInt together with 1.
        val month = NumberUtils.parseInt(birthday?.split("-")?.getOrNull(1), 1)
        val day = NumberUtils.parseInt(birthday?.split("-")?.getOrNull(2), 1)
        val constellation = ConstellationUtils.getConstellation(month, day)
        // Refreshes only the subtitle of the constellation row; the birthday itself is not shown.
        binding.editUserInfoItemViewConstellation.setSubtitle(constellation)
    }

    override fun onPause() {
        super.onPause()
    }
}
