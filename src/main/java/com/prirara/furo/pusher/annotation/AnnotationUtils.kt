/*
 * Finds, by reflection, the methods of an object's class and of each superclass that are marked
 * with CustomPushReceiver and take exactly one NotificationExtraEntity. Each match is wrapped
 * together with the object so it can be invoked later. findAnnotationMethod starts at the runtime
 * class, and findRegisterMethods recurses upward.
 */
package com.prirara.furo.pusher.annotation

import com.prirara.furo.pusher.bean.NotificationExtraEntity

object AnnotationUtils {

    /**
     * Returns true only when both lists have the same length and match type for type in order. A
     * null list gives false, and a method taking (NotificationExtraEntity, Int) is rejected on
     * length.
     */
    private fun checkParameter(checkParameterType: Array<Class<*>>?, vararg parameterType: Class<*>?): Boolean {
        if (checkParameterType == null || checkParameterType.size != parameterType.size) return false

        var s = 0
        for (t in checkParameterType) {
            if (t != parameterType[s++]) return false
        }
        return true
    }

    /**
     * Collects the methods of [clazz] and its superclasses that carry [CustomPushReceiver]
     * and take a single [NotificationExtraEntity].
     */
    private fun findRegisterMethods(any: Any?, clazz: Class<*>): ArrayList<CustomPushMessageMonitorMethod> {
        val monitorMethodArray = ArrayList<CustomPushMessageMonitorMethod>()

        // declaredMethods includes private methods but not inherited ones; the superclass
        // recursion below picks those up.
        val declaredMethodArray = clazz.declaredMethods
        for (declaredMethod in declaredMethodArray) {
            for (declaredAnnotation in declaredMethod.annotations) {
                if (declaredAnnotation.annotationClass == CustomPushReceiver::class && checkParameter(declaredMethod.parameterTypes, NotificationExtraEntity::class.java)) {
                    monitorMethodArray.add(CustomPushMessageMonitorMethod(any, declaredMethod, CustomPushReceiver::class))
                }
            }
        }

        val superclass = clazz.superclass
        superclass?.let {
            monitorMethodArray.addAll(findRegisterMethods(any, it))
        }

        return monitorMethodArray
    }


    fun findAnnotationMethod(any: Any): ArrayList<CustomPushMessageMonitorMethod> {
        return findRegisterMethods(any, any.javaClass)
    }
}
