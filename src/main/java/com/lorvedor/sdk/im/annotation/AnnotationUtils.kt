/*
 * Uses reflection to find the listener methods on an object. It scans the declared methods of the
 * object's class and each superclass for the receiver annotations listed in `findRegisterMethods`.
 * A method is kept only when its parameter types exactly match the list expected for its
 * annotation. Each match is wrapped in an `EVIMChatMessageMonitorMethod` holding the target
 * object, the `Method`, the annotation class and, for two annotations, a message-type filter or a
 * socket-status array. `findAnnotationMethod` is the only public entry and returns the whole list,
 * subclass methods first.
 */
package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.bean.CallEntity
import com.lorvedor.sdk.im.bean.GiftEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus

object AnnotationUtils {

    /**
     * Matches by exact class equality in order, so subtypes and supertypes do not count. For
     * example, a method taking (Object) does not match `EVIMMessageEntity`, and (A, B) does not
     * match (B, A). Null parameter types or a different count return false.
     */
    private fun checkParameter(parameterTypes: Array<Class<*>>?, vararg clazz: Class<*>): Boolean {
        if (parameterTypes == null || parameterTypes.size != clazz.size) {
            return false
        }
        var index = 0;
        parameterTypes.forEach {
            if (it != clazz[index++]) {
                return false
            }
        }
        return true
    }

    /**
     * `declaredMethods` includes private methods but not inherited ones, which is why the
     * superclass is scanned below. If an overriding method and the method it overrides are both
     * annotated, both are returned, giving two entries.
     */
    private fun findRegisterMethods(
        any: Any,
        classValue: Class<*>
    ): ArrayList<EVIMChatMessageMonitorMethod> {
        val methods = ArrayList<EVIMChatMessageMonitorMethod>()
        val declaredMethods = classValue.declaredMethods
        declaredMethods.forEach {
            val annotations = it.annotations
            // Each annotation on a method is checked separately. A method carrying two matching
            // annotations produces two entries.
            annotations.forEach { anno ->
                when (anno.annotationClass.java) {
                    EVIMMessageReceiver::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, EVIMMessageEntity::class.java)) {
                            // Only this annotation and `EVIMSocketStatus` carry data into the
                            // entry, here the message-type filter.
                            val annotation = it.getAnnotation(EVIMMessageReceiver::class.java)
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    annotation?.monitorFilter,
                                    null,
                                    EVIMMessageReceiver::class
                                )
                            )
                        }
                    }
                    EVCallMessageReceiver::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, CallEntity::class.java)) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVCallMessageReceiver::class
                                )
                            )
                        }
                    }
                    EVCallGiftMessageReceiver::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, GiftEntity::class.java)) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVCallGiftMessageReceiver::class
                                )
                            )
                        }
                    }
                    // Has the same signature rule as `EVRunwayMessageReceiver`, so the two are
                    // told apart only by their annotation class.
                    EVIMUnknownMessageType::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, String::class.java)) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVIMUnknownMessageType::class
                                )
                            )
                        }
                    }
                    // Both checks are needed because `Int::class.java` is the primitive `int` and
                    // `javaObjectType` is `java.lang.Integer`. Exact matching treats them as
                    // different, so `fun f(n: Int)` and `fun f(n: Int?)` are both accepted.
                    EVIMUnreadMessageCountChanged::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, Int::class.javaObjectType) ||
                            checkParameter(it.parameterTypes, Int::class.java)
                        ) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVIMUnreadMessageCountChanged::class
                                )
                            )
                        }
                    }
                    // The method must take exactly these three types in this order.
                    EVIMMessageSendStatus::class.java -> {
                        // 指定参数
                        if (checkParameter(
                                it.parameterTypes,
                                EVIMMessageEntity::class.java,
                                SendMessageStatus::class.java,
                                EVIMSendMessageExtraInfo::class.java
                            )
                        ) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVIMMessageSendStatus::class
                                )
                            )
                        }
                    }
                    EVIMSocketStatus::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, IMSocketStatus::class.java)) {
                            // Only this annotation and `EVIMMessageReceiver` carry data into the
                            // entry, here the socket-status array.
                            val annotation = it.getAnnotation(EVIMSocketStatus::class.java)
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    annotation?.socketStatus,
                                    EVIMSocketStatus::class
                                )
                            )
                        }
                    }
                    EVTaskRewardMessageReceiver::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, ArrayList::class.java)) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVTaskRewardMessageReceiver::class
                                )
                            )
                        }
                    }
                    EVRunwayMessageReceiver::class.java -> {
                        // 指定参数
                        if (checkParameter(it.parameterTypes, String::class.java)) {
                            methods.add(
                                EVIMChatMessageMonitorMethod(
                                    any,
                                    it,
                                    null,
                                    null,
                                    EVRunwayMessageReceiver::class
                                )
                            )
                        }
                    }
                }
            }
        }
        // The recursion ends at `Object`, whose superclass is null. The superclass entries are
        // appended after the subclass entries.
        classValue.superclass?.let {
            methods.addAll(findRegisterMethods(any, it))
        }
        return methods
    }

    fun findAnnotationMethod(any: Any): ArrayList<EVIMChatMessageMonitorMethod> {
        // Starts from the runtime class, so methods declared on a subclass of the passed object's
        // static type are found.
        return findRegisterMethods(any, any.javaClass)
    }
}
