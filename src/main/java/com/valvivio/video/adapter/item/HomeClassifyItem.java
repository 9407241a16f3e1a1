/*
 * Builds the home screen's category shortcut row: five buttons that each open a screen or the game
 * center. onBindViews finds the buttons and attaches their click handlers, and onUpdateViews must
 * run after it because it changes the visibility of two of those buttons. The visibility is
 * decided by a stored preference and an application-level switch, both read again on every update.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.sister.BackPlayerActivity;
import com.valvivio.video.sister.LoadFragmentActivity;
import com.valvivio.video.sister.SisterRankActivity;
import com.valvivio.video.utils.ShareUtils;

import app.chat.AppPrefs;

public class HomeClassifyItem implements ItemBinder {
    private View rankingButton;
    private View privateLiveButton;
    private View gameCenterButton;
    private View liveHeraldButton;
    private View livePlaybackButton;
    /**
     * All handlers launch screens through this context, and most of them require it to be an
     * Activity.
     */
    private Context context;

    public HomeClassifyItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_home_classify;
    }

    /**
     * Must run before onUpdateViews, which uses the button fields assigned here.
     */
    @Override
    public void onBindViews(View view) {
        rankingButton = view.findViewById(R.id.btn_ranking_list);
        privateLiveButton = view.findViewById(R.id.btn_private_live);
        gameCenterButton = view.findViewById(R.id.btn_game_center);
        liveHeraldButton = view.findViewById(R.id.btn_live_herald);
        livePlaybackButton = view.findViewById(R.id.btn_live_playback);
        rankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other handlers, this one starts the ranking screen without checking
                // the context type.
                Intent intent = new Intent(context, SisterRankActivity.class);
                context.startActivity(intent);
            }
        });
        privateLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch happens only when the context is an Activity; any other context makes
                // the click do nothing.
                if( context != null && context instanceof Activity){
                    Intent intent = new Intent(context, LoadFragmentActivity.class);
                    intent.putExtra("extra_title", context.getString(R.string.private_chat_firends));
                    // The same loader screen serves two lists, with the extra type choosing the
                    // content: 2 here for private chat and 1 for the schedule below.
                    intent.putExtra("extra_type",2);
                    context.startActivity(intent);
                }
            }
        });
        gameCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( context != null && context instanceof Activity){
                    // The cast is safe because the instanceof check above has passed.
                    ShareUtils.openGameCenter((Activity) context);
                }
            }
        });
        liveHeraldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( context != null && context instanceof Activity){
                    Intent intent = new Intent(context, LoadFragmentActivity.class);
                    intent.putExtra("extra_title", context.getString(R.string.video_schedule));
                    intent.putExtra("extra_type",1);
                    context.startActivity(intent);
                }
            }
        });
        livePlaybackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( context != null && context instanceof Activity){
                    Intent intent = new Intent(context, BackPlayerActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Intentionally empty; this row has nothing to prepare between finding and updating its views.
     */
    @Override
    public void onSetViews() {

    }

    /**
     * The data and position arguments are ignored; the row's only state is these two visibility
     * switches.
     */
    @Override
    public void onUpdateViews(Object data, int position) {
        // If the key was never stored, the game center button stays hidden.
        boolean showFullGame = AppPrefs.getInstance(YZBApplication.getInstance()).getBoolean("key_param_show_full_game", false);
        if(showFullGame){
            gameCenterButton.setVisibility(View.VISIBLE);
        }else{
            gameCenterButton.setVisibility(View.GONE);
        }

        // The private chat shortcut shows only while the application reports this control as
        // enabled.
        boolean isMiLiaoControlEnabled = YZBApplication.getInstance().isMiLiaoControlEnabled();
        if(isMiLiaoControlEnabled){
            privateLiveButton.setVisibility(View.VISIBLE);
        }else{
            privateLiveButton.setVisibility(View.GONE);
        }
    }
}
