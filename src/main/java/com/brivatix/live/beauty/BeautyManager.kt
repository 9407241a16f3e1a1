/*
 * Beauty settings live in memory independently of the engine. Node strengths, per-filter strengths
 * and the chosen filter key are kept here and pushed to the engine whenever one exists. init
 * unzips the bundled resource, builds a ByteDanceBeautyEngine in that folder, replays the stored
 * node strengths if the engine's init succeeds, and installs it as BeautyEngine's processor.
 * Filter and sticker lists are read from folders under the unzipped directory.
 */
package com.brivatix.live.beauty

import android.content.Context
import com.brivatix.live.beauty.enums.ComposeNodeType
import com.bytedance.utils.AssetUnzipTask
import model.BeautyNode
import model.BeautyOption
import model.CheckableItem
import java.io.File

/**
 * 主播美颜：解压字节美颜素材并初始化引擎，保存美颜/美型节点强度、所选滤镜与贴纸，引擎就绪后交给推流器处理画面
 */
class BeautyManager private constructor() {

    companion object {
        private const val RESOURCE = "resource"
        private const val DEFAULT_FILTER_INTENSITY = 0.8f
        private val holder = lazy { BeautyManager() }

        val instance: BeautyManager
            @JvmName("instanceValue") get() = holder.value

        @JvmStatic
        fun getInstance(): BeautyManager = holder.value
    }

    /**
     * 初始化成功后的引擎；licence 未通过时一直为 null
     */
    var engine: ByteDanceBeautyEngine? = null
        private set

    val isReady: Boolean
        get() = engine != null

    private var resourceDir: File? = null
    /**
     * Holds only strengths changed through setIntensity; nodes() falls back to defaultValue for
     * the others, and init replays these onto a new engine.
     */
    private val intensities = HashMap<ComposeNodeType, Float>()
    private val filterIntensities = HashMap<String, Float>()
    private var filterKey: String? = null

    /** The unzips' callbacks: a task holds its callback only weakly, so each is kept here until its result has come. */
    private val unzipCallbacks = HashSet<AssetUnzipTask.Callback>()

    /**
     * 把 assets 里的素材解压到外部文件目录，再初始化引擎；onResult(false) 表示素材或 licence 不可用
     */
    fun init(context: Context, onResult: (Boolean) -> Unit, onError: (Throwable?) -> Unit) {
        // Only the application context is captured, because this singleton keeps the callback in
        // unzipCallbacks beyond the caller's lifetime.
        val app = context.applicationContext
        val callback = object : AssetUnzipTask.Callback {
            override fun getContext(): Context = app

            override fun onStart() {
            }

            override fun onResult(success: Boolean) {
                // Removed first, so the set drops the callback on every outcome.
                unzipCallbacks.remove(this)
                if (!success) {
                    onResult(false)
                    return
                }
                try {
                    val dir = File(app.getExternalFilesDir("assets"), RESOURCE)
                    resourceDir = dir
                    val created = ByteDanceBeautyEngine(dir)
                    val ready = created.init(app)
                    // When licence or node setup fails, the new engine is discarded and any
                    // earlier engine stays in place.
                    if (ready) {
                        engine = created
                        intensities.forEach { (type, value) -> created.updateNode(type, value) }
                        BeautyEngine.getInstance().processor = created
                    }
                    onResult(ready)
                } catch (e: Exception) {
                    // Exceptions from engine setup, and from the onResult call above, go to
                    // onError.
                    onError(e)
                }
            }
        }
        unzipCallbacks.add(callback)
        AssetUnzipTask(callback).execute(RESOURCE)
    }

    /**
     * Example: nodes(true) yields whiten, smooth and sharpen in enum order, each with its stored
     * strength or else 0.35, 0.5 and 0.3.
     */
    private fun nodes(primary: Boolean) = ComposeNodeType.values().filter { it.primary == primary }
        .mapTo(ArrayList()) { BeautyNode(it, intensities[it] ?: it.defaultValue) }

    /**
     * “美颜”页：美白、磨皮、锐化
     */
    fun getPrimaryNodes(): ArrayList<BeautyNode> = nodes(true)

    /**
     * “美型”页的节点
     */
    fun getBeautyNodes(): ArrayList<BeautyNode> = nodes(false)

    fun setIntensity(type: ComposeNodeType, value: Float) {
        intensities[type] = value
        engine?.updateNode(type, value)
    }

    private fun folders(path: String): List<File> =
        File(resourceDir, path).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name } ?: emptyList()

    /**
     * 素材包里的滤镜，所选的一个标为选中
     */
    fun getFilterList(): ArrayList<BeautyOption> = folders("FilterResource.bundle/Filter").mapTo(ArrayList()) {
        // The folder name serves as both id and label; a null filterKey marks none selected.
        BeautyOption(it.name, it.name, android.R.drawable.ic_menu_gallery,
            filterIntensities[it.name] ?: DEFAULT_FILTER_INTENSITY, it.name == filterKey)
    }

    /**
     * null 关闭滤镜
     */
    fun setFilter(key: String?) {
        filterKey = key
        // A null key sends a null path with the 0.8 default; key "A" with no stored strength sends
        // the path .../Filter/A at 0.8.
        engine?.setFilter(key?.let { File(resourceDir, "FilterResource.bundle/Filter/$it").absolutePath },
            key?.let { filterIntensities[it] } ?: DEFAULT_FILTER_INTENSITY)
    }

    /**
     * Reapplying the filter also makes this key the selected one.
     */
    fun updateFilterIntensity(key: String, value: Float) {
        filterIntensities[key] = value
        setFilter(key)
    }

    /**
     * 素材包里的贴纸
     */
    fun getEffectList(): ArrayList<CheckableItem> = folders("StickerResource.bundle/stickers").mapTo(ArrayList()) {
        CheckableItem(it.name, it.name, null, false)
    }

    /**
     * null 去掉贴纸
     */
    fun setEffect(key: String?) {
        // The sticker choice is not stored, so getEffectList marks no item checked.
        engine?.setSticker(key?.let { File(resourceDir, "StickerResource.bundle/stickers/$it").absolutePath })
    }
}
