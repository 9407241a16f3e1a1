/*
 * Scans an object's declared methods by reflection and wraps each one that takes exactly one
 * NetworkState parameter and carries the NetworkMonitor annotation, together with the object and
 * that annotation's filter.
 */
package com.garnetro.network.monitor.util

import com.garnetro.network.monitor.NetworkStateReceiverMethod
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor

object AnnotationUtils {

    fun findAnnotationMethod(any: Any): ArrayList<NetworkStateReceiverMethod> {
        val list: ArrayList<NetworkStateReceiverMethod> = arrayListOf()
        val c: Class<*> = any.javaClass
        // declaredMethods covers this class's own methods of any visibility but not inherited
        // ones, so handlers declared in a superclass are not found.
        val methods = c.declaredMethods
        for (method in methods) {
            val parameterTypes = method.parameterTypes
            if (1 == parameterTypes.size) {
                // The match is by class name, not by class identity.
                if (parameterTypes[0].name == NetworkState::class.java.name) {
                    for (annotation in method.annotations) {
                        if (annotation.annotationClass == NetworkMonitor::class) {
                            val networkMonitor = method.getAnnotation(NetworkMonitor::class.java)
                            val monitorFilter = networkMonitor?.monitorFilter
                            list.add(NetworkStateReceiverMethod(any, method, monitorFilter))
                        }
                    }
                }
            }
        }
        // The list is empty when no method qualifies.
        return list
    }
}
