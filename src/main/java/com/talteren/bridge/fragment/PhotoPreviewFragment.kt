/*
 * Shows an image preview by loading a thumbnail URL and an original URL, both passed in through
 * fragment arguments. newInstance puts the two URLs in a Bundle, onCreate reads them back, and
 * onViewCreated starts two Glide loads. The thumbnail goes straight into its own image view while
 * a loading indicator shows. The original is fetched as a Bitmap into a custom target, and its
 * callbacks switch the loading view, thumbnail, error text and photo view by hand. The binding is
 * lateinit, so onCreateView must run before onViewCreated touches it.
 */
package com.talteren.bridge.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.talteren.bridge.databinding.FragmentPhotoPreviewBinding
import com.renrovia.common.util.AppLogger
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 图片预览 Fragment
 */
class PhotoPreviewFragment : Fragment() {
    /**
     * Both URLs stay null when the fragment is built without arguments or a key was never put.
     */
    private var thumbnailUrl: String? = null
    private var originalUrl: String? = null

    private lateinit var binding: FragmentPhotoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null only when the fragment was created without newInstance; both fields
        // then keep their null defaults.
        arguments?.run {
            thumbnailUrl = getString(ARG_THUMBNAIL_IMAGE)
            originalUrl = getString(ARG_ORIGINALE_IMAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPhotoPreviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide.with(this) ties both requests to this fragment's lifecycle, so they stop together
        // with the fragment.
        Glide.with(this)
            .load(thumbnailUrl)
            .into(binding.ivThumbnail)

        // 先显示缩略图，原图加载成功后替换
        binding.loadingView.visibility = View.VISIBLE
        // A CustomTarget has no view of its own, so every visibility change for the original image
        // happens in the callbacks below.
        Glide.with(this)
            .asBitmap()
            .load(originalUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    AppLogger.log(TAG, "onResourceReady")
                    binding.loadingView.visibility = View.GONE
                    // The thumbnail is hidden only on success, so after a failure it stays visible
                    // together with the error text.
                    binding.ivThumbnail.visibility = View.GONE
                    binding.tvError.visibility = View.GONE
                    binding.photoView.setImageBitmap(resource)
                }

                // Only logs; no view is reset when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    AppLogger.log(TAG, "onLoadCleared")
                }

                // The loading view is hidden on both outcomes, so it never stays visible once a
                // result arrives.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    AppLogger.log(TAG, "onLoadFailed")
                    binding.loadingView.visibility = View.GONE
                    binding.tvError.visibility = View.VISIBLE
                }
            })
    }

    companion object {
        private const val ARG_THUMBNAIL_IMAGE = "ARG_THUMBNAIL_IMAGE"
        private const val ARG_ORIGINALE_IMAGE = "ARG_ORIGINALE_IMAGE"
        private val TAG = PhotoPreviewFragment::class.java.simpleName

        /**
         * Either URL may be null; the keys are private constants, so this factory is the only
         * writer of these arguments.
         */
        fun newInstance(thumbnailUrl: String?, originalUrl: String?): PhotoPreviewFragment {
            return PhotoPreviewFragment().apply {
                arguments = Bundle().also {
                    it.putString(ARG_THUMBNAIL_IMAGE, thumbnailUrl)
                    it.putString(ARG_ORIGINALE_IMAGE, originalUrl)
                }
            }
        }
    }
}
