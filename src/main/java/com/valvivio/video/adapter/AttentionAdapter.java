/*
 * Binds a list of AttentionEntity rows into reusable item views, each showing an avatar, an ID
 * line, a nickname, a check icon and a live badge. Which constructor is used decides how taps are
 * handled. With a presenter and an item listener, check and avatar taps are passed to them.
 * Otherwise a check tap flips the entity's own check flag, redraws the icon and then calls the
 * View.OnClickListener, and an avatar tap opens either a live video or a user page.
 * getCheckedNames reads the flags set along that local path.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.BaseListAdapter;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;

import java.util.List;

import lib.presenter.contract.attention.AttentionPresenter;

public class AttentionAdapter extends BaseListAdapter<AttentionEntity> {
	private View.OnClickListener clickListener;
	private Context context;
	private AttentionPresenter attentionPresenter;
	private AttentionItemListener itemListener;

	public AttentionAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		this.context = context;
		this.clickListener = clickListener;
	}

	/**
	 * Chains to the first constructor with no View.OnClickListener, then loads the list, so rows
	 * built this way rely on the presenter and item listener for taps.
	 */
	public AttentionAdapter(Context context, List<AttentionEntity> list, AttentionPresenter attentionPresenter, AttentionItemListener itemListener) {
		this(context, (View.OnClickListener) null);
		setData(list);
		this.attentionPresenter = attentionPresenter;
		this.itemListener = itemListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// One holder is made per inflated row and stored as the view's tag, so recycled rows skip
		// the findViewById lookups.
		AttentionHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
			mHolder = new AttentionHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (AttentionHolder) convertView.getTag();
		}

		AttentionEntity entity = getList().get(position);
		UserHelper.loadAvatarDefault(context, entity.getLogourl(), mHolder.avatar);
		mHolder.idView.setText("ID:" + entity.getName());
		mHolder.nameView.setText(entity.getNickname());
		if (entity.isCheck()) {
			mHolder.checkBox.setImageResource(R.drawable.ic_checked);
		} else {
			mHolder.checkBox.setImageResource(R.drawable.ic_check);
		}
		// The badge shows only when live info exists, its status is 1 and its permission is 0 or
		// 7. The avatar tap below uses the same test to choose between the live video and the user
		// page.
		if (entity.getLiving() != null && entity.getLiving().getStatus() == 1 && (entity.getLiving().getPermission() == 7 || entity.getLiving().getPermission() == 0)) {
			mHolder.livingFlag.setVisibility(View.VISIBLE);
			if (context != null) {
				Glide.with(context).load(R.drawable.icon_recommend_living).into(mHolder.livingFlag);
			}
		} else {
			mHolder.livingFlag.setVisibility(View.GONE);
		}

		// The final copy lets the anonymous listener reach this row's holder. Listeners are
		// replaced on every bind, and they read the entity by position from the current list at
		// tap time rather than using the entity bound here.
		final AttentionHolder aHolder = mHolder;
		mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a presenter set, the tap goes to it alone, and the local check flag and
				// icon stay unchanged.
				if (attentionPresenter != null) {
					attentionPresenter.onFollowClick(getList().get(position));
					return;
				}
				// Flips the flag, then redraws only this row's icon to match, without refreshing
				// the whole list.
				getList().get(position).setCheck(!getList().get(position).isCheck());
				if (getList().get(position).isCheck()) {
					aHolder.checkBox.setImageResource(R.drawable.ic_checked);
				} else {
					aHolder.checkBox.setImageResource(R.drawable.ic_check);
				}
				clickListener.onClick(v);
			}
		});

		mHolder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An item listener takes over the avatar tap completely; otherwise the entity's
				// live status picks the destination.
				if (itemListener != null) {
					itemListener.onItemClick(getList().get(position));
					return;
				}
				if (getList().get(position).getLiving() != null && getList().get(position).getLiving().getStatus() == 1 && (getList().get(position).getLiving().getPermission() == 0 || getList().get(position).getLiving().getPermission() == 7)) {
					ShareUtils.openLiveVideo(context, getList().get(position).getLiving().getVid(), getList().get(position).getLiving().getPermission());
				} else {
					UserHelper.startUserCenter(context, getList().get(position).getName());
				}
			}
		});
		return convertView;
	}

	/**
	 * 获取选中用户ID
	 *
	 * @return String
	 */
	public String getCheckedNames() {
		// Joins the names of checked entities with commas in list order, then drops the trailing
		// comma. For example, checked A and C give "A,C", and no checked entries give an empty
		// string.
		String str = "";
		for (int i = 0; i < getList().size(); i++) {
			if (getList().get(i).isCheck()) {
				str += getList().get(i).getName() + ",";
			}
		}
		return str.length() > 0 ? str.substring(0, str.length() - 1) : str;
	}

	public interface AttentionItemListener {
		void onItemClick(AttentionEntity entity);
	}

	/**
	 * Caches the row's child views. It is built once per inflated row in getView and read back
	 * from the view's tag.
	 */
	protected static class AttentionHolder {
		View itemView;
		ImageView checkBox;
		ImageView avatar;
		TextView nameView;
		TextView idView;
		ImageView livingFlag;

		public AttentionHolder(View itemView) {
			this.itemView = itemView;
			checkBox = (ImageView) itemView.findViewById(R.id.attention_iv_check);
			avatar = (ImageView) itemView.findViewById(R.id.attention_iv_head);
			nameView = (TextView) itemView.findViewById(R.id.attention_tv_name);
			idView = (TextView) itemView.findViewById(R.id.attention_tv_id);
			livingFlag = (ImageView) itemView.findViewById(R.id.icon_living_flag);
		}
	}

}
