/*
 * Shows a live room's level-one seat and lets a viewer grab it for coins. updateSeat fills the
 * avatar and badge from a SeatInfoEntity and keeps the seat in seatInfo; a tap opens a dialog
 * whose confirm action checks the room owner, the current holder and the cached coin balance
 * before requestFight calls buySeat. A successful purchase feeds the returned seats back into
 * updateSeat and refreshes the cached assets. setTargetUid and setRoomId supply the request's ids
 * and need to be called before a grab is confirmed.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video.SingleSeatInfoEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.ToastUtils;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ServerParams;

public class LiveSeatFightHandler implements View.OnClickListener {
    private Activity activity;
    private View layoutSeat;
    private ImageView headerImage;
    private ImageView initImage;
    private ImageView levelBadge;

    /**
     * Seat last shown by updateSeat; a click copies it into targetSeat, which the dialog callback
     * and requestFight then use.
     */
    private SingleSeatInfoEntity seatInfo;
    private SingleSeatInfoEntity targetSeat;
    private String roomId;
    private String targetUid;
    private boolean isOwnRoom;

    private AppPrefs preferences;
    /**
     * True when the shown seat has a non-empty holder name.
     */
    private boolean seatOccupied = false;

    public LiveSeatFightHandler(Activity activity, View rootView, boolean isOwnRoom) {
        this.activity = activity;
        this.isOwnRoom = isOwnRoom;
        bindViews(rootView);
        preferences = AppPrefs.getInstance(activity);
    }

    @Override
    public void onClick(View v) {
        targetSeat = seatInfo;
        if (v.getId() == R.id.live_layout_seat) {
            targetSeat = seatInfo;
        }
        // Nothing happens until updateSeat has stored a seat.
        if (targetSeat == null) {
            return;
        }
        // On confirm, the room's owner is refused, a viewer whose stored user name equals the
        // holder's name is told they already hold it, and anyone else goes on to requestFight.
        DialogUtils.showSeatFightDialog(activity, targetSeat.getLevel(), isOwnRoom, targetSeat, v1 -> {
            if (isOwnRoom) {
                ToastUtils.showIconToast(activity, R.drawable.ic_toast_fight, R.string.cant_fight_seat_in_your_room);
            } else if (!preferences.getUserName().equals(targetSeat.getName())) {
                preferences.getInt("NOBLE_LEVEL", 0);
                requestFight();
            } else {
                ToastUtils.showIconToast(activity, R.drawable.ic_toast_fight, R.string.your_in_seat_cant_fight);
            }
        });
    }

    private void bindViews(View rootView) {
        layoutSeat = rootView.findViewById(R.id.live_layout_seat);
        headerImage = (ImageView) rootView.findViewById(R.id.iv_seatHeader1);
        initImage = (ImageView) rootView.findViewById(R.id.iv_seat_init);
        levelBadge = (ImageView) rootView.findViewById(R.id.level1);

        layoutSeat.setOnClickListener(this);
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void updateSeat(SeatInfoEntity seat) {
        layoutSeat.setVisibility(View.VISIBLE);
        // Only the level-one seat is shown, and it is tagged with level 1, the level onClick
        // passes to the dialog and to buySeat.
        seatInfo = seat.getLevel1();
        seatInfo.setLevel(1);
        seatOccupied = seatInfo != null && !TextUtils.isEmpty(seatInfo.getName());
        if (seatOccupied) {
            initImage.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            levelBadge.setVisibility(View.VISIBLE);
            // A hidden-identity holder gets the mystery avatar instead of their logo, which loads
            // with a placeholder.
            if (seat.getLevel1().isLive_stealth()) {
                headerImage.setImageResource(R.drawable.ic_mystery_man);
            } else {
                ImageLoader.loadImage(activity, headerImage, seatInfo.getLogourl(), R.drawable.somebody);
            }
            showSeatBadge(activity, seatInfo, levelBadge);
        } else {
            initImage.setVisibility(View.VISIBLE);
            initImage.setImageResource(R.mipmap.ic_seat_init);
            headerImage.setVisibility(View.GONE);
            levelBadge.setVisibility(View.GONE);
        }
    }

    private boolean hasEnoughEcoin() {
        // Compares the cached coin balance, default 0, with the seat's next price; e.g. 500
        // against 600 shows the not-enough dialog and returns false.
        if (AppPrefs.getInstance(activity).getLong("key_param_asset_e_coin_account", 0L) < targetSeat.getNext_ecoin()) {
            DialogUtils.showMoneyNotEnough(activity, false);
            return false;
        }

        return true;
    }

    private void requestFight() {
        if (!hasEnoughEcoin()) {
            return;
        }

        // Sends the target uid, seat level, price and room id; success redraws the seat from the
        // response and refreshes the cached balance.
        ApiHelper.getInstance(YZBApplication.getInstance()).buySeat(targetUid, targetSeat.getLevel(), targetSeat.getNext_ecoin(), roomId, new ApiCallback<SeatInfoEntity>() {
            @Override
            public void onSuccess(SeatInfoEntity entity) {
                updateSeat(entity);
                ServerParams.cacheMyAsset(activity);
            }

            @Override
            public boolean showSystemErrorToast() {
                return false;
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Two known error codes get specific messages; any other error, and any failure,
                // shows the generic failure toast.
                if ("E_ECOIN_NOT_ENOUGH".equals(error)) {
                    DialogUtils.showMoneyNotEnough(activity, false);
                } else if ("E_GRAB_SEAT_VIP_LIMIT_FAIL".equals(error)) {
                    ToastUtils.showIconToast(activity, R.drawable.ic_toast_fight, R.string.other_is_vip_cant_fight);
                } else {
                    ToastUtils.showIconToast(activity, R.drawable.ic_toast_fight, R.string.fight_seat_failure);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showIconToast(activity, R.drawable.ic_toast_fight, R.string.fight_seat_failure);
            }
        });
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Picks one badge in priority order: rice ranking 1 to 3, then guard 1 to 3, noble 1 to 7, VIP
     * 1 to 7, else the normal badge, each array index being the value minus one; e.g. ranking 0
     * and gt 2 gives ic_seat_guard2.
     */
    public static void showSeatBadge(Context context, SingleSeatInfoEntity seat, ImageView levelBadge) {
        int badgeResId;
        if (seat.getRice_ranking() > 0 && seat.getRice_ranking() <= 3) {
            int ranking = seat.getRice_ranking() - 1;
            int[] ranks = new int[]{R.drawable.ic_seat_list1, R.drawable.ic_seat_list2, R.drawable.ic_seat_list3};
            badgeResId = ranks[ranking];

        } else if (seat.getGt() > 0 && seat.getGt() <= 3) {//守护
            int rank = seat.getGt() - 1;
            int[] ranks = new int[]{R.drawable.ic_seat_guard1, R.drawable.ic_seat_guard2, R.drawable.ic_seat_guard3};
            badgeResId = ranks[rank];

        } else if (seat.getNoble_level() > 0 && seat.getNoble_level() <= 7) {//贵族
            int rank = seat.getNoble_level() - 1;
            int[] ranks = new int[]{R.drawable.ic_seat_noble1, R.drawable.ic_seat_noble2, R.drawable.ic_seat_noble3,
                R.drawable.ic_seat_noble4, R.drawable.ic_seat_noble5, R.drawable.ic_seat_noble6, R.drawable.ic_seat_noble7};
            badgeResId = ranks[rank];

        } else if (seat.getVip_level() > 0 && seat.getVip_level() <= 7) {//Vip
            int rank = seat.getVip_level() - 1;
            int[] ranks = new int[]{R.drawable.ic_seat_vip1, R.drawable.ic_seat_vip2, R.drawable.ic_seat_vip3,
                R.drawable.ic_seat_vip4, R.drawable.ic_seat_vip5, R.drawable.ic_seat_vip6, R.drawable.ic_seat_vip7};
            badgeResId = ranks[rank];
        } else {
            badgeResId = R.drawable.ic_seat_normal; //普通用户
        }
        // A hidden-identity holder always gets the normal badge, whatever ranks they have.
        if (seat.isLive_stealth()) {
            badgeResId = R.drawable.ic_seat_normal; //普通用户
        }
        if (badgeResId != -1) {
            levelBadge.setImageResource(badgeResId);
        }
    }

}
