/*
 * Lets the user submit a new fan group name. The current name arrives through arguments and is
 * written into the edit field. A text watcher copies every edit into tvFansGroupName, and the save
 * button sends that mirrored text to the rename API. On success the fragment closes its host: the
 * parent DialogFragment if it sits in one, otherwise the activity.
 */
package com.talteren.bridge.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.databinding.FragmentEditFansGroupNameBinding
import com.renrovia.common.util.show
import session.UserSession
import api.FansApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 修改粉丝团团名对话框页面
 */
class EditFansGroupNameFragment : Fragment(), TextWatcher {

    companion object {

        fun newInstance(groupName: String?): EditFansGroupNameFragment {
            return EditFansGroupNameFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_FANS_GROUP_NAME", groupName)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var mViewBinding: FragmentEditFansGroupNameBinding

    /**
     * 粉丝团团名
     */
    private var groupName: String? = null

    private fun submitGroupName() {
        // Reads the mirrored label, not the edit field; the two only match because
        // afterTextChanged copies each edit. Trimming makes input of only spaces count as empty,
        // so it is rejected locally without a request.
        val newFansGroupName = mViewBinding.tvFansGroupName.text.toString().trim()
        if (newFansGroupName.isEmpty()) {
            EVBaseNetworkClient.getApplicationContext().show("请输入团名")
            return
        }

        FansApi
            .renameFansGroup(newFansGroupName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    EVBaseNetworkClient.getApplicationContext().show("已提交，请等待审核")
                    // Supports being embedded in a dialog or hosted directly by an activity; if
                    // neither a dialog parent nor an activity is present, nothing is closed.
                    val parentDialog = parentFragment as? DialogFragment
                    if (parentDialog != null) parentDialog.dismiss() else activity?.finishAfterTransition()
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    // Shows the server's message; response may be null, in which case a null
                    // message is passed on.
                    EVBaseNetworkClient.getApplicationContext().show(response?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    EVBaseNetworkClient.getApplicationContext().show("修改异常，请稍后重试。")
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            groupName = it.getString("ARG_FANS_GROUP_NAME")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentEditFansGroupNameBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the watcher added in onViewCreated, so the discarded view stops calling into
        // this fragment; each new view registers it again.
        mViewBinding.etFansGroupName.removeTextChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.avatarView.setAvatar(UserSession.getAvatar())
        // The watcher is added before setText so the initial name is also copied into
        // tvFansGroupName; in the reverse order the label would stay empty and saving an untouched
        // name would fail the empty check.
        mViewBinding.etFansGroupName.addTextChangedListener(this)
        mViewBinding.etFansGroupName.setText(groupName)
        mViewBinding.btnSave.setOnClickListener {
            submitGroupName()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Copies the full current text on each change, so the label always equals the field.
        mViewBinding.tvFansGroupName.text = s
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
