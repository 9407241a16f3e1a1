package com.brivatix.resources.download.bean

/**
 * 下载文件的处理方式：ZIP 解压到目录，FILE 与 AUDIO 原样写入
 */
enum class PrepareDownloadFileType {
    ZIP, FILE, AUDIO
}
