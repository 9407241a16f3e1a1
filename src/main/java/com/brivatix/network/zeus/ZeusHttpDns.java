/*
 * Resolves hostnames for OkHttp through a dynamic service configuration. lookup maps a concrete
 * host back to its virtual key in SERVER_MAPPING, asks the Zeus instance to resolve that key, and
 * uses the returned ip or domain. A host missing from the table, or a result with neither ip nor
 * domain, falls through to the system resolver. initServerParams builds the default JSON
 * configuration, with one entry for each of the ten keys.
 */
package com.brivatix.network.zeus;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class ZeusHttpDns implements Dns {

    /**
     * Keys are virtual hosts and values are concrete hosts. Several keys share a value; for
     * example, four dev keys all map to dev.api.example.
     */
    public static Map<String, String> SERVER_MAPPING = new HashMap<String, String>() {
        {
            put("dev.appgw.lorvedor.com", "dev.api.example");
            put("dev.log.lorvedor.com", "dev.api.example");
            put("dev.msg.lorvedor.com", "dev.api.example");
            put("dev.gw.lorvedor.com", "dev.api.example");
            put("dev.wmsg.lorvedor.com", "cloud.dev.example");
            put("appgw.renrovia.com", "appgw.service.example");
            put("log.renrovia.com", "log.service.example");
            put("msg.renrovia.com", "msg.service.example");
            put("gw.renrovia.com", "gw.service.example");
            put("wmsg.renrovia.com", "msg.service.example");
        }
    };

    /**
     * Each value comes from the key's host in SERVER_MAPPING, an empty second argument and a path.
     * The two wmsg entries also pass port 8580 and "wss" through getDefaultLongConnect.
     */
    public static String initServerParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("dev.appgw.lorvedor.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("dev.appgw.lorvedor.com"), "", "/appgw"));
        map.put("dev.log.lorvedor.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("dev.log.lorvedor.com"), "", "/"));
        map.put("dev.msg.lorvedor.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("dev.msg.lorvedor.com"), "", "/msg"));
        map.put("dev.gw.lorvedor.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("dev.gw.lorvedor.com"), "", "/gateway"));
        map.put("dev.wmsg.lorvedor.com", ZeusServiceBean
                .getDefaultLongConnect(SERVER_MAPPING.get("dev.wmsg.lorvedor.com"), "", "/connection/websocket", 8580, "wss"));
        map.put("appgw.renrovia.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("appgw.renrovia.com"), "", "/v2"));
        map.put("log.renrovia.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("log.renrovia.com"), "", "/"));
        map.put("msg.renrovia.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("msg.renrovia.com"), "", "/"));
        map.put("gw.renrovia.com", ZeusServiceBean
                .getDefault(SERVER_MAPPING.get("gw.renrovia.com"), "", "/"));
        map.put("wmsg.renrovia.com", ZeusServiceBean
                .getDefaultLongConnect(SERVER_MAPPING.get("wmsg.renrovia.com"), "", "/connection/websocket", 8580, "wss"));
        return GsonUtil.toJson(map);
    }

    /**
     * 查找域名映射表, 找出原host对应的key作为虚拟host
     */
    private String queryVirtualHost(String host) {
        // A null or empty host returns "" at once without scanning the map.
        if (!TextUtils.isEmpty(host)) {
            // The search runs from value back to key. Because values repeat, HashMap iteration
            // order decides which key wins; msg.service.example can yield either msg.renrovia.com
            // or wmsg.renrovia.com.
            for (Map.Entry<String, String> stringStringEntry : SERVER_MAPPING.entrySet()) {
                if (host.equals(stringStringEntry.getValue())) {
                    return stringStringEntry.getKey();
                }
            }
        }
        return "";
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String virtualHost = queryVirtualHost(hostname);

        // 能请求解析
        if (!TextUtils.isEmpty(virtualHost)) {
            // The resolved service arrives as a JSON string. If parsing yields null, the method
            // skips to the system lookup.
            DynamicHostEntity zeusConfig = GsonUtil
                    .fromJson(ZeusHelper.getZeus().resolveService(virtualHost), DynamicHostEntity.class);
            if (zeusConfig != null) {
                if (!TextUtils.isEmpty(zeusConfig.getIp())) {
                    // An IP literal is turned into an address by getAllByName without a name
                    // query, so a configured ip skips DNS entirely.
                    return Arrays.asList(InetAddress.getAllByName(zeusConfig.getIp()));
                } else if (!TextUtils.isEmpty(zeusConfig.getDomain())) {
                    return Dns.SYSTEM.lookup(zeusConfig.getDomain());
                }
            }
        }
        // Reached for unmapped hosts, for a missing config, and for a config with neither ip nor
        // domain.
        return Dns.SYSTEM.lookup(hostname);
    }
}
