/*
 * Probes every configured domain of each virtual host in parallel and reports start, progress and
 * finish to a DomainCheckListener. prepareChecks loads configs on the IO scheduler and merges one
 * request stream per config from buildRequests. recordResult handles each result on a background
 * thread, saves its enabled flag and raises a pass flag once no host is left at false. The
 * listener callbacks then run on the Android main thread and share counters held in Ref boxes.
 */
package com.lorvedor.sdk.network.zeus

import com.lorvedor.sdk.network.DomainConfigHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.room.repository.NetworkConfigRepository
import com.lorvedor.sdk.network.zeus.bean.RequestResultEntity
import entity.DbNetworkConfigEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import domain.DomainCheckListener
import okhttp3.OkHttpClient
import okhttp3.Request
import util.UrlBuilder
import java.util.concurrent.TimeUnit

@Suppress("kotlin:S102")
internal object DomainChecker2 {

    private val TAG = DomainChecker2::class.java.simpleName

    /**
     * Requests every configured domain in parallel, reports progress and finishes
     * once every virtual host has a reachable domain or all requests are done.
     */
    fun checkDomainHost(
        listener: DomainCheckListener?, timeoutMillis: Long = 5000L
    ) {
        listener?.onCheckStarted()
        val start = System.currentTimeMillis()
        val checkResult = HashMap<String, Boolean>()
        val isCheckPassed = Ref.BooleanRef()
        // Keeps onCheckFinished to at most one call: onNext sets it when it reports an early
        // finish, and onError and onComplete skip their report once it is set.
        val isComplete = Ref.BooleanRef()
        val total = Ref.IntRef()
        val progress = Ref.IntRef()
        // The single empty item is only a trigger, so that prepareChecks and its config query also
        // run on the IO scheduler.
        Observable.just("").subscribeOn(Schedulers.io())
            .flatMap { prepareChecks(timeoutMillis, total, checkResult, it) }
            .doOnNext { recordResult(checkResult, isCheckPassed, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (!isComplete.element) listener?.onCheckFinished(System.currentTimeMillis() - start)
                },
                onComplete = {
                    if (!isComplete.element) listener?.onCheckFinished(System.currentTimeMillis() - start)
                },
                onNext = {
                    val current = ++progress.element
                    listener?.onCheckProgress(current, total.element)
                    if (isCheckPassed.element && !isComplete.element) {
                        isComplete.element = true
                        listener?.onCheckFinished(System.currentTimeMillis() - start)
                    }
                }
            )
    }

    /**
     * Seeds every host as false before any request runs, so a host with no reachable domain keeps
     * the pass flag down. total counts config rows, not hosts.
     */
    private fun prepareChecks(
        timeoutMillis: Long,
        total: Ref.IntRef,
        checkResult: HashMap<String, Boolean>,
        it: String
    ): Observable<RequestResultEntity> {
        val virtualHosts = DomainConfigHelper.getVirtualHosts()
        for (host in virtualHosts) {
            checkResult[host] = false
        }
        val configs = NetworkConfigRepository.queryConfigs(virtualHosts)
        val requests = buildRequests(configs, timeoutMillis)
        total.element = requests.size
        // merge subscribes to every request at once, and each request is subscribed on the IO
        // scheduler, so results arrive in completion order.
        return Observable.merge(requests)
    }

    private fun recordResult(
        checkResult: HashMap<String, Boolean>,
        isCheckPassed: Ref.BooleanRef,
        entity: RequestResultEntity
    ) {
        // A null response, which executeCheck leaves when the call threw, and any status other
        // than 200 (for example 503) both count as not enabled.
        val isEnabled = 200 == entity.response?.code
        if (isEnabled) {
            checkResult[entity.virtualHost] = true
        }
        NetworkConfigRepository.updateEnabled(entity.virtualHost, entity.domain, isEnabled)
        // If there are no virtual hosts, the map is empty, so the first result already sets the
        // pass flag.
        if (!checkResult.values.contains(false)) isCheckPassed.element = true
    }

    @Synchronized
    private fun buildRequests(
        configs: ArrayList<DbNetworkConfigEntity>?,
        timeoutMillis: Long
    ): ArrayList<Observable<RequestResultEntity>> {
        val requests = arrayListOf<Observable<RequestResultEntity>>()
        configs?.forEach { config ->
            val virtualHost = config.name
            val scheme = config.protocol
            val domain = config.host
            val port = config.port
            val gateway = config.point
            val entity = RequestResultEntity(virtualHost).apply {
                this.scheme = scheme
                this.domain = domain
                this.port = port
                this.gateway = gateway
            }
            // The probe uses only scheme, domain and port, the address zeus gives the virtual host
            // first. The gateway is carried in the entity but not requested.
            val url = EVBaseNetworkClient.instance.resolveByZeus(virtualHost)?.let { Regex("^\\w+://[^/]+/").find(it)?.value }
                ?: UrlBuilder.build(scheme, domain, port)
            val client = OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build()
            // Nothing is sent at this point. The probe runs only when merge subscribes, and the
            // entity is emitted after executeCheck returns.
            requests.add(
                Observable.just(entity)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { executeCheck(url, entity, client, it) }
            )
        }
        return requests
    }

    private fun executeCheck(
        url: String, result: RequestResultEntity, client: OkHttpClient, it: RequestResultEntity
    ) {
        // Exceptions are swallowed, so a failed probe still emits its entity with a null response
        // instead of failing the whole merged stream.
        try {
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            response.close()
            result.response = response
        } catch (ignored: Exception) {
        }
    }
}
