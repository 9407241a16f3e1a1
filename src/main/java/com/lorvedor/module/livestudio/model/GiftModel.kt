/*
 * Holds live-studio gift and tool state as LiveData and issues the network calls that fill it.
 * Each request runs on the io scheduler and delivers on the Android main thread, so observers can
 * set LiveData values directly. Gift sends report back through blocks the caller passes in. Tool
 * requests hand their results to ContentObserver, NicknameObserver or ToolResponseObserver, which
 * write success, message and treasureChests on this model. checkBalance is a local check against
 * AssetsModel and makes no request.
 */
package com.lorvedor.module.livestudio.model

import android.text.TextUtils
import android.util.SparseIntArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.dialog.MoneyNotEnoughDialog
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.UserSimpleEntity
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import api.UserApi2
import entity.GiftItem
import session.UserSession
import repository.AppgwRepository
import com.renrovia.network.repository.hibi.GiftRepository
import java.util.ArrayList
import java.util.HashMap

import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class GiftModel : ViewModel() {

    /**
     * Only ToolResponseObserver fills this, for clickPosition 14, from the reward list in the
     * response.
     */
    val treasureChests = MutableLiveData<ArrayList<TreasureChestBean>>()
    /**
     * ToolResponseObserver sets this for clickPosition 7: "ok" on success, otherwise the server
     * message or an empty string.
     */
    val message = MutableLiveData<String>()
    /**
     * The nickname and content observers set this to true on success, and ToolResponseObserver
     * sets it to whether the response code is "ok".
     */
    val success = MutableLiveData<Boolean>()
    val user = MutableLiveData<UserSimpleEntity>()

    fun loadUser(name: String) {
        UserApi2.getUserSimpleInfo(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserSimpleEntity> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: UserSimpleEntity) {
                    // Errors only print a stack trace, so user keeps its previous value when a
                    // load fails.
                    user.postValue(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * 校验余额
     */
    fun checkBalance(mContext: FragmentActivity, count: Int, giftBean: GiftItem?): Boolean {
        // A null gift fails the check and shows neither a dialog nor a toast.
        if (giftBean != null) {
            // Type 1 gifts are priced in coins and all others in diamonds. For example, count 3 at
            // cost 10 gives 30, which is compared with AssetsModel.getCoin(). A coin shortfall
            // opens a dialog, while a diamond shortfall only shows a toast.
            if (giftBean.type == 1) {
                val total = count * giftBean.cost
                if (total > AssetsModel.getCoin()) {
                    MoneyNotEnoughDialog(mContext.supportFragmentManager).showDialog()
                    return false
                }
            } else {
                val total = count * giftBean.cost
                if (total > AssetsModel.getDiamonds()) {
                    ToastUtil2.showRes(mContext, R.string.msg_gift_buy_failed_barley_not_enough)
                    return false
                }
            }
            return true
        }
        return false
    }


    /**
     * 发送礼物
     * @param goodsid 礼物id
     * @param number 礼物数量
     */
    fun sendGift(
        goodsid: String,
        number: String,
        remoteName: String?,
        pkId: String?,
        vid: String?,
        successBlock: (() -> Unit)? = null,
        errorBlock: ((String) -> Unit)? = null
    ) {
        // Each response item runs either successBlock or errorBlock. A thrown error passes a fixed
        // exception text to errorBlock.
        GiftRepository.sendGift(goodsid, number, remoteName, pkId, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                errorBlock?.invoke("礼物发送异常")
            }, onComplete = {
            }, onNext = {
                when {
                    it.isSuccess -> {
                        successBlock?.invoke()
                    }

                    // The two asset codes map to fixed diamond and coin shortage texts. Any other
                    // failure passes the server message, or an empty string if that message is
                    // null.
                    it.code == "E_ASSET_BARLEY_NOT_ENOUGH" -> {
                        errorBlock?.invoke("钻石不足")
                    }
                    it.code == "E_ASSET_ECOIN_NOT_ENOUGH" -> {
                        errorBlock?.invoke("金币不足")
                    }
                    else -> {
                        errorBlock?.invoke(it.message.orEmpty())
                    }
                }
            })

    }

    /**
     * 发送涂鸦礼物
     */
    fun sendGraffitiGifts(
        sendGiftParams: SendGiftParams?,
        androidWidth: Int,
        androidHeight: Int,
        heightOffset: Int,
        graffitis: ArrayList<GraffitiPosition>,
        callback: (() -> Unit)?
    ) {
        // Counts the points for each gift id. SparseIntArray returns 0 for a missing key, so the
        // first point of an id stores 1, and keyAt iterates in ascending key order.
        val giftids = SparseIntArray()
        val params = HashMap<String, String>()

        // Size prefix: width 1080 and height 1920 give "1080-1920:". punlength marks where the id
        // list is inserted later.
        val pun = StringBuilder("")
            .append(androidWidth)
            .append("-")
            .append(androidHeight)
            .append(":")

        val punlength = pun.length
        graffitis.forEach {
            giftids.put(it.giftId, giftids[it.giftId] + 1)
            // Each point appends "x-y-giftId,", with heightOffset added to y; a negative y becomes
            // the offset alone. With offset 100, the points (10,20,5) and (30,-1,7) give
            // "10-120-5,30-100-7,".
            pun.append(it.x)
                .append("-")
                .append(if (it.y < 0) heightOffset else it.y + heightOffset)
                .append("-")
                .append(it.giftId)
                .append(",")
        }

        // Each distinct id becomes one gifts[i] pair. Every insert goes to the same position, so
        // the ids come out reversed: ids 5 then 7 yield "1080-1920:7-5:10-120-5,...".
        for (i in 0 until giftids.size()) {
            params["gifts[$i].giftId"] = giftids.keyAt(i).toString()
            AppLogger.log("onGraffitiSelected", "giftid = ${giftids.keyAt(i)}")
            params["gifts[$i].giftNum"] = giftids.valueAt(i).toString()

            if(i==0) pun.insert(punlength, "${giftids.keyAt(i)}:")
            else pun.insert(punlength, "${giftids.keyAt(i)}-")
        }

        // Removes the last point's trailing comma. With no points it removes the size's colon
        // instead, leaving "1080-1920".
        val finalString = pun.substring(0, pun.length - 1)

        val sessionid = UserSession.getSessionId()
        params["sessionid"] = sessionid ?: ""
        params["msg"] = finalString

        val rearVid = sendGiftParams?.vid ?: ""
        params["vid"] = rearVid
        val rearName = sendGiftParams?.remoteName ?: ""
        params["name"] = rearName
        // pkId is sent only when it is non-empty. vid and name are always sent, as empty strings
        // when missing.
        if (!TextUtils.isEmpty(sendGiftParams?.pkid)) {
            params["pkId"] = sendGiftParams?.pkid ?: ""
        }
        GiftRepository.sendGraffitiGift(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendGiftObserver(callback))
    }



    /**
     * 发送非涂鸦、非昵称、非评论道具
     */
    fun sendToolGift(
        sendGiftParams: SendGiftParams?,
        clickPosition: Int,
        toolId: String,
        num: String,
        content: String?,
        callback: (() -> Unit)?
    ) {
        // clickPosition is passed only to ToolResponseObserver, which uses it to decide how to
        // read the response.
        AppgwRepository.useTool(
            toolId,
            "1",
            sendGiftParams?.vid,
            num,
            sendGiftParams?.remoteName,
            sendGiftParams?.pkid,
            content,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToolResponseObserver(callback, clickPosition, this@GiftModel))
    }


    /**
     * 发送昵称道具
     */
    fun sendNicknameTool(toolId: String, nickname: String, callback: (() -> Unit)?) {
        // The omitted parameters fall back to useTool's defaults, so no vid, name or pk id goes
        // with a nickname tool.
        AppgwRepository.useTool(
            goodsId = toolId,
            numbers = "1",
            nickname = nickname,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NicknameObserver(callback, this@GiftModel))
    }

    /**
     * 发送非昵称道具
     */
    fun sendContentTool(toolId: String, content: String, callback: (() -> Unit)?) {
        // Same call as sendNicknameTool, but the text travels as comment and ContentObserver
        // handles the result.
        AppgwRepository.useTool(
            goodsId = toolId,
            numbers = "1",
            comment = content,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContentObserver(callback, this@GiftModel))
    }


}
