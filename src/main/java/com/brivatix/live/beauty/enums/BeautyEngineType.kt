/*
 * Engine kinds; ByteDanceBeautyEngine reports BYTE_DANCE as its engineType.
 */
package com.brivatix.live.beauty.enums

/**
 * 美颜引擎的种类
 */
enum class BeautyEngineType {
    BYTE_DANCE
}
