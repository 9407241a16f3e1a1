/*
 * Fills a header row from one ActivityEntity: thumbnail, introduction title and text,
 * participation and award text, a video and person summary, and a join button whose state follows
 * the entity's state. The entity comes from the constructor, not from the adapter, so
 * onUpdateViews does nothing and onSetViews fills the views from that entity. onBindViews must run
 * before onSetViews, because it looks up every view that bindActivity writes to and attaches the
 * shared click listener. Pressing join opens LivePrepareActivity with the activity's id and video
 * title and reports an analytics event.
 */
package com.valvivio.video.adapter.item;

import com.valvivio.video.activity.LivePrepareActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.ActivityEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.UmengReporter;

public class ActivityHeaderItem implements ItemBinder<VideoEntity> {

    private Context context;
    /**
     * Source of all header content. When it is null, onSetViews returns early, so the views keep
     * what onBindViews put in them, and join clicks do nothing.
     */
    private ActivityEntity activity;
    private ImageView thumbView;
    private TextView introTitleView;
    private TextView introView;
    private TextView participationView;
    private TextView awardView;
    private TextView summaryView;
    private Button joinButton;

    private View summaryLayout;

    public ActivityHeaderItem(Context context, ActivityEntity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onBindViews(View parent) {
        thumbView = (ImageView) parent.findViewById(R.id.activity_thumb_iv);
        introTitleView = (TextView) parent.findViewById(R.id.activity_introduction_title_tv);
        introView = (TextView) parent.findViewById(R.id.activity_introduction_tv);
        participationView = (TextView) parent.findViewById(R.id.activity_participation_tv);
        awardView = (TextView) parent.findViewById(R.id.activity_award_tv);
        summaryView = (TextView) parent.findViewById(R.id.activity_video_summary_tv);
        summaryLayout = parent.findViewById(R.id.activity_summary_ll);
        // The summary row is forced visible and formatted with 0 and 0, so it shows zero counts
        // until onSetViews supplies the real video and person counts.
        summaryLayout.setVisibility(View.VISIBLE);
        summaryView.setText(context.getString(R.string.activity_video_summary, 0, 0));

        joinButton = (Button) parent.findViewById(R.id.activity_join_btn);
        joinButton.setOnClickListener(joinClickListener);

        parent.findViewById(R.id.activity_introduction_title_tv).setOnClickListener(joinClickListener);
        parent.findViewById(R.id.activity_introduction_tv).setOnClickListener(joinClickListener);
        parent.findViewById(R.id.activity_summary_ll).setOnClickListener(joinClickListener);
    }

    @Override
    public void onSetViews() {
        if (activity == null) {
            return;
        }
        bindActivity(activity.getTitle(), activity.getIntroduction(), activity.getParticipation(), activity.getAward(),
            activity.getThumb(),
            activity.getVideo_count(), activity.getPerson_count(), activity.getState());
    }

    @Override
    public void onUpdateViews(VideoEntity item, int position) {

    }

    /**
     * Assumes onBindViews has already assigned every view. introduction must be non-null, since
     * replace is called on it directly.
     */
    private void bindActivity(String title, String introduction, String participation, String award, String
        thumb, int videoCount, int personCount, final int state) {
        ImageLoader.load(context, thumbView, thumb, R.drawable.load_logo_icon_big);
        introTitleView.setText(title);
        // The server text carries a literal backslash followed by n, and this turns it into a real
        // line break. For example the seven characters "a\nb" with a backslash become "a", a
        // newline and "b".
        String intro = introduction.replace("\\n", "\n");
        introView.setText(intro);
        participationView.setText(participation);
        awardView.setText(award);
        summaryView.setText(context.getString(R.string.activity_video_summary, videoCount, personCount));

        // State 0 disables the button with the not-started text, and state 2 disables it with the
        // ended text.
        if (state == 0) {
            joinButton.setEnabled(false);
            joinButton.setText(R.string.activity_state_not_start);
        } else if (state == 2) {
            joinButton.setEnabled(false);
            joinButton.setText(R.string.activity_state_end);
        } else {
            // Any other state enables the button and leaves its text as the layout, or an earlier
            // bind, set it.
            joinButton.setEnabled(true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_activity_info;
    }

    private View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is shared with three other views, but it only acts when the clicked
            // view is the join button and an entity exists.
            if (v.getId() == R.id.activity_join_btn && activity != null) {
                Intent intent = new Intent(context, LivePrepareActivity.class);
                // Concatenating with an empty string makes the id extra a String rather than a
                // number.
                intent.putExtra("extra_live_activity_id", "" + activity.getId());
                intent.putExtra("extra_live_activity_title", activity.getVideo_title());
                context.startActivity(intent);
                UmengReporter.reportEvent("activity_join_click");
            }
        }
    };
}
