/*
 * Shows one row of a music search list: song name, singer and formatted duration, plus one of
 * three controls chosen by a status code. setSongsEntity binds a SongEntity and applies its stored
 * state. setStatus then shows the play button for 1, the select button for 2 or a round download
 * progress bar for 3, and writes the status back to the song. Clicks and long presses are
 * forwarded with the bound song to an OnItemOperateListener. setProgress updates both the bar and
 * the song, so a row bound later shows the same progress.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.music.SongEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.progressbar.RoundProgressBar;

public class SearchMusicItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private TextView songNameView;
    private TextView singerView;
    private TextView durationView;
    private Button selectButton;
    private ImageView playButton;
    private RoundProgressBar downloadProgress;

    private OnItemOperateListener operateListener;
    /**
     * Starts at 2, the select-button state; it decides what a click on the whole row does.
     */
    private int status = 2;
    private SongEntity song;

    public SearchMusicItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.item_search_music, this);
        songNameView = (TextView) findViewById(R.id.song_name_tv);
        singerView = (TextView) findViewById(R.id.singer_tv);
        durationView = (TextView) findViewById(R.id.duration_tv);
        selectButton = (Button) findViewById(R.id.select);
        playButton = (ImageView) findViewById(R.id.play_iv);
        downloadProgress = (RoundProgressBar) findViewById(R.id.download_pb);
        playButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        setOnLongClickListener(this);
        setOnClickListener(this);
    }

    /**
     * Only logs when song is null, leaving the texts unchanged.
     */
    private void bindSong(){
        if (song != null){
            songNameView.setText(song.getName());
            singerView.setText(song.getSinger());
            durationView.setText(DateTimeUtil.formatDuration(getContext(), song.getDuration()));
        }else{
            LogUtils.log("SearchMusicItemView", "Song entity is null !!!!!!!");
        }
    }

    /**
     * 设置歌曲信息，并根据歌曲的状态刷新显示
     * @param data
     */
    public void setSongsEntity(SongEntity data) {
        this.song = data;
        // data must not be null, since getState is called before any check. States below 0 or
        // above 3 fall back to 2, while a state of 0 passes the check, so setStatus only logs and
        // the row then ignores plain clicks.
        if (song.getState() < 0 || song.getState() > 3){
            status = 2;
        }else{
            status = song.getState();
        }
        bindSong();
        setStatus(status);
    }
    /**
     * 设置当前项的状态
     * @param status
     */
    public void setStatus(int status){
        // Each known status shows one of the three controls and hides the other two as INVISIBLE,
        // so they keep their layout space.
        switch (status){
            case 1:
                this.status = status;
                playButton.setVisibility(VISIBLE);
                downloadProgress.setVisibility(INVISIBLE);
                selectButton.setVisibility(INVISIBLE);
                // Leaving the download state resets only the bar to 0; the song keeps its stored
                // progress.
                downloadProgress.setProgress(0);
                // Only status 1 marks the name as selected.
                songNameView.setSelected(true);
                break;
            case 2:
                this.status = status;
                selectButton.setVisibility(VISIBLE);
                downloadProgress.setVisibility(INVISIBLE);
                playButton.setVisibility(INVISIBLE);
                downloadProgress.setProgress(0);
                songNameView.setSelected(false);
                break;
            case 3:
                this.status = status;
                downloadProgress.setVisibility(VISIBLE);
                selectButton.setVisibility(INVISIBLE);
                playButton.setVisibility(INVISIBLE);
                // The bar resumes from the song's stored progress, which setProgress keeps
                // current.
                if (song != null){
                    downloadProgress.setProgress(song.getProgress());
                }

                songNameView.setSelected(false);
                break;
            // An unknown status leaves this.status unchanged, though the code after the switch
            // still stores it in the song.
            default:
                LogUtils.log("SearchMusicItemView", "status parameter error!!! ");
                break;
        }
        if (song != null) {
            song.setState(status);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * 给外部类设置该自定义View子项的操作监听器，以便触发操作。
     * @param listener
     */
    public void setOnItemOperateListener(OnItemOperateListener listener){
        operateListener = listener;
    }

    public OnItemOperateListener getOnItemOperateListener(){
        return operateListener;
    }

    /**
     * 设置下载进度的显示。
     * @param progress
     */
    public void setProgress(int progress) {
        // Updates the bar even while it is hidden, and saves the value in the song for a later
        // setStatus(3).
        downloadProgress.setProgress(progress);
        if (song != null) {
            song.setProgress(progress);
        }
    }

    @Override
    public void onClick(View v) {
        // Child buttons are matched by id; any other view falls to default, where only the row
        // itself reacts.
        switch (v.getId()){
            case R.id.play_iv:
                if (operateListener != null){
                    operateListener.onPlay(song);
                }
                break;
            case R.id.select:
                if (operateListener != null){
                    operateListener.onDownload(song);
                }
                break;
            default:
                // A row click plays in status 1 and downloads in status 2; in status 3 it does
                // nothing.
                if (v == this){
                    if (status == 1){
                        if (operateListener != null){
                            operateListener.onPlay(song);
                        }
                    }else if (status == 2){
                        if (operateListener != null){
                            operateListener.onDownload(song);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (operateListener != null){
            return operateListener.onSongLongPress(song);
        }
        return false;
    }

    /**
     * Each callback receives the bound song, which is null if setSongsEntity was never called.
     */
    public interface OnItemOperateListener{
        /**
         * 播放音乐
         * @param song
         */
        void onPlay(SongEntity song);

        /**
         * 下载音乐
         * @param song
         */
        void onDownload(SongEntity song);

        /**
         * 子项列表的长按事件
         * @param song
         * @return
         */
        boolean onSongLongPress(SongEntity song);
    }
}
