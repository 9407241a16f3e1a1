/*
 * Holds one lazily created UploadClient whose uploadManager property hands back the shared
 * UploadManager instance.
 */
package com.prirara.furo.uploader

class UploadClient private constructor() {

    companion object {

        val instance: UploadClient by lazy {
            UploadClient()
        }

        fun getLazyInstance(): UploadClient = instance

        var isInitialized = false
            private set
    }

    val uploadManager: UploadManager
        get() = UploadManager.instance
}
