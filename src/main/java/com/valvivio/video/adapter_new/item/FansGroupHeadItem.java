/*
 * Builds the header of the fans-group screen. onBindViews looks up the header views once and
 * attaches navigation taps. The avatar pile, its expand icon and the member block open the member
 * list, while the rank and monthly-experience blocks open the rank screen. onUpdateViews fills the
 * avatar, level icon, group name, monthly rank, monthly experience and member count from a
 * MineFansGroupEntity. It also records the current user's name for the member-list taps and
 * rebinds the rename action to the latest model. The member-list intents read userId only when
 * tapped, so they depend on onUpdateViews having run first.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.brivatix.video.activity_new.FansGroupRankActivity;
import com.brivatix.video.activity_new.RegimentMemberActivity;
import com.brivatix.video.activity_new.RenameFansActivity;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvivio.video.view.PileLayout;

public class FansGroupHeadItem implements ItemBinder<MineFansGroupEntity> {

    private CircleImageView anchorLogo;
    private AppCompatImageView levelIcon;

    private AppCompatTextView groupNameView;
    private PileLayout fansListLayout;
    private AppCompatTextView monthExpView;
    private AppCompatTextView monthRankView;
    private AppCompatTextView memberView;

    private Context context;
    /**
     * Set on every onUpdateViews from the logged-in user, not from the model. It stays null until
     * then, so a member-list tap before the first update sends a null extra.
     */
    private String userId;

    private ViewGroup rankLayout;
    private ViewGroup memberLayout;
    private ViewGroup changeNameLayout;
    private ViewGroup monthExpLayout;

    private AppCompatImageView openListIcon;


    public FansGroupHeadItem(Context context) {

        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fans_head;
    }

    @Override
    public void onBindViews(View rootView) {

        anchorLogo = rootView.findViewById(R.id.ic_anchor_logo);
        levelIcon = rootView.findViewById(R.id.ic_fans_level);

        groupNameView = rootView.findViewById(R.id.tv_fans_group_name);
        fansListLayout = rootView.findViewById(R.id.fans_list);
        monthExpView = rootView.findViewById(R.id.tv_month_exp);
        monthRankView = rootView.findViewById(R.id.tv_month_rank);
        memberView = rootView.findViewById(R.id.tv_member);

        rankLayout = rootView.findViewById(R.id.rank_layout);
        memberLayout = rootView.findViewById(R.id.member_layout);
        changeNameLayout = rootView.findViewById(R.id.change_name_layout);
        openListIcon = rootView.findViewById(R.id.iv_openFansList);
        monthExpLayout = rootView.findViewById(R.id.month_exp_layout);

        // These listeners read the userId field at tap time, not when they are created, so a later
        // onUpdateViews changes what the next tap sends.
        fansListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RegimentMemberActivity.class)
                    .putExtra("extra_user_id", userId));
            }
        });

        openListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RegimentMemberActivity.class)
                    .putExtra("extra_user_id", userId));
            }
        });

        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RegimentMemberActivity.class)
                    .putExtra("extra_user_id", userId));
            }
        });

        // The rank and monthly-experience blocks open the same rank screen and pass no extras.
        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FansGroupRankActivity.class));
            }
        });

        monthExpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FansGroupRankActivity.class));
            }
        });
    }

    @Override
    public void onUpdateViews(final MineFansGroupEntity model, int position) {

        UserHelper.loadAvatarDefault(context, model.getLogoUrl(), anchorLogo);
        UserHelper.setFanIcon(model.getLevel(), levelIcon);

        // Taken from the application's current user on every update; a null current user would
        // throw here.
        userId = YZBApplication.getCurrentUser().getName();

        groupNameView.setText(model.getGroupName());
        // Numeric values are turned into text by concatenating them with an empty string.
        monthRankView.setText(model.getMonthRank() + "");
        monthExpView.setText(model.getExpOfMonth() + "");
        memberView.setText(model.getMemberCount() + "");

        // The pile layout is set up only when the logo list has entries. With a null or empty
        // list, no call is made on it for that bind.
        if (model.getLogoList() != null && model.getLogoList().size() > 0) {
            fansListLayout.setRightToLeft(true);
            fansListLayout.setBorder(R.color.bg_yellow, 24, 24);
            fansListLayout.setUrls(model.getLogoList());
        }

        // Rebound on every update because the handler needs the current model. A fid of 0 shows
        // the cannot_rename toast; any other fid opens the rename screen with the current group
        // name.
        changeNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getFid() == 0) {
                    ToastUtils.show(context, R.string.cannot_rename);
                } else {
                    context.startActivity(new Intent(context, RenameFansActivity.class).putExtra("fans_group_name", model.getGroupName()));
                }
            }
        });
    }

    @Override
    public void onSetViews() {

    }
}
