/*
 * Adapts the effect SDK's RenderManager as the pusher's frame processor. init points the SDK at
 * the model folder and at the first file in the licence folder, then registers each distinct node
 * folder once; later strength, filter and sticker calls address nodes by those same folder paths.
 * onCreate must run in the GL context before process, which renders into one owned output texture
 * sized to each frame. onDestroy releases the SDK and deletes that texture.
 */
package com.brivatix.live.beauty

import android.content.Context
import android.opengl.GLES20
import com.brivatix.live.beauty.enums.BeautyEngineType
import com.brivatix.live.beauty.enums.ComposeNodeType
import com.bytedance.labcv.effectsdk.BytedEffectConstants
import com.bytedance.labcv.effectsdk.RenderManager
import java.io.File

/**
 * 字节美颜引擎：用解压后的素材目录初始化（模型与 licence），之后设置美颜节点、滤镜、贴纸并处理推流器的每帧纹理
 */
class ByteDanceBeautyEngine(private val resourceDir: File) : BeautyProcessor {

    companion object {
        /** the SDK's BEF_RESULT_SUC */
        private const val RESULT_SUC = 0
    }

    val engineType = BeautyEngineType.BYTE_DANCE

    private val renderManager = RenderManager()
    private var outTexture = 0

    /**
     * licence 校验通过、所有美颜节点装好后返回 true
     */
    fun init(context: Context): Boolean {
        // An absent or empty licence folder yields an empty path instead of null.
        val licence = File(resourceDir, "LicenseBag.bundle").listFiles()?.firstOrNull()?.absolutePath ?: ""
        if (renderManager.init(context, File(resourceDir, "ModelResource.bundle").absolutePath, licence) != RESULT_SUC) {
            return false
        }
        // Ten types share three folders (beauty_Android_live, reshape_live, beauty_4Items), so
        // distinct registers three paths.
        val nodes = ComposeNodeType.values().map { nodePath(it) }.distinct().toTypedArray()
        return renderManager.setComposerNodes(nodes) == RESULT_SUC
    }

    private fun nodePath(type: ComposeNodeType) = File(resourceDir, "ComposeMakeup.bundle/ComposeMakeup/${type.path}").absolutePath

    fun updateNode(type: ComposeNodeType, value: Float) {
        renderManager.updateComposerNodes(nodePath(type), type.key, value)
    }

    fun setFilter(path: String?, intensity: Float) {
        renderManager.setFilter(path)
        renderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.id, intensity)
    }

    fun setSticker(path: String?) {
        renderManager.setSticker(path)
    }

    override fun onCreate() {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        outTexture = textures[0]
    }

    /**
     * 处理失败时推流器继续用原始纹理
     */
    override fun process(textureId: Int, width: Int, height: Int): Int {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outTexture)
        // Storage is reallocated at each frame's size, so a frame size change between calls needs
        // no extra step.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        val processed = renderManager.processTexture(textureId, outTexture, width, height,
            BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0, System.nanoTime())
        return if (processed) outTexture else textureId
    }

    override fun onDestroy() {
        renderManager.release()
        GLES20.glDeleteTextures(1, intArrayOf(outTexture), 0)
    }
}
