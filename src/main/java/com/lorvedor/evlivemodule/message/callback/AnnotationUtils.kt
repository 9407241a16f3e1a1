/*
 * Scans an object's own declared methods for the live-studio listener annotations. Each method
 * whose parameter list matches the single argument type expected for its annotation becomes an
 * EVLiveStudioMessageMonitorMethod entry. That entry holds the object, the room vid, the Method
 * and the annotation class. checkParameter performs the signature test, and findAnnotationMethod
 * drives the scan and is the only public member. Nothing is cached, so every call reflects over
 * the class again and builds a fresh result.
 */
package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioGiftAnimation
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo

import java.util.ArrayList

/**
 * [Live] 监听函数注解解析工具类.
 */
object AnnotationUtils {
    /**
     * 检查函数的参数是否相同.
     * @param cs Array<Class<*>> 函数的参数类型
     * @param cs1 Array<out Class<*>> 期望的参数类型
     * @return 返回值 true：相同
     *                false：不相同
     */
    private fun checkParameter(cs:Array<Class<*>>?,vararg cs1:Class<*>):Boolean {
        // A null parameter array or a different count fails at once, so a zero-argument or
        // two-argument handler is never registered even if its first type fits.
        if(cs==null||cs.size!=cs1.size)return false
        var i=0
        // Compares position by position, with i walking cs1 in step. Order matters and the test is
        // exact class equality, so a parameter declared as a supertype or subtype of the expected
        // class does not match.
        cs.forEach {
            if(it!=cs1[i++])return false
        }
        return true
    }
    /**
     * 查找any对象中的所有注解方法.
     * @param any 方法所在的对象.
     * @param vid 当前直播间vid，在每次调用经过处理的方法时，都会携带vid.
     * @return ArrayList<EVLiveStudioMessageMonitorMethod>事件处理集合.
     */
    fun findAnnotationMethod(any:Any,vid:String):ArrayList<EVLiveStudioMessageMonitorMethod> {
        val list=ArrayList<EVLiveStudioMessageMonitorMethod>()
        // declaredMethods covers only the object's runtime class itself, private methods included,
        // and leaves out inherited ones, so handlers written in a superclass are not found. Its
        // order is not fixed by the JVM, and that order becomes the order of the returned list.
        val declaredMethods=any::class.java.declaredMethods
        declaredMethods.forEach {
            // Only annotations visible to reflection at runtime appear here, so an annotation
            // class without runtime retention would never reach the when below.
            val annotations=it.annotations
            annotations.forEach { annotation ->
                val annotationClass=annotation.annotationClass
                // Each recognised annotation adds its own entry, so a method carrying two of them
                // with a fitting parameter is registered twice. Any other annotation matches no
                // branch and is ignored, as is a method whose parameters fail the check, with no
                // error raised.
                when(annotationClass) {
                    EVLiveStudioRealTimeInfo::class->//直播实时数据
                        if (checkParameter(it.parameterTypes,LiveStudioRealTimeInfo::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioRealTimeInfo::class))
                    EVLiveStudioSelfPermissionUpdate::class->//自身权限改变
                        if (checkParameter(it.parameterTypes,LiveStudioSelfPermissionUpdateInfo::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioSelfPermissionUpdate::class))
                    EVLiveStudioWatcherListInfo::class->//观众列表以及观众新进入
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioWatcherListInfo::class))
                    EVLiveStudioLiveTitleChanged::class->//直播间标题改变
                        if (checkParameter(it.parameterTypes,String::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioLiveTitleChanged::class))
                    EVLiveStudioTopicInfo::class->//直播话题
                        if (checkParameter(it.parameterTypes,LiveStudioTopicInfo::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioTopicInfo::class))
                    EVLiveStudioUserJoinListInfo::class->//直播用户进入通知
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioUserJoinListInfo::class))
                    EVLiveStudioUserLeaveListInfo::class->//直播用户离开通知
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioUserLeaveListInfo::class))
                    EVLiveStudioReceiveComment::class->//接收到新的评论信息
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioReceiveComment::class))
                    EVLiveStudioHistoryComment::class->//历史评论信息
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioHistoryComment::class))
                    EVLiveStudioReceiveGift::class->//礼物评论信息
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioReceiveGift::class))
                    EVLiveStudioGiftAnimation::class->//礼物动画信息
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioGiftAnimation::class))
                    EVLiveStudioRedEnvelopeInfo::class->//直播间红包信息
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioRedEnvelopeInfo::class))
                    EVLiveStudioShutUpListInfo::class->//直播间禁言列表
                        if (checkParameter(it.parameterTypes,ArrayList::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioShutUpListInfo::class))
                    EVLiveStudioReceiveCustomMessage::class->//其它自定义消息
                        if (checkParameter(it.parameterTypes,String::class.java))
                            list.add(EVLiveStudioMessageMonitorMethod(any,vid,it,
                                    EVLiveStudioReceiveCustomMessage::class))
                }
            }
        }
        // A new list is built on every call and is empty, not null, when nothing matches; every
        // entry shares the same any and vid passed in.
        return list
    }
}
