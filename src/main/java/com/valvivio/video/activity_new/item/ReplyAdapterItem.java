/*
 * Renders one reply row. onBindView builds a ViewHolder over the row view, then onBindData fills
 * in the avatar, name, gender/age badge, relative time and text, and attaches the click handlers.
 * An avatar click opens the author's user center, while the delete label and the reply area
 * forward to an OnReplyActionListener that may not be set. When a reply targets someone,
 * highlightText colors that name in the text. onBindData reads the viewHolder field made by the
 * latest onBindView, so that call has to come first.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.ReplyEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class ReplyAdapterItem implements AdapterItem<ReplyEntity> {

    private Context context;
    /**
     * Null until setOnReplyActionListener is called; the click handlers check it and do nothing
     * while it is null.
     */
    private OnReplyActionListener listener;

    /**
     * Replaced on every onBindView call; onBindData uses whichever holder was built last.
     */
    ViewHolder viewHolder;

    /**
     * When true, the delete label appears on every reply, not only on the current user's own
     * replies.
     */
    private boolean canDeleteAny;

    public ReplyAdapterItem(Context context,boolean canDeleteAny) {
        this.context =context;
        this.canDeleteAny =canDeleteAny;
    }
    @Override
    public void onBindView(CommonBaseRVHolder<ReplyEntity> holder) {

        // The ViewHolder constructor runs ButterKnife.bind, which fills its view fields from this
        // row view.
        viewHolder = new ViewHolder(holder.itemView);


      new RecyclerView.ItemDecoration() {
          @Override
          public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
              super.getItemOffsets(outRect, view, parent, state);
              // The offset is 5 dp on all four sides, converted to pixels for the screen density.
              int offset = SmartUtil.dp2px(5.0F);
              outRect.left = offset;
              outRect.right = offset;
              outRect.top = offset;
              outRect.bottom = offset;
          }
      };

    }

    @Override
    public void onBindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity entity, int position) {

        // A null entity hides the whole row and skips every other step.
        if (entity==null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Rows are recycled, so a row hidden earlier for a null entity must be made visible again
        // here.
        holder.itemView.setVisibility(View.VISIBLE);
        
        ReplyEntity.UserInfoBean userInfo = entity.getUserInfo();
        // Avatar, name and badge are set only when the reply carries user info.
        if(userInfo!=null){
            UserHelper.loadAvatarDefault(holder.getContext(), userInfo.getLogoUrl(), viewHolder.ivUserLogo);
            viewHolder.tvUserName.setText(userInfo.getNickname());

            UserHelper.setGenderAgeBadgeWithFallback(viewHolder.tvUserGender, userInfo.getGender(), userInfo.getBirthday());

        }
        // The listener is attached even when userInfo is null, and in that case a click does
        // nothing.
        viewHolder.ivUserLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo!=null){
                    UserHelper.startUserCenter(holder.getContext(),userInfo.getName());
                }
            }
        });
        viewHolder.tvTime.setText(DateTimeUtil.formatTimeAgo(context, entity.getPublishTime()));
        String content = entity.getContent();
        String replyTo = entity.getReplyTo();
        if (!TextUtils.isEmpty(replyTo)){
            // The text is the reply string, then the target name, a colon and the content; for
            // example, replyTo "Ann" and content "hi" give the prefix followed by "Ann:hi".
            String con = context.getResources().getString(R.string.reply)+replyTo+":"+content;
            // Pattern.quote makes the name match literally, so characters such as "." or "(" in it
            // are not read as regex syntax. Every occurrence is colored, including any inside the
            // content.
            SpannableString spannableString = highlightText(context.getResources().getColor(R.color.reply_blue), con, Pattern.quote(replyTo));
            viewHolder.tvContent.setText(spannableString);
        }else {
            viewHolder.tvContent.setText(content);
        }

        // Both branches set visibility so a recycled row never keeps the author tag state of its
        // previous reply.
        if(entity.getAuthor()){
            viewHolder.trend_author.setVisibility(View.VISIBLE);
        }else{
            viewHolder.trend_author.setVisibility(View.GONE);
        }

        // Delete shows for the current user's own reply, matched by name, or for any reply when
        // canDeleteAny is true; with null userInfo only canDeleteAny decides.
        if ((userInfo!=null&&TextUtils.equals(userInfo.getName(), YZBApplication.getCurrentUser().getName()))||canDeleteAny){
            viewHolder.author_delete.setVisibility(View.VISIBLE);
            viewHolder.author_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // getAdapterPosition is read at click time, so it reflects inserts or
                        // removals made after binding.
                        listener.onDelete(entity.getCid(),holder.getAdapterPosition());
                    }
                }
            });
        }else {
            viewHolder.author_delete.setVisibility(View.GONE);
        }

        viewHolder.reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying needs the author's nickname and name, so a reply without user info
                // ignores clicks.
                if (listener!=null&&entity.getUserInfo()!=null){
                    listener.onReply(entity.getCid(),entity.getUserInfo().getNickname(),entity.getUserInfo().getName());
                }
            }
        });
    }

    /**
     * Compiles specialStr as a regex and puts a foreground color span over each match. A new span
     * is made for every match, because one span object covers only one range. If the pattern fails
     * to compile, the text is returned without spans.
     */
    public static SpannableString highlightText(int color,String allMessage, String specialStr)  {
        SpannableString spannableString = new SpannableString(allMessage);
        ForegroundColorSpan colorSpan = null;
        try {
            Pattern p = Pattern.compile(specialStr);
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                colorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // The exception is only printed; the caller still gets the text, styled up to the
            // failure.
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Holds the row's views; the generated binding class fills the annotated fields.
     */
    static class ViewHolder {


        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.user_gender_tv)
        AppCompatTextView tvUserGender;
        @BindView(R.id.tv_time_reply)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_reply_comment)
        AppCompatTextView tvContent;

        @BindView(R.id.trend_author)
        TextView trend_author;
        @BindView(R.id.reply_layout)
        LinearLayout reply_layout;
        @BindView(R.id.author_delete)
        TextView author_delete;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_reply_layout;
    }


    /**
     * The handlers read this field when clicked, so rows that are already bound also use a newly
     * set listener.
     */
    public void setOnReplyActionListener(OnReplyActionListener listener){
        this.listener=listener;
    }

    /**
     * onDelete receives the reply cid and its adapter position; onReply receives the cid plus the
     * author's nickname and name, which is passed as uid.
     */
    public interface OnReplyActionListener{

        void onDelete(int cid,int position);

        void onReply(int cid, String nickname, String uid);
    }


}
