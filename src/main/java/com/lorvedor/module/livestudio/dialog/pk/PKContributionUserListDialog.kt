/*
 * Bottom dialog listing PK contribution users for one liveId and userId. Each time the dialog is
 * shown it asks PKRepository on the io scheduler and handles the reply on the main thread. A
 * successful reply's list goes into an adapter that the RecyclerView gets in onViewCreated.
 * Dismissing disposes the request, so a late reply is not delivered to a closed dialog.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogPkContributionUserListBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import repository.PKRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class PKContributionUserListDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.getFragmentManager()) {

    private lateinit var binding: DialogPkContributionUserListBinding
    /**
     * Holds the subscription from onDialogShow so onDismiss can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Created with the dialog, not the view, so it keeps its data if the view is recreated.
     */
    private val adapter = PKContributionUserListAdapter()

    override fun onDismiss() {
        super.onDismiss()
        // Disposes only a live subscription; a null one or one already disposed is skipped.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun onDialogShow() {
        super.onDialogShow()
        // Either id may be null; both are passed to the repository unchanged.
        disposable = PKRepository.getContributionUserList(builder.getLiveId(), builder.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}, onComplete = {}, onSuccess = { response ->
                if (response.isSuccess()) {
                    // Errors and non-success replies are dropped, leaving the current list. A null
                    // data or list is passed straight to setList.
                    adapter.setList(response.data?.list)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPkContributionUserListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            // Item changes are taken not to change the RecyclerView's own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@PKContributionUserListDialog.adapter
        }
    }

    /**
     * Holds the fragment manager and the optional ids until build().
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var liveId: String? = null
        private var userId: String? = null

        fun setLiveId(liveId: String?): Builder {
            this.liveId = liveId
            return this
        }

        fun setUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun getLiveId(): String? {
            return liveId
        }

        fun getUserId(): String? {
            return userId
        }

        fun getFragmentManager() = fragmentManager

        fun build(): PKContributionUserListDialog {
            return PKContributionUserListDialog(this)
        }
    }
}
