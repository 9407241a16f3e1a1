package fileinfo

import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType

/**
 * 一个待下载的资源文件：所属模块、资源 id、处理方式与地址
 */
data class DownloadFileInfo(
    val moduleType: ModuleType,
    val id: Int,
    val fileType: PrepareDownloadFileType,
    val url: String
)
