/*
 * Pairs the cover and video URLs produced by the zip in ScreenRecordVModel.
 */
package com.lorvedor.module.livestudio.util.screenshots

import java.io.Serializable

internal class UpVideoData(var cover: String, var video: String) : Serializable
