/*
 * Shows a ranking list. Rows at positions 0 to 2 get medal images and a selected background, and
 * later rows show the entry's own index number. The rankType passed to setData switches the value
 * label and decides whether a noble badge or an anchor level with a live indicator appears.
 * Avatar, gender and level views are filled through UserHelper, and a row tap is handed to the
 * UserClickListener.
 */
package com.valvivio.video.mvp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
  private List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> rankList;
  String rankType;
  private UserClickListener clickListener;

  @Override
  public int getItemCount() {
    return rankList == null ? 0 : rankList.size();
  }

  /**
   * Stores the list and type without notifying, so the caller must refresh afterwards; the type is
   * compared against "consume" on every bind.
   */
  public void setData(List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> listUserEntities, String rankType) {
    this.rankList = listUserEntities;
    this.rankType = rankType;
  }

  @NonNull
  @Override
  public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.rank_item, parent, false);
    return new RankViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
    // Every rank label in the row comes from the wrapper entry, while the profile fields come from
    // the user it holds.
    final NewAssetsRankUserEntity user = rankList.get(position).getUser();
    holder.nameView.setText(user.getNickname());

    // Positions 0 to 2 hide the number and turn on the selected state of the root layout; every
    // other row sets that state back to false, so a recycled holder drops the medal styling.
    if (position == 0) {
      holder.rankImageView.setVisibility(View.VISIBLE);
      holder.numberView.setVisibility(View.GONE);
      holder.rankImageView.setImageResource(R.drawable.rank_first);
      holder.rootLayout.setSelected(true);
    } else if (position == 1) {
      holder.rankImageView.setVisibility(View.VISIBLE);
      holder.numberView.setVisibility(View.GONE);
      holder.rankImageView.setImageResource(R.drawable.rank_second);
      holder.rootLayout.setSelected(true);
    } else if (position == 2) {
      holder.rankImageView.setVisibility(View.VISIBLE);
      holder.numberView.setVisibility(View.GONE);
      holder.rankImageView.setImageResource(R.drawable.rank_third);
      holder.rootLayout.setSelected(true);
    } else {
      holder.rootLayout.setSelected(false);
      holder.rankImageView.setVisibility(View.GONE);
      holder.numberView.setVisibility(View.VISIBLE);

      // Shows the entry's index field, not position + 1, so the number comes from the data.
      holder.numberView.setText("" + rankList.get(position).getIndex());
    }


    // "consume" shows the contribution label and a noble badge only when the noble level is above
    // 0; any other type, including null, shows the received label, the anchor level and the live
    // flag.
    if ("consume".equals(rankType)) {
      holder.rankView.setText(R.string.contribute_e_coin_count);
      holder.ecoinView.setText("" + rankList.get(position).getValue());
      holder.anchorLevelView.setVisibility(View.GONE);
      holder.nobleView.setVisibility(View.GONE);
      if (user.getNobelLevel() > 0) {
        holder.nobleView.setVisibility(View.VISIBLE);
        UserHelper.setLevelView(holder.nobleView, 5, user.getNobelLevel());
      } else {
        holder.nobleView.setVisibility(View.GONE);
      }
      holder.livingView.setVisibility(View.GONE);
    } else {
      holder.rankView.setText(R.string.get_rice_roll_count);
      holder.ecoinView.setText("" + rankList.get(position).getValue());
      UserHelper.setLevelView(holder.anchorLevelView, 3, user.getAnchorLevel());
      holder.anchorLevelView.setVisibility(View.VISIBLE);
      holder.nobleView.setVisibility(View.GONE);
      // The living GIF shows only when the user has a live object with a non-empty vid; otherwise
      // the view is hidden so a recycled row loses it.
      if (user.getLive() != null && !TextUtils.isEmpty(user.getLive().getVid())) {
        holder.livingView.setVisibility(View.VISIBLE);
        Glide.with(holder.livingView).asGif().load(Integer.valueOf(R.drawable.ic_on_living)).into(holder.livingView);
      } else {
        holder.livingView.setVisibility(View.GONE);
      }

    }

    UserHelper.loadAvatar(holder.itemView.getContext(), user.getLogoUrl(), holder.photoView);
    // Any positive cert value maps to a VIP flag of 1, and zero or negative maps to 0.
    holder.photoView.setIsVip(user.getCert() > 0 ? 1 : 0);

    UserHelper.setGenderBadge(holder.genderView, user.getGender());
    UserHelper.setLevelView(holder.levelView, 1, user.getLevel());
    UserHelper.setLevelView(holder.vipLevelView, 2, user.getVipLevel());
    // Set after setLevelView, so this text is what the level view ends up showing.
    holder.levelView.setText(user.getLevel() + "");


    // A listener is attached only if one is set at bind time, so setClickListener should be called
    // before data is shown; rows bound earlier keep whatever click handler they had.
    if (clickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickListener.onUserClick(user);
        }
      });
    }
  }

  class RankViewHolder extends RecyclerView.ViewHolder {
    TextView numberView;
    MyUserPhoto photoView;
    TextView nameView;
    TextView rankView;
    TextView ecoinView;
    TextView genderView;
    TextView levelView;
    ImageView vipLevelView;
    ImageView anchorLevelView;
    ImageView nobleView;
    ImageView livingView;
    RelativeLayout rootLayout;
    ImageView rankImageView;

    public RankViewHolder(@NonNull View itemView) {
      super(itemView);
      numberView = itemView.findViewById(R.id.ranking_number_tv);
      photoView = itemView.findViewById(R.id.ranking_user_photo);
      nameView = itemView.findViewById(R.id.ranking_user_name_tv);
      rankView = itemView.findViewById(R.id.ranking_user_rank_tv);
      ecoinView = itemView.findViewById(R.id.ranking_user_rank_ecoin_tv);
      genderView = itemView.findViewById(R.id.ranking_user_name_gender_tv);
      levelView = itemView.findViewById(R.id.user_level_tv);
      vipLevelView = itemView.findViewById(R.id.user_vip_level_iv);
      anchorLevelView = itemView.findViewById(R.id.user_anchor_level_iv);
      nobleView = itemView.findViewById(R.id.user_vip_noble_iv);
      livingView = itemView.findViewById(R.id.flag_living);
      rootLayout = itemView.findViewById(R.id.root);
      rankImageView = itemView.findViewById(R.id.ranking_number_image);
    }
  }

  public interface UserClickListener {
    void onUserClick(NewAssetsRankUserEntity user);
  }


  public void setClickListener(UserClickListener listener) {
    this.clickListener = listener;
  }


}
