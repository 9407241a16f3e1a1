/*
 * Maps virtual hosts to real domains using the JSON service config from ZeusHelper.zeus, and
 * parses "{}" when zeus is null. resolveDomain also records each domain it finds in
 * ZeusHttpDns.SERVER_MAPPING and reads that map when the config has none. parseHostConfig only
 * parses the config and touches no mapping.
 */
package app.network.host

import android.content.Context
import com.brivatix.network.zeus.DynamicHostEntity
import com.brivatix.network.zeus.GsonUtil
import com.brivatix.network.zeus.ZeusHelper
import com.brivatix.network.zeus.ZeusHttpDns

/**
 * Resolves the real domain of a virtual host through the Zeus service config.
 */
open class ZeusHostResolver {

    open fun resolveDomain(context: Context, virtualHost: String): String {
        val config = ZeusHelper.zeus?.resolveService(virtualHost) ?: "{}"
        "config=$config".let { logger ->
        }
        val entity = GsonUtil.fromJson(config, DynamicHostEntity::class.java) ?: DynamicHostEntity()
        // A parsed domain is stored in SERVER_MAPPING before it is returned. Without one, the
        // stored mapping is used, and the !! throws if this host was never mapped.
        entity.domain?.let { domain ->
            ZeusHttpDns.SERVER_MAPPING[virtualHost] = domain
            return domain
        }
        return ZeusHttpDns.SERVER_MAPPING[virtualHost]!!
    }

    companion object ZeusHostResolverFactory {

        /**
         * Parses the dynamic host config of the given virtual host.
         */
        fun parseHostConfig(virtualHost: String): DynamicHostEntity {
            val config = ZeusHelper.zeus?.resolveService(virtualHost) ?: "{}"
            "config=$config".let { logger ->
            }
            return GsonUtil.fromJson(config, DynamicHostEntity::class.java) ?: DynamicHostEntity()
        }
    }
}
