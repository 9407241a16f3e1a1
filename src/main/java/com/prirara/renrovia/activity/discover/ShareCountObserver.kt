/*
 * Receives the item detail fetched again after a share, shows a toast with its share count and
 * publishes the shared entity with only that count replaced; errors just print the stack trace and
 * failure responses are ignored.
 */
package com.prirara.renrovia.activity.discover

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.DiscoverItemEntity

class ShareCountObserver(private val model: DiscoverItemStatusModel,
    private val entity: DiscoverItemEntity
) : ResponseObserver<DiscoverItemEntity, Any>() {
        override fun onSuccess(data: DiscoverItemEntity) {
            ToastUtil.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "最新分享数 = ${data.shares}"
            )
            // Copies the captured entity rather than using the fetched data, so every other field
            // keeps the value the screen already holds.
            model.discoverItemEntityLiveDataChanged.setValue(entity.copy(shares = data.shares))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onFailure(response: FailResponse<Any>?) {
        }
    }
