/*
 * Shows either the cached app config or the cached app resources as formatted JSON on a developer
 * screen. Callers go through start, which puts a Type into the intent as a serializable extra.
 * onCreate reads that extra back, uses the Type's path string as the toolbar title and shows a
 * loading dialog. An Rx chain then serializes the chosen cache object on an IO thread, formats it
 * and measures the text layout there. The main thread gets the result to display, and the dialog
 * is dismissed when the chain completes or fails.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.JsonFormatter
import com.renrovia.common.util.JsonUtils
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.databinding.ActivityJsonPreviewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class JsonPreviewActivity : XBaseActivity() {

    private lateinit var binding: ActivityJsonPreviewBinding
    private var selectedType: Type? = null

    /**
     * Enum constants are Serializable, so a Type can travel as an intent extra; its string only
     * feeds the toolbar title.
     */
    enum class Type(val type: String) {
        HIBI_APP_INIT_INFO("hibi/app/init/info"),
        HIBI_APP_INIT_RESOURCES("hibi/app/init/resources")
    }

    companion object {

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?, type: Type) {
            context?.startActivity(Intent(context, JsonPreviewActivity::class.java).apply {
                putExtra("EXTRA_TYPE", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityJsonPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or non-Type extra finishes the screen and returns here, before the toolbar and
        // the loading dialog are set up.
        selectedType = intent.getSerializableExtra("EXTRA_TYPE") as? Type ?: run {
            finishAfterTransition()
            return
        }

        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        binding.customToolBar.setTitle(selectedType?.type)

        // The dialog is dismissed only from the onError or onComplete handlers of the chain below.
        loadingDialog.showWithMessage("加载中...")

        // Serialize the cached data of the selected type off the main thread, then format it for display
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // selectedType is non-null by now because onCreate returned otherwise, so else
                // only satisfies the nullable when.
                when (selectedType) {
                    Type.HIBI_APP_INIT_INFO -> {
                        JsonUtils.toJson(AppConfigCache.getConfig())
                    }

                    Type.HIBI_APP_INIT_RESOURCES -> {
                        JsonUtils.toJson(AppResources.instance.readEntityFromPrefs())
                    }

                    else -> ""
                }
            }
            .map {
                // Layout is measured off the main thread using the TextView's own metrics params,
                // so setPrecomputedText on the main thread does not redo that work; the params
                // must match the TextView's settings.
                PrecomputedTextCompat.create(
                    JsonFormatter.formatJson(it),
                    TextViewCompat.getTextMetricsParams(binding.jsonText)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                loadingDialog.dismiss()
            }, onComplete = {
                loadingDialog.dismiss()
            }, onNext = {
                TextViewCompat.setPrecomputedText(binding.jsonText, it)
            })

    }
}
