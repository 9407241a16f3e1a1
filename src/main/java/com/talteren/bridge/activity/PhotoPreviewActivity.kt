/*
 * Displays a swipeable full-screen gallery of photo URLs, with a "current/total" page title in the
 * toolbar. The companion's startPreview packs the URL lists, start index and launching view's
 * screen bounds into Intent extras, and onCreate reads them back with defaults. The inner adapter
 * builds one PhotoPreviewFragment per position from the normal and high-resolution lists. A
 * page-change callback, registered in onCreate and unregistered in onDestroy, keeps the title in
 * step with the pager.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.databinding.ActivityPhotoPreviewBinding
import com.talteren.bridge.fragment.PhotoPreviewFragment
import pager.ViewPagerHelper

class PhotoPreviewActivity : XBaseActivity() {
    private lateinit var binding: ActivityPhotoPreviewBinding

    private lateinit var photoAdapter: PhotoPreviewFragmentAdapter

    private var photoList: ArrayList<String>? = null
    private var highResPhotoList:ArrayList<String>? = null

    private var index = 0
    /**
     * Screen position and size of the launching view, read from extras and defaulting to 0 when
     * absent.
     */
    private var mediaX: Int = 0
    private var mediaY: Int = 0
    private var mediaWidth: Int = 0
    private var mediaHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The safe cast leaves null when the extra is missing or of another type; later code
        // treats null as an empty list via orEmpty.
        photoList = intent.getSerializableExtra("EXTRA_PHOTO_LIST") as? ArrayList<String>
        highResPhotoList = intent.getSerializableExtra("EXTRA_PHOTO_HIGH_IMAGES") as? ArrayList<String>
        index = intent.getIntExtra("EXTRA_INDEX", 0)
        mediaX = intent.getIntExtra("EXTRA_MEDIA_X", 0)
        mediaY = intent.getIntExtra("EXTRA_MEDIA_Y", 0)
        mediaWidth = intent.getIntExtra("EXTRA_MEDIA_WIDTH", 0)
        mediaHeight = intent.getIntExtra("EXTRA_MEDIA_HEIGHT", 0)

        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)

        photoAdapter = PhotoPreviewFragmentAdapter(this, photoList,highResPhotoList)
        binding.viewPager2.run {
            adapter = photoAdapter
            // Keeps two pages on each side of the current one alive, so neighbouring photos are
            // already created when swiped to.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            setCurrentItem(index, false)
        }

        ViewPagerHelper.configure(binding.viewPager2)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback = CustomOnPageChangeCallback()

    inner class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

        /**
         * 选中的Page变化
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Position 0 of five photos gives the title "1/5"; the total always comes from
            // photoList, not the high-resolution list.
            binding.customToolBar.setTitle("${position + 1}/${photoList.orEmpty().size}", -1)
        }
    }

    inner class PhotoPreviewFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val photos: java.util.ArrayList<String>?,
        private val highResPhotos: java.util.ArrayList<String>?
    ) : FragmentStateAdapter(fragmentActivity) {
        /**
         * getOrNull returns null for out-of-range positions, so a high-resolution list shorter
         * than photos gives those pages a null highResUrl instead of throwing.
         */
        override fun createFragment(position: Int): Fragment {
            val url = photos?.getOrNull(position)
            val highResUrl = highResPhotos?.getOrNull(position)
            return PhotoPreviewFragment.newInstance(url,highResUrl)
        }

        /**
         * Counts the activity's photoList, which is the same list passed in as photos, so every
         * position createFragment receives has a normal URL.
         */
        override fun getItemCount(): Int = photoList.orEmpty().size
    }

    companion object {
        fun startPreview(
            context: Context?,
            photoList: java.util.ArrayList<String>?,
            highResPhotoList: java.util.ArrayList<String>?,
            index: Int = 0,
            startView: View? = null
        ) {
            val intent = Intent(context, PhotoPreviewActivity::class.java)
            // Stays (0, 0) when no startView is given, and the width and height extras are then
            // null, so the receiver's getIntExtra falls back to 0.
            val locationArray = intArrayOf(0, 0)
            startView?.getLocationOnScreen(locationArray)
            intent.putExtra("EXTRA_MEDIA_X", locationArray[0])
            intent.putExtra("EXTRA_MEDIA_Y", locationArray[1])
            intent.putExtra("EXTRA_MEDIA_WIDTH", startView?.width)
            intent.putExtra("EXTRA_MEDIA_HEIGHT", startView?.height)
            intent.putExtra("EXTRA_PHOTO_LIST", photoList)
            intent.putExtra("EXTRA_PHOTO_HIGH_IMAGES",highResPhotoList)
            intent.putExtra("EXTRA_INDEX", index)
            // The scale-up transition needs a source view, so without one the activity starts with
            // the default animation; a null context starts nothing.
            if (startView == null) {
                context?.startActivity(intent)
            } else {
                val options = ActivityOptionsCompat.makeScaleUpAnimation(
                    startView,
                    startView.x.toInt(),
                    startView.y.toInt(),
                    startView.width,
                    startView.height
                )
                context?.startActivity(intent, options.toBundle())
            }
        }

        /**
         * An empty or null url yields an empty list and a pager with zero pages; the same list is
         * passed as both normal and high-resolution sources, so the fragment receives the URL
         * twice.
         */
        fun startSinglePreview(
            activity: AppCompatActivity?,
            startView: View?,
            url: String?,
        ) {
            val photoList = ArrayList<String>()
            if (!url.isNullOrEmpty()) {
                photoList.add(url)

            }
            startPreview(activity, photoList,photoList, 0, startView)
        }
    }
}
