/*
 * Turns the SeekBar position into a 0.0–1.0 fraction on the view model only when the user lifts
 * the finger. Movement during a drag changes nothing.
 */
package com.prirara.renrovia.activity.discover.cover

import android.widget.SeekBar

class VideoCoverSeekListener(
    private val model: SelectDiscoverVideoCoverViewModel
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val position = seekBar?.progress ?: 0
        model.seekPosition.value = position.div(100.0)
    }
}
