/*
 * Shows the images picked for a post in a three-column grid, with an add tile placed ahead of them
 * while fewer than nine images are present. setImages fills the adapter and decides whether the
 * add tile shows; the delete badge in each cell removes that image and brings the tile back.
 * Tapping an image sends every image path and the tapped position to the preview listener, drag
 * start and drag end send a copy of the current order to the drag listener, and tapping the add
 * tile calls the add-image listener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.compose.CoilImage
import com.renrovia.common.util.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import com.prirara.renrovia.R

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.listener.OnItemClickListener
class PublishDiscoverImagePreview : RecyclerView, OnItemClickListener {

    /**
     * All three listeners stay null until their setters run, and every call site uses a safe call,
     * so events before then are dropped.
     */
    private var previewListener: ImagePreviewListener? = null
    private var dragListener: ((List<LocalMedia>) -> Unit)? = null
    private var addImageListener: (() -> Unit)? = null
    private val imageAdapter = PublishDiscoverImagePreviewListAdapter()

    /**
     * One add tile is built per view and reused as the adapter header, so setHeaderView and
     * removeHeaderView always act on the same instance.
     */
    private val composeView = ComposeView(context).apply {
        // 添加图片入口
        setContent {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(7.dp))
                    .background(Color.Gray),
                contentAlignment = Alignment.Center
            ) {
                BasicText(text = "+")
            }
        }
        // The click is set on the ComposeView itself rather than inside Compose, so the whole
        // square tile responds.
        setOnClickListener {
            addImageListener?.invoke()
        }
    }

    /**
     * Delegates to the two-argument constructor with no attributes, so both paths get the same
     * grid and adapter setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Three columns, so 8 images plus the add tile fill exactly three rows.
        layoutManager = GridLayoutManager(context, 3)
        adapter = imageAdapter

        val itemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(holder: RecyclerView.ViewHolder, pos: Int) {
                // toList takes a snapshot, so at drag start the listener gets the order before the
                // move, and later adapter changes do not alter it.
                dragListener?.invoke(imageAdapter.data.toList())
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {

            }

            override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                // By drag end the draggable module has already reordered the adapter data, so this
                // copy carries the new order.
                dragListener?.invoke(imageAdapter.data.toList())
            }
        }

        imageAdapter.setOnItemClickListener(this)
        imageAdapter.run {
            draggableModule.isDragEnabled = true
            draggableModule.setOnItemDragListener(itemDragListener)
            // headerViewAsFlow lets the add tile sit in the grid as one cell instead of spanning
            // the whole row.
            headerViewAsFlow = true
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // 预览大图
        val images = ArrayList<String>()
        // Collects each image's availablePath in list order; the same list is passed as both
        // thumbnails and full images, and position is passed through as given.
        imageAdapter.data.forEach {
            images.add(it.availablePath)
        }

        previewListener?.onPreviewClick(images, images, position)
    }

    fun setImages(list: List<LocalMedia>?) {
        // Logs the incoming list and the adapter data as it stands before setList runs.
        LogUtil.log("setImagessetImages", "list = $list")
        LogUtil.log(
            "setImagessetImages",
            "mPublishDiscoverImagePreviewListAdapter.data = ${imageAdapter.data}"
        )

        // setList replaces the whole list before the header decision below runs.
        imageAdapter.setList(list)

        // Worked values: 9 images take removeHeaderView; null, empty or 1 to 8
        // images take setHeaderView at index 0.
        val size = list?.size ?: 0
        if (size < 9) {
            imageAdapter.setHeaderView(composeView, 0)
        } else {
            imageAdapter.removeHeaderView(composeView)
        }
    }

    fun setIPublishDiscoverImagePreviewListener(previewListener: ImagePreviewListener) {
        this.previewListener = previewListener
    }

    fun setOnAddImageListener(listener: () -> Unit) {
        this.addImageListener = listener
    }

    fun setOnDragListener(listener: (List<LocalMedia>) -> Unit) {
        this.dragListener = listener
    }

    /**
     * 图片预览监听
     */
    interface ImagePreviewListener {
        /**
         * 图片预览点击
         */
        fun onPreviewClick(
            imageThumbs: ArrayList<String>,
            imageRaw: ArrayList<String>,
            position: Int
        )
    }

    inner class PublishDiscoverImagePreviewListAdapter :
        BaseQuickAdapter<LocalMedia, BaseViewHolder>(
            R.layout.item_publish_discover_image_preview_list,
            null
        ), DraggableModule {
        override fun convert(helper: BaseViewHolder, item: LocalMedia) {
            // getViewOrNull skips binding when the item layout has no compose_view.
            helper.getViewOrNull<ComposeView>(R.id.compose_view)?.setContent {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color.Gray),
                    contentAlignment = Alignment.Center
                ) {
                    // The picked image fills the gray rounded box, cropped to fit.
                    CoilImage(
                        model = item.availablePath,
                        contentScale = ContentScale.Crop
                    )

                    // remember keeps one interaction source per cell across recompositions; with
                    // indication null the badge shows no press effect.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // A 30dp delete badge pinned to the top-right corner of the cell.
                    CoilImage(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.TopEnd)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    imageAdapter.remove(item)
                                    if (imageAdapter.data.size < 9) {
                                        // Removing one image from a full set of 9 leaves 8, so the
                                        // add tile is put back at index 0.
                                        imageAdapter.setHeaderView(composeView, 0)
                                    }
                                }
                            ),
                        model = R.drawable.ic_discover_media_delete,
                        contentScale = ContentScale.Inside
                    )
                }
            }
        }
    }
}
