/*
 * Shows one cooperation as a two-column grid: a header built from the cooperation itself, followed
 * by its live notices and videos, loaded page by page from the cooperation content list.
 * handleIntent builds the CooperationEntity either from scheme-link extras or from a serialized
 * extra, and closes the screen when none is available. Each successful page response appends
 * converted entries to the shared items list and hands that list to the adapter; a first-page load
 * first clears the list and puts the header back at index 0. initViews prefetches the thumbnail
 * into a local share image, and the share menu combines that file with the title, description and
 * the share URL from the latest response. Adapter callbacks dial numbers, open user centers,
 * toggle notice subscriptions, play videos, open live rooms or notice details, and remove notices
 * after a confirmation.
 */
package com.valvivio.video.activity_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.app.AppSchemes;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiHelper;
import app.net.ApiUrls;
import app.live.share.content.ShareParams;
import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CooperationDetailListActivity extends BaseRefreshListActivity {
    /**
     * Created on the first share tap and reused afterwards; it reads shareImagePath and shareUrl
     * only when an item is clicked, so it always uses the latest values set by initViews and
     * loadPage.
     */
    private DialogInterface.OnClickListener shareClickListener;

    private void showShareDialog() {
        if (shareClickListener == null) {
            shareClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 本地分享图不存在时使用默认图片
                    if (!new File(shareImagePath).exists()) {
                        // Falls back to the bundled default image in the app's files directory
                        // when the thumbnail was never saved, for example because the Glide
                        // prefetch failed.
                        shareImagePath = getFilesDir() + File.separator + FileConstants.DEFAULT_SHARE_IMAGE_NAME;
                    }
                    // The formatted result is written back into the field, so a second share
                    // passes an already formatted URL through formatShareUrl again.
                    shareUrl = ShareMenuUtils.formatShareUrl(shareUrl);
                    // cooperationTitle is only assigned on the non-scheme intent path, so shares
                    // opened from a scheme link carry a null title.
                    ShareParams shareParams = new ShareParams(cooperationTitle, cooperation.getDescription(),
                            shareUrl, shareImagePath);
                    // which is the index of the tapped bottom-sheet entry and selects the share
                    // target.
                    ShareUtils.share(mActivity, which, shareParams, "notice");
                }
            };
        }
        BottomSheet.Builder menuBuilder = ShareMenuUtils.createShareSheet(mActivity);
        menuBuilder.grid();
        menuBuilder.title(R.string.share);
        menuBuilder.listener(shareClickListener);
        menuBuilder.build().show();
    }

    @Override
    protected void initStatusBar() {
        titleLayout.setVisibility(View.GONE);
        setLightStatusBar();
        setStatusBarColor(R.color.white);
        // loadData runs before the playing check, so a page response may still arrive after
        // finish(); loadPage's isFinishing guard drops it.
        loadData();
        if (YZBApplication.getInstance().isPlaying()) {
            ToastUtils.show(mActivity, R.string.push_not_living_massage_advise);
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The share icon is only wired when the layout provides funIcon.
        if (funIcon != null) {
            funIcon.setImageResource(R.drawable.personal_icon_share);
            funIcon.setVisibility(View.VISIBLE);
            funIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareDialog();
                }
            });
        }
        // Without a cooperation there is no thumbnail to cache, so shareImagePath stays unset.
        if (cooperation == null) {
            return;
        }

        // The file name is derived from the title: a title "Spring" gives
        // SHARE_IMAGE_DIR/cooperation_Spring.jpg, so cooperations with the same title share one
        // file.
        shareImagePath = FileConstants.SHARE_IMAGE_DIR + File.separator + "cooperation_" + cooperation.getTitle()
                + ".jpg";

        // Glide rejects requests for a destroyed activity, so the prefetch stops here.
        if (isDestroyed()) {
            return;
        }

        // Loads the thumbnail as a bitmap of at most 300x300 with no view target; on success the
        // listener writes it to shareImagePath, and both callbacks return false so Glide handles
        // the result normally. On failure no file is written, and a later share uses the default
        // image.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(cooperation.getThumb());
        requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                    boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                    DataSource dataSource, boolean isFirstResource) {
                ShareUtils.saveBitmap(resource, shareImagePath);
                return false;
            }
        });
        requestBuilder.override(300, 300).submit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (isFinishing()) {
            return;
        }
    }

    private String shareImagePath, shareUrl;

    /**
     * Backing list for the grid: the cooperation header at index 0, then page contents in arrival
     * order. loadPage rebuilds it, addContentItems appends to it, and deleteLiveNotice removes
     * from it.
     */
    private final List<Object> items = new ArrayList<Object>();
    /**
     * Maps each server entry by its type: 2 becomes a LiveNoticeEntity, 0 and 1 become a
     * VideoEntity, and other types are dropped. For example, types [2, 0, 5] add one notice and
     * one video. A null or empty list leaves both items and the adapter untouched.
     */
    private void addContentItems(List<MultiTypeContentEntity> multiContentEntities) {
        if (multiContentEntities != null && multiContentEntities.size() > 0) {
            for (int i = 0, size = multiContentEntities.size(); i < size; i++) {
                int type = multiContentEntities.get(i).getType();
                MultiTypeContentEntity content = multiContentEntities.get(i);
                if (content != null) {
                    if (type == 2) {//直播预告
                        items.add(content.convertToLiveNoticeEntity());
                    } else if (type == 0) {
                        items.add(content.convertToVideoEntity());
                    } else if (type == 1) {
                        items.add(content.convertToVideoEntity());
                    }
                }
            }
            // The whole accumulated list is handed over after each append, so the adapter always
            // sees the header plus every loaded page.
            adapter.setList(items);
        }
    }

    private CooperationDetailRvAdapter adapter;

    /**
     * Sent as the coid parameter of every page request.
     */
    private String cooperationId;
    private String cooperationTitle;
    private CooperationEntity cooperation;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Scheme links carry coid, thumb and description as separate extras, so a
        // CooperationEntity is assembled from them here.
        if (AppSchemes.isSchemeIntent(getIntent())
                && AppSchemes.getSchemeUrl(getIntent()).startsWith(AppSchemes.SCHEME_COOPERATION)) {
            cooperationId = getIntent().getStringExtra("coid");
            String thumb = getIntent().getStringExtra("thumb");
            String description = getIntent().getStringExtra("description");
            cooperation = new CooperationEntity();
            // coid must be numeric here; Integer.parseInt throws NumberFormatException for a
            // missing or non-numeric value.
            cooperation.setCoid(Integer.parseInt(cooperationId));
            cooperation.setDescription(description);
            cooperation.setThumb(thumb);
        } else {
            cooperationId = getIntent().getStringExtra("extra_key_coid");
            cooperation = (CooperationEntity) getIntent().getSerializableExtra("extra_key_co_entity");
            cooperationTitle = cooperation != null ? cooperation.getTitle() : null;
        }
        // The rest of the screen expects a non-null cooperation, so the activity closes when
        // neither path produced one.
        if (cooperation == null) {
            finish();
        }
    }

    @Override
    protected void loadPage(final boolean loadMore, int page) {
        // Requests 20 entries starting at page, with coid; tag(this) ties the request to this
        // activity so it can be cancelled by tag.
        GetRequest<MultiContentEntityArray> request = OkGoConfig.get(ApiUrls.COOPERATION_CONTENT_LIST);
        request.tag(this).params("coid", cooperationId).params("start", "" + page)
                .params("count", "20").execute(new RetvalCallback<MultiContentEntityArray>() {
            @Override
            public void onSuccess(Response<MultiContentEntityArray> response) {
                MultiContentEntityArray array = response.body();
                if (isFinishing() || array == null) {
                    return;
                }
                // The share URL is refreshed from every successful page, so it reflects the latest
                // response.
                shareUrl = array.getShare_cooperation_url();
                // A refresh (loadMore false) rebuilds the list. After two loaded pages of 20, it
                // becomes the header plus the 20 new entries; load-more only appends.
                if (!loadMore) {
                    items.clear();
                    if (cooperation != null) {
                        items.add(cooperation);
                    }
                }
                addContentItems(array.getObjects());
                // Passes the server's next and count values to the base class, which decides
                // whether more pages remain.
                updatePaging(loadMore, array.getNext(), array.getCount());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh or load-more
                // indicator always stops.
                finishRefresh(loadMore);
            }

            @Override
            public void onErrorInfo(String errorCode, String errorInfo) {
                super.onErrorInfo(errorCode, errorInfo);
                setNetworkError(loadMore);
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new CooperationDetailRvAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span sizes come from the adapter's list at the same position. Position 0, the
                // CooperationEntity, is not a VideoEntity and spans both columns.
                Object object = adapter.getList().get(position);
                //非直播视频占1个单位位置, 直播、预告、顶部占两个单位位置
                if (object instanceof VideoEntity && ((VideoEntity) object).getLiving() != 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CooperationDetailRvAdapter.OnCooperationItemListener() {
            @Override
            public void onTagClick(String phoneNumber) {
                CooperationDetailListActivity.this.call(phoneNumber);
            }

            @Override
            public void onTagAction(String userId) {
                // Taps with an empty user id do nothing.
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("EXTRA_NAME", userId);
                    startActivity(intent);
                }
            }

            @Override
            public void onNoticeShare(final LiveNoticeEntity notice) {
                UmengReporter.reportEvent("live_notice_subscribe");
                // A subscribe value of 1 means already subscribed, so the request unsubscribes;
                // any other value subscribes. On success the local flag and count move by exactly
                // one (a count of 10 becomes 11 or 9) without re-reading the server, and the whole
                // adapter redraws.
                int noticeSubscribe = notice.getSubscribe();
                final boolean noticeNewSubscribe = noticeSubscribe != 1;
                ApiHelper.getInstance((Context) null).subscribeNotice(mActivity, notice.getNid(), noticeNewSubscribe,
                        new StatusCodeCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing() || response.body() == null) {
                                    return;
                                }
                                if (noticeNewSubscribe) {
                                    notice.setSubscribe(1);
                                    notice.setSubscribe_count(notice.getSubscribe_count() + 1);
                                } else {
                                    notice.setSubscribe(0);
                                    notice.setSubscribe_count(notice.getSubscribe_count() - 1);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

            @Override
            public void onVideoClick(VideoEntity video) {
                if (video != null) {
                    ShareUtils.playVideo(mActivity, video.getVideoEntity2());
                }
            }

            @Override
            public void onNoticeClick(LiveNoticeEntity notice) {
                // Live notices open the live room by vid. Otherwise the detail page opens only
                // when live_start_time_span is negative; zero or positive values leave the tap
                // without effect.
                if (notice.getLiving() == 1) {
                    ShareUtils.openLiveRoom(mActivity, notice.getVid());
                } else {
                    if (notice.getLive_start_time_span() < 0) {
                        Intent intent = new Intent(mActivity, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", notice.getNid());
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onNoticeAction(LiveNoticeEntity notice) {
                deleteLiveNotice(notice);
            }
        });
    }

    /** Opens the dialer with the cooperation's phone number filled in. */
    private void call(String phoneNumber) {
        // ACTION_DIAL only pre-fills the dialer, so the user still confirms the call and no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Asks for confirmation first; the positive button sends the request for the notice's nid
     * while a non-cancelable loading dialog is shown.
     */
    private void deleteLiveNotice(final LiveNoticeEntity notice) {
        DialogUtils.createAlertDialog(this, R.string.dialog_title_confirm_delete_live_notice,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiHelper.getInstance(mActivity).getNoticeDetail(notice.getNid(), mActivity,
                        new StatusCodeCallback<String>() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (!isFinishing()) {
                                    // The loading dialog is dismissed in onFinish unless the
                                    // activity is finishing, and also in onLotusError.
                                    dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onLotusError(int code, String message) {
                                super.onLotusError(code, message);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing()) {
                                    return;
                                }
                                // On success the notice is removed from both items and the
                                // adapter's list. The span lookup reads the adapter's list, while
                                // later pages append to items.
                                items.remove(notice);
                                adapter.getList().remove(notice);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            protected boolean enableErrorToast() {
                                // Turns on the callback's error toast so failures are shown to the
                                // user.
                                return true;
                            }
                        });
            }
        }).show();
    }
}
