/*
 * Lists rows built from the item_open_guard layout in a RecyclerView, with PkRollViewHolder
 * caching the references to that layout's views. The row count comes from the items list, and a
 * null list counts as empty. The inflater is kept after the first row is created and reused for
 * every later row.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.pk.PkRollListEntity;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class PkRollListAdapter extends RecyclerView.Adapter<PkRollListAdapter.PkRollViewHolder>{

    private List<PkRollListEntity> items;
    /**
     * Created lazily from the first parent's context and then reused, so all rows are inflated
     * with that same context.
     */
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // An adapter with no list yet reports no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public PkRollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater is taken from the parent's context when the first row is created. attachToRoot
        // is false because RecyclerView adds the view itself.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new PkRollViewHolder(inflater.inflate(R.layout.item_open_guard, parent, false));
    }

    @Override
    public void onBindViewHolder(PkRollViewHolder holder, int position) {
    }


    /**
     * Looks up eleven views once, when the holder is created, so later binding can use the fields
     * without searching the view tree again.
     */
    class PkRollViewHolder extends RecyclerView.ViewHolder{
        private final MyUserPhoto myUserPhoto;
        private final TextView nameText;
        private final TextView signText;
        private final TextView levelText;
        private final ImageView focusIcon;/*加关注*/
        private final Button deleteButton;
        private final TextView genderText;
        private final TextView setManagerText;/*设置管理*/
        private final ImageView headBgImage;/*头衔规则*/
        private final ImageView headBgLevelImage;/*头衔规则*/
        private final TextView guardLevelText;/*守护*/

        /**
         * findViewById returns null for an id the inflated layout lacks, so each field is only as
         * present as its id in item_open_guard.
         */
        public PkRollViewHolder(View itemView) {
            super(itemView);
            myUserPhoto = (MyUserPhoto) itemView.findViewById(R.id.my_user_photo);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            signText = (TextView) itemView.findViewById(R.id.tv_sign);
            levelText = (TextView) itemView.findViewById(R.id.user_level_tv);
            focusIcon = (ImageView) itemView.findViewById(R.id.iv_focus);
            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
            genderText = (TextView) itemView.findViewById(R.id.tv_gender);
            setManagerText = (TextView) itemView.findViewById(R.id.iv_setManager);
            headBgImage = (ImageView) itemView.findViewById(R.id.iv_headBg);
            headBgLevelImage = (ImageView) itemView.findViewById(R.id.iv_headBg_level);
            guardLevelText = (TextView) itemView.findViewById(R.id.user_guard_level_tv);
        }
    }
}
