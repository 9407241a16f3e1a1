/*
 * A page for LiveCornerView (it implements CornerPage) that inflates the weekly gift-rank layout
 * into itself and fills it from a GiftWeeklyEntity. The constructors chain down to the
 * four-argument one, which inflates the layout and looks up each child view once, so the fields
 * are ready before bindWeeklyRank runs. bindWeeklyRank loads the gift icon, writes the score and
 * rank texts, and switches between the rank rows and an empty-state text based on the score and
 * the current rank. setBtClick only forwards a listener to the refresh view.
 */
package com.lorvedor.module.livestudio.view.livecorner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.GiftWeeklyEntity;

public class GiftRankLayout  extends LinearLayout implements LiveCornerView.CornerPage{
    private final TextView rankCountText;
    private final ImageView giftIconView;
    private final RelativeLayout firstDiffLayout;
    private final RelativeLayout currentLayout;
    private final RelativeLayout nextLayout;
    private final TextView firstRankText;
    private final TextView aboveRankText;
    private final RelativeLayout aboveLayout;
    private final TextView currentRankText;
    private final TextView nextRankText;
    /**
     * Unlike the other views this one is package-private and not final; it is the click target
     * that setBtClick wires.
     */
    View refreshButton;
    private final TextView emptyText;

    public GiftRankLayout(Context context) {
        this(context, null);
    }

    public GiftRankLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRankLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GiftRankLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the findViewById calls below find them; called before inflate they would
        // return null.
        inflate(getContext(), R.layout.layout_record_rank_weekly,this);
        rankCountText = findViewById(R.id.tv_rankCount);
        giftIconView = findViewById(R.id.iv_gift);
        firstDiffLayout = findViewById(R.id.rl_firstDiff);
        currentLayout = findViewById(R.id.rl_current);
        nextLayout = findViewById(R.id.rl_next);
        firstRankText = findViewById(
                R.id.tv_firstRank);
        aboveRankText = findViewById(R.id.tv_aboveRank);
        aboveLayout = findViewById(R.id.rl_above);
        currentRankText = findViewById(R.id.tv_currentRank);
        nextRankText = findViewById(R.id.tv_nextRank);
        refreshButton = findViewById(R.id.cl_refresh_button);
        emptyText = findViewById(R.id.tv_rankEmpty);
    }

    /**
     * Shows the weekly gift rank; the diff rows are hidden when there is no score yet.
     */
    public void bindWeeklyRank(GiftWeeklyEntity entity,boolean isAudience,boolean isAudienceRank) {
        // The empty-state wording depends only on the two flags: either flag true picks the
        // audience message, and both false picks the recorder message; it is set even when the
        // text stays hidden.
        if (isAudience || isAudienceRank) {
            emptyText.setText(R.string.not_in_tank_list);
        } else {
            emptyText.setText(R.string.recorder_not_in_rank);
        }
        // Glide is given the application context from EVBaseNetworkClient rather than this view's
        // context, so the load follows the application's lifecycle and not this view's.
        Glide.with(EVBaseNetworkClient.appContext)
                .load(entity.getGiftIcon())
                .into(giftIconView);

        rankCountText.setText(getContext().getString(R.string.number_count, entity.getRankScore()));
        // A score of 0 hides all four rows with INVISIBLE, so they keep their space, and shows
        // only the empty text.
        if (entity.getRankScore() == 0){
            aboveLayout.setVisibility(INVISIBLE);
            firstDiffLayout.setVisibility(INVISIBLE);
            nextLayout.setVisibility(INVISIBLE);
            currentLayout.setVisibility(INVISIBLE);
            emptyText.setVisibility(VISIBLE);
        }else {
            aboveLayout.setVisibility(VISIBLE);
            firstDiffLayout.setVisibility(VISIBLE);
            nextLayout.setVisibility(VISIBLE);
            currentLayout.setVisibility(VISIBLE);
            emptyText.setVisibility(INVISIBLE);
            // Rank 1 has no one above, so the above row and the first-diff row become GONE and
            // give up their space; rank 1 shows only the current and next rows, while rank 3 shows
            // all four.
            if (entity.getCurrentRank() == 1){
                aboveLayout.setVisibility(GONE);
                firstDiffLayout.setVisibility(GONE);
            }else {
                aboveLayout.setVisibility(VISIBLE);
                firstDiffLayout.setVisibility(VISIBLE);
            }
        }
        // These texts are written in both branches, so hidden rows still hold the latest values
        // when they are shown again.
        currentRankText.setText(String.valueOf(entity.getCurrentRank()));
        firstRankText.setText(getContext().getString(R.string.number_count, entity.getCompareFirst()));
        aboveRankText.setText(getContext().getString(R.string.number_count, entity.getComparePrev()));
        nextRankText.setText(getContext().getString(R.string.number_count, entity.getCompareNext()));
    }

    /**
     * A View keeps one click listener, so each call replaces the previous one on the refresh view.
     */
    public void setBtClick(OnClickListener onClickListener){
        refreshButton.setOnClickListener(onClickListener);
    }
}
