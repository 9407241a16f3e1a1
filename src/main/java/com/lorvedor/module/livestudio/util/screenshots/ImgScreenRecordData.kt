/*
 * Wraps an image path and its share type as IScreenRecordData, always reporting
 * ScreenRecordDataType.IMAGE as its data type.
 */
package com.lorvedor.module.livestudio.util.screenshots

import com.brivatix.ui.view.ShareType

/**
 * Shot类型，默认的直播截图类数据JavaBean
 * 支持自定义type类型
 */
class ImgScreenRecordData(
    private val imaPath: String?,
    private val fromType: ShareType
) : IScreenRecordData() {

    override fun getFromType(): ShareType = fromType

    override fun getDataType(): ScreenRecordDataType = ScreenRecordDataType.IMAGE

    /**
     * The path may be null and is returned exactly as given.
     */
    override fun getPath(): String? = imaPath
}
