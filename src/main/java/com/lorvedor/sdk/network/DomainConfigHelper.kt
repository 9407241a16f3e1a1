package com.lorvedor.sdk.network

import com.lorvedor.sdk.network.room.repository.NetworkConfigRepository
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import com.renrovia.common.util.JsonUtils
import java.lang.reflect.Type

import io.reactivex.schedulers.Schedulers
/**
 * 配置帮助类
 */
object DomainConfigHelper {
    private var configMap: HashMap<String, LocalConfigEntity>? = null
    private val TAG: String = DomainConfigHelper::class.java.simpleName

    /**
     * 获取 域名地址
     * @param virtualHost 虚拟域名
     */
    fun getDomainUrl(virtualHost: String): String? {
        var url: String? = null
        // configMap stays null until initDomainConfig succeeds, so until then every virtual host
        // yields null.
        val config = configMap?.get(virtualHost)
        //转化成 "https://live.example:3030"
        if (config != null) {
            val scheme = config.scheme
            //域名数组，这里取空数组的时候，等于没有域名，返回null
            val domains = config.domain
                ?.firstOrNull() ?: return null
            val port = config.port
            val gateway = config.gateway
            //拼接URL
            val builder = StringBuilder().apply {
                append(scheme)
                append("://")
                append(domains)
                if (port != null && port > 0) {
                    append(":")
                    append(port)
                }
                if (!gateway.isNullOrEmpty()) {
                    append("/")
                    append(gateway)
                }
            }
            url = builder.toString()
        }
        return url
    }
    /** 获取本地 网关信息 **/
    fun getLocalConfig(): HashMap<String, LocalConfigEntity> {
        val fileName = readConfigFileName()
        val readFiles = EVBaseNetworkClient.applicationContext.assets.open(fileName).bufferedReader().use { it.readText() }
        val type: Type = object : TypeToken<HashMap<String, LocalConfigEntity?>?>() {}.type
        val domainConfigs: HashMap<String, LocalConfigEntity>? = JsonUtils.fromJson(readFiles, type)
        // A null parse result becomes an empty map, so callers never get null.
        return domainConfigs ?: hashMapOf()
    }

    /**
     * 初始化域名配置
     */
    fun   initDomainConfig(
        i: Int,
        listener: (map: HashMap<String, LocalConfigEntity>) -> Unit,
    ) {
        // Old rows for i are deleted before the file contents are inserted, both on the Schedulers.io()
        // scheduler. On error the listener gets an empty map and configMap keeps its previous
        // value.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                //生成本地映射
                getLocalConfig()
            }
            .doOnNext {
                // A file that does not parse gives an empty map; the stored rows are then kept.
                if (it.isEmpty()) return@doOnNext
                //删除配置
                NetworkConfigRepository.deleteConfigs(i)
                NetworkConfigRepository.insertLocalConfigs(i, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                listener.invoke(hashMapOf())
            }, onComplete = {

            }, onNext = {
                configMap = it
                listener.invoke(it)
            })
    }

    /**
     * 读取网络配置文件名
     */
    private fun readConfigFileName(): String {
        // Throws when no file name is set. Inside initDomainConfig this reaches onError.
        return EVBaseNetworkClient.evOption.networkConfigFileName
            ?: throw Exception("未设置 networkConfigFileName")
    }

    /**
     * 根据virtualHost获取gateway
     * @param virtualHost String
     * @return String?
     */
    fun getGateway(virtualHost: String): String? {
        return configMap?.get(virtualHost)?.gateway
    }

    /**
     * 获取所有虚拟域名
     * @return List<String>
     */
    fun getVirtualHosts(): List<String> {
        // Reads and parses the file on every call rather than using configMap, so it works before
        // initDomainConfig.
        return getLocalConfig().keys.toList()
    }
}
