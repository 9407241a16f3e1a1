/*
 * Binds the head row of the user's own fans group from a FansGroupMember. onBindViews finds the
 * views and wires the taps that don't depend on the data: three areas open the member list for the
 * signed-in user, and two open the rank list. onUpdateViews fills the numbers, the group logo and
 * the avatar pile. It also wires the rename tap again with the group of that bind, because that
 * tap needs the group's id and name.
 */
package item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.brivatix.video.activity_new.FansGroupRankActivity;
import com.brivatix.video.activity_new.RegimentMemberActivity;
import com.brivatix.video.activity_new.RenameFansActivity;
import com.prirara.renrovia.R;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.FansGroupMember;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.PileLayout;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/**
 * Head row of the own fans group (item type 1): the group's name, level, month rank and exp, member count and the
 * first members' avatars; taps open the members, the rank list or the rename screen.
 */
public class FansGroupTopItem implements ItemBinder<FansGroupMember> {

    private final Context context;
    private ImageView logoView;
    private ImageView levelIcon;
    private TextView groupNameView;
    private PileLayout fansListLayout;
    private TextView monthExpView;
    private TextView monthRankView;
    private TextView memberView;
    private View changeNameLayout;

    public FansGroupTopItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fans_head;
    }

    @Override
    public void onBindViews(View rootView) {
        logoView = rootView.findViewById(R.id.ic_anchor_logo);
        levelIcon = rootView.findViewById(R.id.ic_fans_level);
        groupNameView = rootView.findViewById(R.id.tv_fans_group_name);
        fansListLayout = rootView.findViewById(R.id.fans_list);
        monthExpView = rootView.findViewById(R.id.tv_month_exp);
        monthRankView = rootView.findViewById(R.id.tv_month_rank);
        memberView = rootView.findViewById(R.id.tv_member);
        changeNameLayout = rootView.findViewById(R.id.change_name_layout);

        // The user id is read when the tap happens, not when the listener is made.
        View.OnClickListener openMembers = v -> context.startActivity(new Intent(context, RegimentMemberActivity.class)
                .putExtra("extra_user_id", UserSession.UserInfo.getUserId()));
        fansListLayout.setOnClickListener(openMembers);
        rootView.findViewById(R.id.iv_openFansList).setOnClickListener(openMembers);
        rootView.findViewById(R.id.member_layout).setOnClickListener(openMembers);
        View.OnClickListener openRank = v -> context.startActivity(new Intent(context, FansGroupRankActivity.class));
        rootView.findViewById(R.id.rank_layout).setOnClickListener(openRank);
        rootView.findViewById(R.id.month_exp_layout).setOnClickListener(openRank);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(FansGroupMember group, int position) {
        GlideUtil.INSTANCE.loadUrl(logoView, group.getLogoUrl());
        UserHelper.setFanIcon(group.getLevel(), levelIcon);
        groupNameView.setText(group.getGroupName());
        // The rank, month exp and member count are each shown as plain decimal numbers.
        monthRankView.setText(String.valueOf(group.getMonthRank()));
        monthExpView.setText(String.valueOf(group.getMonthExp()));
        memberView.setText(String.valueOf(group.getTotalMembers()));
        // A secret member stands in the avatar list as "secret": it is shown as the mystery avatar, not loaded.
        List<String> urls = new ArrayList<>();
        if (group.getTopAvatars() != null) {
            for (String url : group.getTopAvatars()) {
                // A "secret" entry becomes a resource URI of the mystery drawable, built from the
                // package name and the drawable's id. Every other entry, null included, passes
                // through unchanged.
                urls.add("secret".equals(url) ? "android.resource://" + context.getPackageName() + "/" + R.drawable.ic_mystery_man : url);
            }
        }
        // The direction and the border are set on every update, before setUrls gets the list.
        fansListLayout.setRightToLeft(true);
        fansListLayout.setBorder(R.color.bg_yellow, 24, 24);
        fansListLayout.setUrls(urls);
        // Without a group id (no group yet) there is nothing to rename.
        changeNameLayout.setOnClickListener(v -> {
            if (group.getFid() == 0) {
                ToastUtil2.show(context, R.string.cannot_rename);
            } else {
                // The rename screen gets the group name of this bind as its "fans_group_name"
                // extra.
                context.startActivity(new Intent(context, RenameFansActivity.class).putExtra("fans_group_name", group.getGroupName()));
            }
        });
    }
}
