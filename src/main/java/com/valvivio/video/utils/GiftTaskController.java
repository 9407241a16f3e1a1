/*
 * Tracks watch-time tasks in a live room. loadTasks fetches task info for the current video. It
 * stores in preferences whether any entry has status 2. For the first entry of type 2 it copies
 * the thresholds and the already-watched value, then posts a one-second ticker that raises that
 * value. When the value equals a threshold, reportWatchTime sends it, and a successful report
 * calls loadTasks again, which cancels the old ticker and aims at the next threshold. The ticker
 * and the callbacks share currentValue, taskIndex and taskList.
 */
package com.valvivio.video.utils;

import android.os.Handler;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.task.TaskInfoEntity;
import com.valvivio.video.bean.task.TaskListEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.view.GiftPagerView;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间任务管理器
 */
public class GiftTaskController {
    /**
     * Created on the constructing thread, so every tick runs on that thread's looper.
     */
    Handler handler;
    /**
     * The tick currently scheduled; each successful load cancels the previous one before replacing
     * it.
     */
    Runnable tickRunnable;
    /**
     * Thresholds of the type-2 entry from the last load, in list order, rebuilt from scratch on
     * each load.
     */
    List<TaskListEntity> taskList;
    // 当前已观看时长
    private int currentValue;
    // 当前任务索引
    private int taskIndex = 0;
    // 是否徽章红点
    private boolean hasRedDot;

    private View rootView;

    PlayerActivity playerActivity;
    private GiftPagerView giftPager;

    public GiftTaskController(PlayerActivity playerActivity, String uid, GiftPagerView pagerView, View rootView, boolean added) {
        this.playerActivity = playerActivity;
        this.giftPager = pagerView;
        this.rootView = rootView;
        handler = new Handler();
    }

    /**
     * Does nothing before the first ticker exists; otherwise it cancels only a tick that is still
     * waiting.
     */
    public void stopTicker(){
        if (handler != null && tickRunnable != null){
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void loadTasks() {
        // Cleared first so the stored flag reflects only this response; a failed request leaves
        // the preference unchanged.
        hasRedDot = false;

        GetRequest<TaskInfoEntity> request = (GetRequest<TaskInfoEntity>) OkGoConfig.get(ApiUrls.TASK_INFO_URL)
                .tag(this);
        request.params("anchor_uid", playerActivity.videoEntity.getName(), new boolean[0]);

        request.execute(new JsonResultCallback<TaskInfoEntity>() {
            @Override
            public void onError(Response<TaskInfoEntity> response) {
                super.onError(response);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(Response<TaskInfoEntity> response) {
                TaskInfoEntity taskInfoEntity = response.body();
                if (taskInfoEntity != null && taskInfoEntity.getRetinfo() != null) {
                    // Any entry with status 2 turns the flag on, not only the type-2 entry.
                    for (int i = 0; i < taskInfoEntity.getRetinfo().size(); i++) {
                        if (taskInfoEntity.getRetinfo().get(i).getStatus() == 2) {
                            hasRedDot = true;
                        }
                    }

                    // Only the first entry of type 2 is used, because the break after its handling
                    // ends the scan.
                    for (int i = 0; i < taskInfoEntity.getRetinfo().size(); i++) {
                        if (taskInfoEntity.getRetinfo().get(i).getType() == 2) {
                            taskList = new ArrayList<>();
                            taskList.addAll(taskInfoEntity.getRetinfo().get(i).getTask_list());
                            currentValue = taskInfoEntity.getRetinfo().get(i).getCurrent_val();
                            // Finds the first threshold strictly above the watched value. Example:
                            // values 60, 300, 600 with 120 watched skip 60 and tick toward 300
                            // with taskIndex 1. If no threshold is higher, no ticker starts.
                            for (int j = 0; j < taskList.size(); j++) {
                                int taskTime = taskList.get(j).getValue();
                                taskIndex = j;
                                if (currentValue < taskTime) {
                                    // Cancels the ticker from an earlier load so two never count
                                    // at once.
                                    stopTicker();
                                    tickRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Example with target 300 and 299 watched: the tick
                                            // reaches 300, finds the equal threshold, reports it
                                            // and clears pending ticks. It still reposts itself
                                            // because 300 is not above 300. The next tick reaches
                                            // 301 and returns, unless the reload has already
                                            // stopped it.
                                            currentValue ++;
                                            LogUtils.logTagged("TaskDialog", currentValue +"");
                                            for (int j = taskIndex; j < taskList.size(); j++) {
                                                if (currentValue > taskList.get(j).getValue()) {
                                                    continue;
                                                } else if (currentValue == taskList.get(j).getValue()){
                                                    reportWatchTime(taskList.get(j).getValue());
                                                    handler.removeCallbacks(tickRunnable);
                                                    break;
                                                } else if (currentValue < taskList.get(j).getValue()){
                                                    break;
                                                }
                                            }
                                            if (currentValue > taskTime){
                                                return;
                                            }
                                            handler.postDelayed(this, 1000L);
                                        }
                                    };
                                    handler.postDelayed(tickRunnable, 1000L);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    AppPrefs.getInstance(playerActivity).putBoolean("IS_SHOW_TASK_RED", hasRedDot);
                }
            }
        });
    }

    /**
     * 上报直播间时长
     */
    private void reportWatchTime(final int time) {
        // Sends the reached threshold with the video's vid, tagged with this controller like the
        // task request.
        GetRequest<BaseEntity> request = (GetRequest<BaseEntity>) OkGoConfig.get(ApiUrls.TASK_WATCH_TIME_URL).tag(this);
        request.params("time", time, new boolean[0]);
        request.params("vid", playerActivity.videoEntity.getVid(), new boolean[0]);

        request.execute(new JsonResultCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000L);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                // Reloading refreshes the watched value from the server and arms the ticker for
                // the next threshold, which keeps the cycle going.
                loadTasks();
            }
        });
    }
}
