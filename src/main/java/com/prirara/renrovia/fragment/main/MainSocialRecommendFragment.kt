/*
 * Shows a paged list of recommended social entries in a pull-to-refresh layout, with a banner
 * above it. Resuming the screen or changing a filter starts a refresh. A refresh resets the page
 * cursor, fetches the first page of 20 with the current gender and age ids, and starts a banner
 * request at the same time. Load-more then uses the cursor that each successful response returns.
 * Both requests run on the io scheduler and deliver their results on the main thread, and
 * load-more is only enabled after a refresh returns a full page.
 */
package com.prirara.renrovia.fragment.main

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.BannerEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.SocialEntity
import com.renrovia.network.repository.hibi.BannerRepository
import com.renrovia.network.repository.hibi.FriendRepository
import com.prirara.renrovia.databinding.FragmentMainSocialRecommendBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class MainSocialRecommendFragment : MainSocialBaseFragment(), OnLoadMoreListener,
    OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): MainSocialRecommendFragment {
            return MainSocialRecommendFragment()
        }
    }

    /**
     * Set once the binding is inflated, so getRecyclerView returns null rather than reading the
     * lateinit binding, which would throw if it were still unset.
     */
    private var viewCreated: Boolean = false
    private lateinit var binding: FragmentMainSocialRecommendBinding

    /**
     * Page cursor sent with each request, starting at 0; after every successful response it
     * becomes the server's next value, so the following load-more continues from there.
     */
    private var pageIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainSocialRecommendBinding.inflate(inflater)
        viewCreated = true

        return binding.root;
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, and that reload also restarts the banner
        // request.
        binding.refreshView.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshView.setEnableRefresh(true)
        // Load-more stays off until onRefresh sees a full page of 20.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshLoadMoreListener(this)
    }

    override fun onFilterChanged(gender: String?, age: String?) {
        // The new filters are read through getGenderId and getAgeId when the refresh builds its
        // request.
        binding.refreshView.autoRefresh()
    }

    override fun getRecyclerView(): RecyclerView? {
        return if (viewCreated) binding.recyclerView else null;
    }

    override fun getPageKey(): String {
        return MainSocialRecommendFragment::class.java.simpleName;
    }

    /**
     * Errors and failures are ignored and the current banner is left as it is; a banner with a
     * null or empty image is also skipped.
     */
    private fun loadBanner() {
        BannerRepository.getBanner().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<BannerEntity, Any>() {
                override fun onSuccess(t: BannerEntity) {
                    if (!t.image.isNullOrEmpty()) {
                        updateBanner(t)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onFailure(response: FailResponse<Any>?) {

                }

            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the page at the current pageIndex with a page size of 20.
        val observable = FriendRepository.fetchSocialList(
            FriendRepository.FriendListType.RECOMMEND,
            pageIndex,
            20,
            getGenderId(),
            getAgeId()
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<PageEntity<SocialEntity>, Any>() {
                override fun onSuccess(t: PageEntity<SocialEntity>) {
                    pageIndex = t.next
                    val data = t.list
                    // No items ends paging and appends nothing.
                    if (data.isNullOrEmpty()) {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        // A short page is the last one: for example, 12 items are appended and the
                        // footer then shows no more data, while exactly 20 leaves load-more open.
                        if (20 > data.size) {
                            setItems(data)
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            setItems(data)
                            binding.refreshView.finishLoadMore(true)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // pageIndex is unchanged on error, so the next load-more asks for the same
                    // page again.
                    binding.refreshView.finishLoadMore(false)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    binding.refreshView.finishLoadMore(false)
                }

            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request is built, so page 0 is requested.
        pageIndex = 0
        val observable = FriendRepository.fetchSocialList(
            FriendRepository.FriendListType.RECOMMEND,
            pageIndex,
            20,
            getGenderId(),
            getAgeId()
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<PageEntity<SocialEntity>, Any>() {
                override fun onStart() {
                    super.onStart()
                    // The banner fetch starts when this subscription starts, alongside the list
                    // request rather than after it.
                    loadBanner()
                }

                override fun onSuccess(t: PageEntity<SocialEntity>) {
                    pageIndex = t.next
                    updateData(t.list)
                    // For example, 20 items enables load-more, while 7 items or a null list
                    // disables it.
                    binding.refreshView.setEnableLoadMore(((t.list?.size ?: 0) >= 20))
                    binding.refreshView.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    // On error or failure the list is not updated and paging is switched off until
                    // the next refresh.
                    binding.refreshView.setEnableLoadMore(false)
                    binding.refreshView.finishRefresh(false)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    binding.refreshView.setEnableLoadMore(false)
                    binding.refreshView.finishRefresh(false)
                }

            })
    }
}
