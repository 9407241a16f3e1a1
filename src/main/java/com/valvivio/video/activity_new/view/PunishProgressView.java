/*
 * Compound view that shows a score as a ProgressBar percentage plus the current and maximum
 * numbers, inside a FrameLayout. Every constructor runs init, which inflates the layout and binds
 * the ViewHolder, so the holder's fields are ready before setScore, reset or applyBackground are
 * called.
 */
package com.valvivio.video.activity_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.pk.PunishScoreEntity;

public class PunishProgressView extends FrameLayout {

    private ViewHolder viewHolder;

    private View rootView;
    private Context context;

    public PunishProgressView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PunishProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PunishProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with no parent, so the root's own layout attributes are not
        // applied; addView below gives it FrameLayout's default MATCH_PARENT size.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_pk_punish_progress_layout, null);
        viewHolder = new ViewHolder(rootView);
        this.context = context;
        addView(rootView);

    }

    public void applyBackground() {
        viewHolder.viewBg.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_right_punish_progress));
    }

    public void setScore(PunishScoreEntity punishScoreEntity) {
        int currentProgress = 0;
        if (punishScoreEntity.getPunishMaxScore() > 0) {
            // This is an integer percentage, truncated: a current score of 37 with a max of 120
            // gives 3700 / 120 = 30. A max of zero or less keeps progress at 0 and avoids dividing
            // by zero.
            currentProgress = punishScoreEntity.getPunishCurrentScore() * 100 / punishScoreEntity.getPunishMaxScore();
        }
        viewHolder.progress.setProgress(currentProgress);
        viewHolder.tvAllScore.setText("" + punishScoreEntity.getPunishMaxScore());
        viewHolder.tvScore.setText("" + punishScoreEntity.getPunishCurrentScore());
    }

    /**
     * Clears only the bar and the current score; the maximum text keeps its last value.
     */
    public void reset() {
        viewHolder.progress.setProgress(0);
        viewHolder.tvScore.setText("0");
    }

    /**
     * Stops any animation running on the bar, as the PK ends.
     */
    public void stopAnimation() {
        // clearAnimation cancels only an Animation set on this FrameLayout itself; its child views
        // keep any animation of their own.
        clearAnimation();
    }

    class ViewHolder {
        @BindView(R.id.tv_all_score)
        TextView tvAllScore;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.view_bg)
        LinearLayout viewBg;

        ViewHolder(View view) {
            // Fills the four annotated fields through PunishProgressView$ViewHolder_ViewBinding,
            // which throws if any id is absent from view.
            ButterKnife.bind(this, view);
        }
    }
}
