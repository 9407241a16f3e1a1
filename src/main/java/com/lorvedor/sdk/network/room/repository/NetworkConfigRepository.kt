/*
 * Keeps the per-name host list in the Room config table in step with endpoint configs, given
 * either as an already parsed map with an environment or as JSON that is parsed and applied on an
 * IO thread. Both paths turn each domain and each ip of a LocalConfigEntity into one disabled
 * DbNetworkConfigEntity row keyed by name and host, and every insert goes through insertConfig so
 * its point is normalized. updateEnabled switches rows on or off, queryConfigs reads them back by
 * name, and deleteConfigs clears an environment.
 */
package com.lorvedor.sdk.network.room.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.room.NetworkDatabase
import com.lorvedor.sdk.network.zeus.DomainChecker2
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import com.google.gson.reflect.TypeToken

import dao.NetworkConfigDao

import entity.DbNetworkConfigEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import com.renrovia.common.util.JsonUtils

import kotlin.collections.firstOrNull

object NetworkConfigRepository {
    private val tag = NetworkConfigRepository::class.java.simpleName
    /**
     * The database is opened only on the first DAO access; Kotlin's default lazy is synchronized,
     * so concurrent first calls share one instance.
     */
    private val networkConfigDaoLazy: Lazy<NetworkConfigDao> = lazy {
        NetworkDatabase.getDatabase().networkConfigDao
    }
    private val networkConfigDao: NetworkConfigDao get() = networkConfigDaoLazy.value


    /**
     * Normalizes point in place on the passed entity before handing it to the DAO, and returns
     * whatever the DAO insert returns.
     */
    fun insertConfig(dbNetworkConfigEntity: DbNetworkConfigEntity): Long {
        dbNetworkConfigEntity.point = dbNetworkConfigEntity.point.normalizePath()
        return networkConfigDao.insert(dbNetworkConfigEntity)
    }

    /**
     * Adds rows only for name and host pairs not yet stored; existing rows are left untouched, so
     * repeated calls neither duplicate nor reset them.
     */
    fun insertLocalConfigs(environment: Int, config: HashMap<String, LocalConfigEntity>) {
        config.forEach { entry ->
            val apiName = entry.key
            val entity = entry.value
            val protocol = entity.protocol
            val port = entity.port
            val point = entity.point
            var position = 0

            val domains = entity.domain
            domains?.forEach { host ->
                if (host.isNotEmpty()) {
                    val list = networkConfigDao.findByNameAndHost(apiName, host)
                    if (list.isNullOrEmpty()) {
                        val dbNetworkConfigEntity = DbNetworkConfigEntity()
                        dbNetworkConfigEntity.name = apiName
                        dbNetworkConfigEntity.position = position
                        dbNetworkConfigEntity.protocol = protocol
                        dbNetworkConfigEntity.host = host
                        dbNetworkConfigEntity.port = port
                        dbNetworkConfigEntity.point = point
                        dbNetworkConfigEntity.enabled = false
                        dbNetworkConfigEntity.lastTime = 0
                        dbNetworkConfigEntity.environment = environment

                        insertConfig(dbNetworkConfigEntity)
                    }
                }

                position++
            }

            val ips = entity.ip
            ips?.forEach { host ->
                if (host.isNotEmpty()) {
                    val list = networkConfigDao.findByNameAndHost(apiName, host)
                    if (list.isNullOrEmpty()) {
                        val dbNetworkConfigEntity = DbNetworkConfigEntity()
                        dbNetworkConfigEntity.name = apiName
                        dbNetworkConfigEntity.position = position
                        dbNetworkConfigEntity.protocol = protocol
                        dbNetworkConfigEntity.host = host
                        dbNetworkConfigEntity.port = port
                        dbNetworkConfigEntity.point = point
                        dbNetworkConfigEntity.enabled = false
                        dbNetworkConfigEntity.lastTime = 0
                        dbNetworkConfigEntity.environment = environment

                        insertConfig(dbNetworkConfigEntity)
                    }
                }

                position++
            }
        }
    }

    /**
     * Applies to every row matching the name and host, not just the first; a null host is looked
     * up as an empty string.
     */
    fun updateEnabled(virtualHost: String, host: String?, enabled: Boolean) {
        networkConfigDao.findByNameAndHost(virtualHost, host ?: "").forEach {
            it.enabled = enabled
            networkConfigDao.update(it)
        }
    }

    /**
     * Concatenates rows per name in the order given; a null list gives an empty result, and a
     * repeated name repeats its rows.
     */
    fun queryConfigs(virtualHosts: List<String>?): ArrayList<DbNetworkConfigEntity> {
        val list = arrayListOf<DbNetworkConfigEntity>()
        virtualHosts?.forEach { host ->
            list.addAll(networkConfigDao.findByName(host))
        }
        return list
    }

    /**
     * Null, empty and "/" become null; otherwise one leading slash is removed and, if more than
     * one character remains, one trailing slash, so "/v1/" becomes "v1" and "v1" stays "v1".
     */
    private fun String?.normalizePath(): String? {
        var path = this
        if (path.isNullOrEmpty() || "/" == path) {
            path = null
        }
        if (path?.startsWith("/") == true) {
            path = path.substring(1)
        }
        if (1 < (path?.length ?: 0) && path?.endsWith("/") == true) {
            path = path.substring(0, path.length - 1)
        }
        return path
    }

    /**
     * 更新本地配置
     */
    fun updateZeusConfig(configJson: String) {
        // Parsing and saving run on an IO scheduler in doOnNext; the single value then completes,
        // and onComplete runs checkDomainHost(null) on the main thread only when saving did not
        // throw, because an error goes to onError, which just prints the stack trace.
        Observable
            .just(configJson)
            .subscribeOn(Schedulers.io())
            .doOnNext { saveZeusConfig(configJson, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onComplete = {
                DomainChecker2.checkDomainHost(null)
            }, onNext = { })

    }

    /**
     * Unlike insertLocalConfigs, this inserts or updates: a null parse result applies nothing, new
     * pairs are inserted at position 0 in the client's current environment, and for a stored pair
     * only the first match is overwritten.
     */
    private fun saveZeusConfig(configJson: String, emitted: String) {
        val configsMapType = object : TypeToken<HashMap<String, LocalConfigEntity>>() {}.type
        val configs: HashMap<String, LocalConfigEntity>? =
            JsonUtils.fromJson<HashMap<String, LocalConfigEntity>>(
                configJson,
                configsMapType
            )

        (configs ?: hashMapOf()).forEach { entry ->
            val virtualHost = entry.key
            val entity = entry.value
            val newProtocol = entity.protocol
            val newPort = entity.port
            val newPoint = entity.point
            val newDomains = entity.domain
            val newIps = entity.ip
            newDomains?.forEach { newDomain ->
                val existingItem =
                    networkConfigDao.findByNameAndHost(virtualHost, newDomain).firstOrNull()

                // New rows pass the raw point to insertConfig, which normalizes it.
                if (existingItem == null) {
                    val dbNetworkConfigEntity = DbNetworkConfigEntity()
                    dbNetworkConfigEntity.name = virtualHost
                    dbNetworkConfigEntity.position = 0
                    dbNetworkConfigEntity.protocol = newProtocol
                    dbNetworkConfigEntity.host = newDomain
                    dbNetworkConfigEntity.port = newPort
                    dbNetworkConfigEntity.point = newPoint
                    dbNetworkConfigEntity.enabled = false
                    dbNetworkConfigEntity.lastTime = 0
                    dbNetworkConfigEntity.environment = EVBaseNetworkClient.environment

                    insertConfig(dbNetworkConfigEntity)
                } else {
                    // Updates bypass insertConfig, so point is normalized here; position, lastTime
                    // and environment keep their stored values, while enabled is reset to false.
                    existingItem.name = virtualHost
                    existingItem.protocol = newProtocol
                    existingItem.host = newDomain
                    existingItem.port = newPort
                    existingItem.point = newPoint.normalizePath()

                    existingItem.enabled = false

                    networkConfigDao.update(existingItem)
                }
            }

            // Same insert-or-update as for domains; unlike insertLocalConfigs, empty strings are
            // not skipped here.
            newIps?.forEach { newDomain ->
                val existingItem =
                    networkConfigDao.findByNameAndHost(virtualHost, newDomain).firstOrNull()

                if (existingItem == null) {
                    val dbNetworkConfigEntity = DbNetworkConfigEntity()
                    dbNetworkConfigEntity.name = virtualHost
                    dbNetworkConfigEntity.position = 0
                    dbNetworkConfigEntity.protocol = newProtocol
                    dbNetworkConfigEntity.host = newDomain
                    dbNetworkConfigEntity.port = newPort
                    dbNetworkConfigEntity.point = newPoint
                    dbNetworkConfigEntity.enabled = false
                    dbNetworkConfigEntity.lastTime = 0
                    dbNetworkConfigEntity.environment = EVBaseNetworkClient.environment

                    insertConfig(dbNetworkConfigEntity)
                } else {
                    existingItem.name = virtualHost
                    existingItem.protocol = newProtocol
                    existingItem.host = newDomain
                    existingItem.port = newPort
                    existingItem.point = newPoint.normalizePath()

                    existingItem.enabled = false

                    networkConfigDao.update(existingItem)
                }
            }
        }
    }

    /**
     * Passes the environment straight to the DAO's deleteByEnvironment.
     */
    fun deleteConfigs(environment: Int) {
        networkConfigDao.deleteByEnvironment(environment)
    }
}
