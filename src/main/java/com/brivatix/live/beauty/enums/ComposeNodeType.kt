/*
 * Each constant pairs a node folder and key with its label, icon, default strength and page flag.
 * BeautyManager splits the constants by primary into the two pages, and ByteDanceBeautyEngine
 * registers each distinct folder once.
 */
package com.brivatix.live.beauty.enums

import com.prirara.renrovia.R

/**
 * 字节美颜的组合节点：素材目录、节点 key、名称、图标、默认强度；primary 为“美颜”页，其余为“美型”页
 */
enum class ComposeNodeType(
    val path: String,
    val key: String,
    val title: String,
    val icon: Int,
    val defaultValue: Float,
    val primary: Boolean
) {
    /**
     * The three primary entries share one folder, and their keys tell them apart within it.
     */
    BEF_BEAUTY_WHITEN("beauty_Android_live", "whiten", "美白", R.drawable.ic_byte_whiten, 0.35f, true),
    BEF_BEAUTY_SMOOTH("beauty_Android_live", "smooth", "磨皮", R.drawable.ic_byte_smooth, 0.5f, true),
    BEF_BEAUTY_SHARPEN("beauty_Android_live", "sharp", "锐化", R.drawable.ic_byte_reshapen, 0.3f, true),
    BEF_BEAUTY_FACE_OVERALL("reshape_live", "Internal_Deform_Overall", "瘦脸", R.drawable.ic_beauty_reshape_face_cut, 0.35f, false),
    BEF_BEAUTY_FACE_SMALL("reshape_live", "Internal_Deform_Face", "小脸", R.drawable.ic_beauty_reshape_face_small, 0f, false),
    BEF_BEAUTY_EYE_ZOOM("reshape_live", "Internal_Deform_Eye", "大眼", R.drawable.ic_beauty_eye_reshape, 0.35f, false),
    BEF_BEAUTY_NOSE_LEAN("reshape_live", "Internal_Deform_Nose", "瘦鼻", R.drawable.ic_beauty_reshape_nose_lean, 0f, false),
    BEF_BEAUTY_CHIN("reshape_live", "Internal_Deform_Chin", "下巴", R.drawable.ic_beauty_reshape_chin, 0f, false),
    /**
     * These two entries use their own constant names as node keys.
     */
    BEF_BEAUTY_REMOVE_POUCH("beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", "黑眼圈", R.drawable.ic_beauty_remove_pouch, 0f, false),
    BEF_BEAUTY_WHITEN_TEETH("beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", "白牙", R.drawable.ic_beauty_whiten_teeth, 0f, false)
}
