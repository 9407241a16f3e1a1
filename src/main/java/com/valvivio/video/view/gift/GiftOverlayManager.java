/*
 * Turns chat gift entities into on-screen gift actions and notification items and passes them to a
 * GiftDispatcher, which places them in per-type buffers that started tasks drain. Each constructor
 * builds the buffers and tasks through an init method: two notification fetchers always, plus one
 * animation task when a separate animation group is given. A gift goes through enqueueGifts,
 * prepareGift (lazy gift list load and union id rewrite), expandGift (copies picture, animation
 * and type from the list entry) and dispatchAnimation, which builds the action and then the count
 * notifications. The static prefix and suffix are shared by every instance and gate enqueueGifts
 * and sendComboStep, while pause, resume and release act on the task set.
 */
package com.valvivio.video.view.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.UserImageEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;
import com.valvivio.video.view.gift.model.FrameGiftAction;
import com.valvivio.video.view.gift.model.GiftAction;
import com.valvivio.video.view.gift.model.GiftAnimation;
import com.valvivio.video.view.gift.model.GiftFileCache;
import com.valvivio.video.view.gift.model.NormalGiftAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class GiftOverlayManager {

    /**
     * Keyed by buffer type: NOTIFICATION always holds the top and bottom buffers, and ANIMATION is
     * present only after initWithTwoGroups. The dispatcher is built from this same map.
     */
    private Map<Type, Set<GiftBuffer>> buffers;
    /**
     * Tasks started by the init methods; pause, resume, release, startTasks and setFetchersPaused
     * pick from it by instanceof.
     */
    private Set<GiftTask> tasks;

    private GiftDispatcher dispatcher;

    /**
     * Set by pause and cleared by resume; while true, dispatchAnimation skips only the GiftAction
     * dispatch, and the GiftAnimation items are still dispatched.
     */
    private boolean paused;
    private Context context;

    /**
     * Replaced by enqueueGifts with the caller's list itself and read by the handler by index, so
     * currentIndex must stay below its size.
     */
    private List<ChatGiftEntity> pendingEntities;
    /**
     * Loaded lazily by prepareGift from ShareUtils and set to null by release, so the next
     * prepareGift reloads it; expandGift relies on it being loaded first.
     */
    private List<GiftAllBean.GiftsBean> gifts;
    private ManagerHandler handler;
    /**
     * totalCount and currentIndex drive the handler's step-by-step combo replay; currentIndex only
     * ever increases in this class.
     */
    private int totalCount;
    private int currentIndex;
    /**
     * Default "normal"; the handler sets it to "lianSong" and later passes it to prepareGift.
     */
    private String mode = "normal";
    /**
     * Static, so a value set through one instance applies to all; an empty prefix or suffix makes
     * enqueueGifts and sendComboStep return without doing anything.
     */
    public static String prefix = "";
    public static String suffix = "";

    /**
     * The collections must exist before initWithTwoGroups, which clears and refills them.
     */
    public GiftOverlayManager(ViewGroup animationGroup, ViewGroup notificationGroup,
                              WeakReference<rx.functions.Action1<GiftAnimation>> callback) {
        pendingEntities = new ArrayList<>();
        buffers = new HashMap<>();
        tasks = new HashSet<>();

        initWithTwoGroups(animationGroup, notificationGroup, callback);
    }

    public void setSuffix(String suffix) {
        // Empty or null input is ignored, so a suffix already set can never be blanked through
        // this setter.
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        LogUtils.log("TAGG", "suffix" + suffix);
        GiftOverlayManager.suffix = suffix;
    }


    /**
     * Only animation tasks are resumed; notification fetchers are paused and resumed separately
     * through setFetchersPaused.
     */
    public void resume() {
        for (GiftTask task : tasks) {
            if (task instanceof AnimationTask) {
                ((AnimationTask) task).resume();
            }
        }
        paused = false;
    }

    /**
     * Clears every buffer of every type before cancelling the tasks that drain them, then empties
     * the shared file cache and drops the gift list.
     */
    public void release() {
        for (Set<GiftBuffer> buffersOfSameType : buffers.values()) {
            for (GiftBuffer buffer : buffersOfSameType) {
                buffer.clear();
            }
        }
        for (GiftTask task : tasks) {
            task.cancel();
        }
        // The cache is a static field, so clearing it affects every manager instance.
        Map<AnimType, File> cache = GiftFileCache.cache;
        if (cache != null) {
            cache.clear();
        }
        gifts = null;
    }

    /**
     * This variant creates no animation task and no ANIMATION buffer, so the dispatcher receives a
     * map with notification buffers only.
     */
    public GiftOverlayManager(ViewGroup viewGroup, WeakReference<rx.functions.Action1<GiftAnimation>> callback) {
        pendingEntities = new ArrayList<>();
        buffers = new HashMap<>();
        tasks = new HashSet<>();

        initWithGroup(viewGroup, callback);
    }

    public void setPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        LogUtils.log("TAGG", "prefix" + prefix);
        GiftOverlayManager.prefix = prefix;
    }


    public void sendGift(ChatGiftEntity entity, String mode, int combo) throws FileNotFoundException {
        // For remote combo sends the whole combo sequence comes from sendLianSong; otherwise two
        // notifications at index 0 are sent, the second with its third flag set.
        if (!TextUtils.isEmpty(mode) && mode.equals("remoteLianSong")) {
            sendLianSong(entity, combo, mode);
        } else {
            dispatcher.dispatch(entity, new GiftAnimation(entity, 0, false, false), 1, mode);
            dispatcher.dispatch(entity, new GiftAnimation(entity, 0, true, false), 1, mode);
        }
    }

    public void ignoreGift(ChatGiftEntity entity, String mode, int combo) throws FileNotFoundException {

    }

    public void sendComboStep(ChatGiftEntity entity, boolean isCombo, String sending, int combo) throws FileNotFoundException {
        // The GiftAnimation index is zero-based, so combo 9 produces index 8 for both items.
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) {
            return;
        }
        dispatcher.dispatch(entity, new GiftAnimation(entity, combo - 1, false, false), 1, sending);
        dispatcher.dispatch(entity, new GiftAnimation(entity, combo - 1, true, false), 1, sending);
    }

    /**
     * Fills in the gift's picture and animation and dispatches its animations.
     */
    private void expandGift(ChatGiftEntity entity, String mode) throws FileNotFoundException {
        // Every list entry whose id equals gdid is handled; with no match, nothing is dispatched
        // for the entity.
        for (GiftAllBean.GiftsBean gift : gifts) {
            if (entity.gdid == gift.getId()) {
                entity.setGoodsPicUrl(gift.getPic());
                entity.setGoodsAniUrl(gift.getAni());
                entity.setAnitype(gift.getAniType());
                // Example: evolveNum 10 and a count of 12 with an evolve animation set adds one
                // extra animation of the evolve type; addGiftNum is false, so it produces no count
                // notifications.
                if (gift.evolveNum > 0 && entity.getGcnt() >= gift.evolveNum && !TextUtils.isEmpty(gift.evolveAni)) {
                    ChatGiftEntity chatGiftMessage = new ChatGiftEntity();
                    chatGiftMessage.setGcnt(1);
                    chatGiftMessage.setAnitype(gift.evolveAniType);
                    chatGiftMessage.setGtp(entity.getGtp());
                    chatGiftMessage.setType(entity.getType());
                    // The negated id differs from the base gift's id whenever that id is positive.
                    chatGiftMessage.gdid = -entity.gdid;
                    chatGiftMessage.setGoodsAniUrl(gift.evolveAni);
                    dispatchAnimation(chatGiftMessage, 0, 1, mode, 1, false);
                }

                // Remote combos make one call with index 1, which ends in one sendLianSong;
                // otherwise each unit gets its own call, so a count of 3 uses indices 0, 1 and 2,
                // and only index 2 adds the closing notification.
                if (!TextUtils.isEmpty(mode) && mode.equals("remoteLianSong")) {
                    dispatchAnimation(entity, 1, entity.getGcnt(), mode, entity.getGcnt(), true);
                } else {
                    for (int i = 0; i < entity.getGcnt(); i++) {
                        String text = "礼物数量======" + entity.getGcnt();
                        dispatchAnimation(entity, i, entity.getGcnt(), mode, entity.getGcnt(), true);
                    }
                }

            }
        }
    }

    public void enqueueGifts(List<ChatGiftEntity> entities, String sending) throws FileNotFoundException {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) {
            return;
        }
        // Each entity is prepared immediately; totalCount and pendingEntities are also stored for
        // the handler's step-by-step replay.
        totalCount = entities.size();
        pendingEntities = entities;
        for (ChatGiftEntity entity : entities) {
            prepareGift(entity, sending);
        }
    }

    private void prepareGift(ChatGiftEntity entity, String sending) throws FileNotFoundException {
        // Loads the list on first use or after release.
        if (gifts == null) {
            gifts = ShareUtils.getGiftList(context);
        }
        for (GiftAllBean.GiftsBean gift : gifts) {
            LogUtils.log("礼物音效", gift.toString());
            if (entity.gdid == gift.getId()) {
                if (gift.isUnion()) {
                    for (int j = 0; j < gift.getUnionSetting().size(); j++) {
                        // Example: gift 5 with a union setting of number 99 and goods id 12 turns
                        // an entity with gdid 5 and count 99 into gdid 12 with isjj set. The outer
                        // loop keeps running, so later entries are matched against the new id.
                        if (entity.getGcnt() == ((GiftAllBean.GiftsBean.UnionSetting) gift.getUnionSetting().get(j)).getNumber()
                                && ((GiftAllBean.GiftsBean.UnionSetting) gift.getUnionSetting().get(j)).getGoodsId() > 0) {
                            entity.gdid = ((GiftAllBean.GiftsBean.UnionSetting) gift.getUnionSetting().get(j)).getGoodsId();
                            entity.setIsjj(true);
                        }
                    }
                }
            }
        }
        // expandGift then looks up the possibly rewritten id.
        expandGift(entity, sending);
    }


    public void showJoinImage(UserImageEntity enter, WatchingUserEntity entity) throws FileNotFoundException {
        // Builds a single-count entity from the entrance image and the viewer's name and levels,
        // so the join effect uses the same action path as gifts.
        ChatGiftEntity entity1 = new ChatGiftEntity();
        entity1.setAnitype(enter.aniType);
        entity1.gdid = enter.id;
        entity1.setGcnt(1);
        entity1.setGoodsAniUrl(enter.animation);
        entity1.setGoodsPicUrl(enter.url);
        entity1.setAud(enter.audio);
        entity1.setDistance_left(enter.distance_left);
        entity1.setDistance_bottom(enter.distance_bottom);
        entity1.setDistance_right(enter.distance_right);
        entity1.setNk(entity.getNickname());
        entity1.setLevel(entity.getVip_level());
        entity1.setNobleLevel(entity.getNoble_level());
        entity1.setGt(entity.getGt());
        // addGiftNum is false, so only the action is dispatched and no count notifications are
        // sent.
        dispatchAnimation(entity1, 0, 1, "Join_Image", 1, false);
        // Triggers the animation tasks straight away.
        this.startTasks();
    }


    /** Full-screen gifts on or off. */
    public void setOpenGift(boolean open) {
        if (open) {
            resume();
        } else {
            pause();
        }
    }

    public void pause() {
        // Besides pausing animation tasks, this also pauses the dispatcher when it exists.
        for (GiftTask task : tasks) {
            if (task instanceof AnimationTask) {
                ((AnimationTask) task).pause();
            }
        }
        if (dispatcher != null) {
            dispatcher.pause();
        }
        paused = true;
    }

    private void dispatchAnimation(ChatGiftEntity chatGiftMessage, int index, int combo, String mode, int gcnt, boolean addGiftNum) throws FileNotFoundException {
        // Entities marked isjj by the union rewrite always count as one.
        if (chatGiftMessage.isIsjj()) {
            gcnt = 1;
        }
        GiftAction animationGift = null;
        // Only types 1, 3 and 5 build an action; any other type skips the action, but count
        // notifications are still sent when addGiftNum is true.
        switch (chatGiftMessage.getAnitype()) {
            case 1:
                animationGift = new NormalGiftAction(chatGiftMessage, index);
                break;
            case 3:
                animationGift = new GiftFileCache(chatGiftMessage, FromType.REMOTE);
                break;
            case 5:
                animationGift = new FrameGiftAction(chatGiftMessage, FromType.REMOTE);
                break;
        }
        if (animationGift != null) {
            // mode must be non-null here, since equals is called on it directly.
            if (mode.equals("remoteLianSong")) {
                animationGift.setMode("remoteLianSong");
                animationGift.setCount(gcnt);
            } else {
                animationGift.setMode("normal");
                // Join images carry placement offsets, audio and the viewer's identity on top of
                // the normal mode.
                if ("Join_Image".equals(mode)) {
                    animationGift.setMode("normal");
                    animationGift.setJoinType(1);
                    animationGift.setAudio(chatGiftMessage.getAud());
                    animationGift.setDistanceLeft(chatGiftMessage.getDistance_left());
                    animationGift.setDistanceRight(chatGiftMessage.getDistance_right());
                    animationGift.setDistanceBottom(chatGiftMessage.getDistance_bottom());
                    animationGift.setDistanceBottom(chatGiftMessage.getDistance_bottom());
                    animationGift.setNickname(chatGiftMessage.getNk());
                    animationGift.setVipLevel(chatGiftMessage.getLevel());
                    animationGift.setNobleLevel(chatGiftMessage.getNobleLevel());
                    animationGift.setGt(chatGiftMessage.getGt());
                    // The join-animation flag is set only for the remote file and frame types.
                    if (chatGiftMessage.getAnitype() == 3 || chatGiftMessage.getAnitype() == 5) {
                        animationGift.setJoinAnimation(true);
                    }
                }

                // Every non-remote action counts as one unit.
                animationGift.setCount(1);
            }
            if (!paused) {
                dispatcher.dispatch(chatGiftMessage, animationGift, 1, mode);
            }
        }
        // Evolve and join calls stop here, after the action alone.
        if (!addGiftNum) {
            return;
        }

        if (!TextUtils.isEmpty(mode) && mode.equals("remoteLianSong")) {
            sendLianSong(chatGiftMessage, combo, mode);
        } else {
            dispatcher.dispatch(chatGiftMessage, new GiftAnimation(chatGiftMessage, index, false, false), 1, mode);
            // The closing notification is sent only for the last unit, when index equals combo
            // minus 1.
            if (index == combo - 1) {
                dispatcher.dispatch(chatGiftMessage, new GiftAnimation(chatGiftMessage, index, true, false), 1, mode);
            }
        }
    }


    /**
     * Small combos are replayed one by one; larger ones are compressed into a fixed number of
     * steps followed by a few random milestone values, so the number of dispatches stays bounded.
     */
    private void sendLianSong(ChatGiftEntity entity, int combo, String sending) {
        String text = "连送次数：" + combo;
        // Example: combo 5 sends indices 0 to 4 and then a closing item at index 4.
        if (combo <= 10) {
            for (int i = 0; i < combo; i++) {
                dispatcher.dispatch(entity, new GiftAnimation(entity, i, false, false), 1, sending);
            }
            dispatcher.dispatch(entity, new GiftAnimation(entity, combo - 1, true, false), 1, sending);
        } else {
            // Step counts by combo: 11 to 99 gives 8, 100 to 520 gives 15, 521 to 1314 gives 20,
            // and above that 25, sent as indices 0 to baseTime minus 1.
            int baseTime = 0;
            if (combo <= 99) {
                baseTime = 8;
            } else if (combo <= 520) {
                baseTime = 15;
            } else if (combo <= 1314) {
                baseTime = 20;
            } else {
                baseTime = 25;
            }

            for (int i = 0; i < baseTime; i++) {
                dispatcher.dispatch(entity, new GiftAnimation(entity, i, false, false), 1, sending);
            }
            List<Integer> randomNumbers = new ArrayList<>();
            // In this branch combo is above 10, so only 11 and 12 take the fixed pair of 10 and
            // combo.
            if (combo <= 12) {
                randomNumbers.add(10);
                randomNumbers.add(combo);
            } else if (combo <= 99) {
                randomNumbers.addAll(pickRandomIndices(9, 10, combo));
            } else if (combo <= 520) {
                randomNumbers.addAll(pickRandomIndices(9, 100, combo));
            } else if (combo <= 9999) {
                randomNumbers.addAll(pickRandomIndices(9, 1000, combo));
            } else {
                randomNumbers.addAll(pickRandomIndices(9, 10000, combo));
            }
            for (int i = 0; i < randomNumbers.size(); i++) {
                // Each milestone item carries the total milestone count and the full combo; the
                // closing item uses combo itself as its index.
                GiftAnimation animation = new GiftAnimation(entity, randomNumbers.get(i), false, true, randomNumbers.size());
                animation.setComboCount(combo);
                dispatcher.dispatch(entity, animation, 1, sending);
            }
            GiftAnimation sendGift = new GiftAnimation(entity, combo, true, true);
            sendGift.setComboCount(combo);
            dispatcher.dispatch(entity, sendGift, 1, sending);
        }
    }

    /**
     * Returns up to size distinct values in the range from baseNum to comb minus 2, plus comb
     * itself, sorted ascending. Example: comb 50 and base 10 give a range of 39, so 9 values
     * between 10 and 48, then 50.
     */
    private List<Integer> pickRandomIndices(int size, int baseNum, int comb) {
        List<Integer> numbers = new ArrayList<>();
        Random random = new Random();
        // Values 0 or below make count 0, so the loop never calls nextInt with a non-positive
        // bound; combo 100 with base 100 returns just the list holding 100.
        int range = comb - baseNum - 1;
        // never ask for more distinct values than the range can hold
        int count = Math.min(size, Math.max(range, 0));
        while (numbers.size() < count) {
            int randomInt = random.nextInt(range) + baseNum;
            if (!numbers.contains(randomInt)) {
                numbers.add(randomInt);
            }
        }
        numbers.add(comb);
        Collections.sort(numbers);
        return numbers;
    }

    public void initWithTwoGroups(ViewGroup animationGroup, ViewGroup notificationGroup, WeakReference<rx.functions.Action1<GiftAnimation>> callback) {
        // The context used to load the gift list comes from the animation group, while the
        // fetchers draw into the notification group.
        context = animationGroup.getContext();
        handler = new ManagerHandler(this);

        // Clearing first lets a second init replace the buffers and tasks instead of adding to
        // them, although the earlier tasks are not cancelled here.
        tasks.clear();
        buffers.clear();

        GiftBuffer.NotificationBuffer topBuffer = new GiftBuffer.NotificationBuffer();
        NotificationFetcher topFetcher = new NotificationFetcher(notificationGroup, NotificationFetcher.Type.TOP, callback, topBuffer);
        GiftBuffer.NotificationBuffer bottomBuffer = new GiftBuffer.NotificationBuffer();
        NotificationFetcher bottomFetcher = new NotificationFetcher(notificationGroup, NotificationFetcher.Type.BOTTOM, callback, bottomBuffer);

        //Start notification fetchers
        Set<GiftBuffer> notificationBuffers = new HashSet<>();
        notificationBuffers.add(topBuffer);
        notificationBuffers.add(bottomBuffer);
        buffers.put(Type.NOTIFICATION, notificationBuffers);
        // The fetchers are started before the dispatcher exists, and the dispatcher is created
        // last so it sees both buffer types.
        topFetcher.start();
        bottomFetcher.start();
        tasks.add(topFetcher);
        tasks.add(bottomFetcher);

        GiftBuffer.AnimationBuffer animationBuffer = new GiftBuffer.AnimationBuffer();
        AnimationTask animationTask = new AnimationTask(animationGroup, animationBuffer);
        Set<GiftBuffer> animationBuffers = new HashSet<>();
        animationBuffers.add(animationBuffer);
        buffers.put(Type.ANIMATION, animationBuffers);
        animationTask.start();
        tasks.add(animationTask);

        dispatcher = new GiftDispatcher(buffers);
    }

    /**
     * Same setup as initWithTwoGroups but with no animation task, so pause, resume and startTasks
     * find nothing to act on.
     */
    public void initWithGroup(ViewGroup viewGroup, WeakReference<rx.functions.Action1<GiftAnimation>> callback) {
        context = viewGroup.getContext();
        handler = new ManagerHandler(this);

        tasks.clear();
        buffers.clear();

        GiftBuffer.NotificationBuffer topBuffer = new GiftBuffer.NotificationBuffer();
        NotificationFetcher topFetcher = new NotificationFetcher(viewGroup, NotificationFetcher.Type.TOP, callback, topBuffer);
        GiftBuffer.NotificationBuffer bottomBuffer = new GiftBuffer.NotificationBuffer();
        NotificationFetcher bottomFetcher = new NotificationFetcher(viewGroup, NotificationFetcher.Type.BOTTOM, callback, bottomBuffer);

        //Start notification fetchers
        Set<GiftBuffer> notificationBuffers = new HashSet<>();
        notificationBuffers.add(topBuffer);
        notificationBuffers.add(bottomBuffer);
        buffers.put(Type.NOTIFICATION, notificationBuffers);
        topFetcher.start();
        bottomFetcher.start();
        tasks.add(topFetcher);
        tasks.add(bottomFetcher);

        dispatcher = new GiftDispatcher(buffers);
    }

    /**
     * Only notification fetchers are affected; the animation task is left running.
     */
    public void setFetchersPaused(boolean paused) {
        for (GiftTask task : tasks) {
            if (task instanceof NotificationFetcher) {
                ((NotificationFetcher) task).setPaused(paused);
            }
        }
    }

    /**
     * trigger is sent only to animation tasks, so nothing happens when no animation group was
     * given.
     */
    public void startTasks() {
        for (GiftTask task : tasks) {
            if (task instanceof AnimationTask) {
                ((AnimationTask) task).trigger();
            }
        }
    }

    /**
     * Holds the manager through a soft reference and does nothing once it has been cleared.
     */
    private static class ManagerHandler extends Handler {
        private SoftReference<GiftOverlayManager> managerRef;

        public ManagerHandler(GiftOverlayManager manager) {
            this.managerRef = new SoftReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftOverlayManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case 10: {
                    // Message 10 replays pending entities one at a time. Only counts of 9, 20, 99
                    // or 520 advance the index and schedule the next step 500 ms later; any other
                    // count ends the chain without advancing. Once the index reaches totalCount,
                    // message 11 is sent instead.
                    if (manager.currentIndex != manager.totalCount) {
                        final int global = manager.pendingEntities.get(manager.currentIndex).getGcnt();
                        if (global == 9 || global == 20 || global == 99 || global == 520) {
                            manager.mode = "lianSong";
                            try {
                                manager.sendComboStep(manager.pendingEntities.get(manager.currentIndex), true, manager.mode, global);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            manager.currentIndex++;
                            manager.handler.sendEmptyMessageDelayed(10, 500);
                        }
                    } else {
                        manager.handler.sendEmptyMessage(11);
                    }
                    break;
                }
                case 11: {
                    // Message 11 fully prepares every pending entity with the mode reached so far,
                    // so entities already replayed as combo steps are dispatched again.
                    for (ChatGiftEntity entity : manager.pendingEntities) {
                        try {
                            manager.prepareGift(entity, manager.mode);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }
}
