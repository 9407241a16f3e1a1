/*
 * Binds a search-result row for a live stream or a replay, and the compact flag picks one of two
 * layouts. initViews hides two views once for each holder. bindData casts the item to
 * SearchVideoEntity and fills the cover, title, count, anchor name, tag and icons.
 */
package item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.SearchVideoEntity;

import itembinder.ItemViewBinder;

/**
 * A live or replay row of the search results: cover, title, watch count, anchor, a live/replay
 * tag, the paid-room icon (permission 7) and the waiting-for-a-call icon.
 */
public class SearchVideoItem implements ItemViewBinder<Object> {

    private final Context context;
    private final boolean compact;

    public SearchVideoItem(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    @Override
    public int getLayoutId() {
        return compact ? R.layout.item_live_or_video_new : R.layout.item_live_or_video_new_for_search;
    }

    @Override
    public void initViews(CommonBaseRVHolder<Object> holder) {
        holder.findView(R.id.iv_guanV).setVisibility(View.GONE);
        holder.findView(R.id.tv_custom).setVisibility(View.GONE);
    }

    @Override
    public void bindData(CommonBaseRVHolder<Object> holder, Object item, int position) {
        SearchVideoEntity video = (SearchVideoEntity) item;
        // A null thumb is passed on as an empty string, with a radius of 10 and the somebody
        // drawable as the placeholder.
        GlideUtil.INSTANCE.loadUrlWithRadiusAndPlaceholder(holder.findView(R.id.iv_video_thumb), 10,
                video.getThumb() == null ? "" : video.getThumb(), R.drawable.somebody);
        ((TextView) holder.findView(R.id.tv_video_title)).setText(video.getTitle());
        ((TextView) holder.findView(R.id.tv_video_watch_count)).setText(String.valueOf(video.getWatchCount()));
        String name = video.getNickname();
        // Long nicknames keep their first nine characters
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        ((TextView) holder.findView(R.id.tv_anchor_name)).setText(name);
        ((TextView) holder.findView(R.id.iv_tag_live)).setText(video.isLiving() ? R.string.live : R.string.playback);
        // Only permission 7 shows the paid icon, and every other value hides it.
        holder.findView(R.id.iv_live_pay).setVisibility(video.getPermission() == 7 ? View.VISIBLE : View.GONE);
        // The waiting icon follows isSoloWaiting on each bind, so it is hidden again on rows where
        // it is false.
        holder.findView(R.id.iv_private_chat).setVisibility(video.isSoloWaiting() ? View.VISIBLE : View.GONE);
    }
}
