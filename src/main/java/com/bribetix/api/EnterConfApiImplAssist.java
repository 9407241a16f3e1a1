/*
 * Tracks a numeric connection state and a list of publish stream URLs, and reacts to native
 * conference callbacks. Connection, room and token callbacks all go through setmConnectionState,
 * which stores the value and notifies GlobalHolder under one lock. User enter, exit, unlink and
 * device-update callbacks look up the user's default device in GlobalHolder and pass its ID to
 * VideoJni.VideoUpdateDefaultDevice to switch it on or off. The URL list has its own lock and is
 * checked when a video mixer is created.
 */
package com.bribetix.api;

import android.text.TextUtils;

import com.bribetix.jni.VideoJni;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.library.UserDeviceConfig;
import com.bribetix.utils.PviewLog;
import com.bribetix.utils.XMLParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class EnterConfApiImplAssist {
    private static final String TAG = EnterConfApiImplAssist.class.getSimpleName();

    /**
     * Last accepted state code; read and written only while mConnectStateLock is held.
     */
    private int mConnectionState;

    /**
     * Two separate locks, so URL list work and state changes do not block each other.
     */
    private Lock mPublishStreamLock = new ReentrantLock();
    private Lock mConnectStateLock = new ReentrantLock();

    /**
     * May hold duplicates, because addPublishStreamUrl does not check and removePublishStreamUrl
     * drops only the first match.
     */
    private List<String> mPushStreamUrls = new ArrayList<>();

    /**
     * Returns what GlobalHolder.updateUserDevice returns, or null when parsing fails; the loop
     * only logs, flagging a user with no default device or no user record.
     */
    private List<UserDeviceConfig> initUserDevices(String method, long uid, String devicesInfo) {
        // 覆盖当前uid下的所有设备信息
        List<UserDeviceConfig> lists = XMLParseUtils.inflateUserDeviceConfig(uid, devicesInfo);
        if (lists != null) {
            lists = GlobalHolder.getInstance().updateUserDevice(uid, lists);
            if (GlobalHolder.getInstance().getUser(uid) != null) {
                boolean isFind = false;
                for (int i = 0; i < lists.size(); ++i) {
                    UserDeviceConfig config = lists.get(i);
                    if (config != null) {
                        PviewLog.d(TAG, method + " initUserDevices -> update device, id : " + config.getUerID()
                                + " | devID : " + config.getmDeviceID()
                                + " | inuse : " + config.isUse()
                                + " | isDef : " + config.ismIsDef());
                        if (config.ismIsDef()) {
                            isFind = true;
                        }
                    }
                }
                if (!isFind) {
                    PviewLog.e(TAG, method + " initUserDevices , not find def device!, xml : " + devicesInfo);
                }
            } else {
                PviewLog.d(TAG, method + " initUserDevices , user is null! , xml : " + devicesInfo);
            }
        } else {
            PviewLog.e(TAG, method + " initUserDevices parse xml get null! , xml : " + devicesInfo);
        }
        return lists;
    }

    /**
     * Switches the user's default device off in the native layer; does nothing when there is no
     * default device or its ID is empty.
     */
    void OnAnchorUnlinked(long confid, long uid) {
        UserDeviceConfig userDefaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(uid);
        if (userDefaultDevice != null) {
            String defID = userDefaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(defID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(defID, false);
            }
        }
    }

    void OnConfRefreshToken(String token, int expired, int pubflowlber, int subflowlber) {
        // A zero expiry leaves the state as it is; any other value sets state 1.
        if (expired != 0) {
            setmConnectionState(1);
        }
    }

    void OnConnectServerResult(int code, String failedMsg) {
        if (code == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    void OnDisconnected(String failedMsg) {
        setmConnectionState(4);
    }

    void OnEnterRoom(long confid, int uid, int role, long startTime,
                     int maxVideoCount, int serverTimeReturn, long previewAddr,
                     long clientTime, long lastDur, long clientRecvTime,
                     long ntpTime, long pubaddr, String failedmsg) {
        // A zero uid maps to state 3, any other value to state 1.
        if (uid == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    void OnUpdateVideoDev(long uid, String devicesInfo) {
        // Read before the device list is replaced, because afterwards only the new default can be
        // looked up; a missing ID becomes empty so equals below can be called on it.
        String old_device_id = "";
        UserDeviceConfig userDefaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(uid);
        if (userDefaultDevice != null) {
            String defaultDeviceID = userDefaultDevice.getmDeviceID();
            if (defaultDeviceID != null) {
                old_device_id = defaultDeviceID;
            }
        }
        initUserDevices("OnUpdateVideoDev", uid, devicesInfo);
        userDefaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(uid);
        if (userDefaultDevice != null) {
            String new_device_id = userDefaultDevice.getmDeviceID();
            // Example: old default A and new default B turns A off, then B on; old empty and new B
            // only turns B on; an unchanged ID makes no native call. A null new ID also differs,
            // so only the old one is turned off.
            if (!old_device_id.equals(new_device_id)) {
                if (!TextUtils.isEmpty(old_device_id)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(old_device_id, false);
                }
                if (!TextUtils.isEmpty(new_device_id)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(new_device_id, true);
                }
            }
        }
    }

    void OnUserEnter(long confid, long uid, String devicesInfo, int cameraid, int usecam, boolean ismainview) {
        // Devices are stored first so the default lookup below sees this user's new list.
        initUserDevices("OnUserEnter", uid, devicesInfo);
        UserDeviceConfig userDefaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(uid);
        if (userDefaultDevice != null) {
            String defID = userDefaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(defID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(defID, true);
            }
        }
    }

    /**
     * Turns the default device off but leaves the stored device list in place.
     */
    void OnUserExit(long confid, long uid, int reason) {
        UserDeviceConfig userDefaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(uid);
        if (userDefaultDevice != null) {
            String defID = userDefaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(defID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(defID, false);
            }
        }
    }

    int getmConnectionState() {
        mConnectStateLock.lock();
        try {
            return mConnectionState;
        } finally {
            mConnectStateLock.unlock();
        }
    }

    /**
     * The notify call runs while the lock is held, so listeners see changes in the order they were
     * set; the lock is reentrant, so a listener setting the state again on the same thread does
     * not deadlock.
     */
    void setmConnectionState(int mConnectionState) {
        mConnectStateLock.lock();
        try {

            // Example: state 4 while mIsInRoom is false is logged and dropped, leaving the stored
            // value and listeners unchanged; other codes are always applied, even when equal to
            // the current value.
            if (!GlobalConfig.mIsInRoom.get()) {//不处于房间中，当断开时，忽略
                if (mConnectionState == 4
                        || mConnectionState == 5) {
                    PviewLog.w("mConnectionState : " + mConnectionState);
                    return;
                }
            }

            this.mConnectionState = mConnectionState;
            GlobalHolder.getInstance().notifyConnectStatusChanged(mConnectionState);
            PviewLog.d("mConnectionState : " + mConnectionState);
        } finally {
            mConnectStateLock.unlock();
        }
    }

    /**
     * Sets state 2; OnConnectServerResult or OnEnterRoom then moves it to 3 or 1.
     */
    void enterRoom() {
        setmConnectionState(2);
    }

    void leaveRoom() {
        setmConnectionState(1);
    }

    /**
     * Runs the mix and, except on the BRANCH_CLIENT_MOMO branch, posts message 63 with the URL and
     * true, once per stored copy of pushURL; a URL never added causes no action.
     */
    public void OnVideoMixerCreate(String videoID, String pushURL, JniWorkerThread jniWorkerThread) {
        mPublishStreamLock.lock();
        try {
            for (int i = 0; i < mPushStreamUrls.size(); i++) {
                String url = mPushStreamUrls.get(i);
                if (url.equals(pushURL)) {
                    EnterConfApiImpl.getInstance().mixGuestVideo(GlobalConfig.mLocalUserID,
                            String.valueOf(GlobalConfig.mLocalUserID), true, pushURL);
                    PviewLog.d("MULTI_STREAM", "OnVideoMixerCreate -> update stream url : " + pushURL);
                    if (GlobalConfig.mBranch != LocalSDKConstants.BRANCH_CLIENT_MOMO) {
                        jniWorkerThread.sendMessage(63,
                                new Object[]{pushURL, true});
                    }
                }
            }
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    ArrayList<String> getPublishStreamUrls() {
        mPublishStreamLock.lock();
        try {
            PviewLog.d("MULTI_STREAM", "getPublishStreamUrls -> url size : " + mPushStreamUrls.size());
            // Returns a copy so callers can iterate after the lock is released without seeing
            // later adds or removes.
            return new ArrayList<>(mPushStreamUrls);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    void addPublishStreamUrl(String url) {
        mPublishStreamLock.lock();
        try {
            mPushStreamUrls.add(url);
            PviewLog.d("MULTI_STREAM", "addPublishStreamUrl -> add stream url : " + url);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    void removePublishStreamUrl(String url) {
        mPublishStreamLock.lock();
        try {
            mPushStreamUrls.remove(url);
            PviewLog.d("MULTI_STREAM", "removePublishStreamUrl -> remove stream url : " + url);
        } finally {
            mPublishStreamLock.unlock();
        }
    }
}
