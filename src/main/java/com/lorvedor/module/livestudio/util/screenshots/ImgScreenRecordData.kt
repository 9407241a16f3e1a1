package com.lorvedor.module.livestudio.util.screenshots

import com.brivatix.ui.view.ShareType

/**
 * Shot类型，默认的直播截图类数据JavaBean
 * 支持自定义type类型
 */
class ImgScreenRecordData(
    private val imaPath: String?,
    override val fromType: ShareType
) : IScreenRecordData() {

    /**
     * Always IMAGE; path is the image path given to the constructor and may be null.
     */
    override val dataType: ScreenRecordDataType
        get() = ScreenRecordDataType.IMAGE

    override val path: String?
        get() = imaPath
}
