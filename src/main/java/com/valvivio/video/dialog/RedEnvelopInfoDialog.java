/*
 * Shows the red-envelope dialog for a chat message. showAndLoad displays it and requests the
 * envelope detail with open=0, and tapping the open button requests the same endpoint with open=1.
 * Both responses go to renderDetail, which picks the unopened or opened layout from the
 * alreadyOpened flag and from whether the returned open list has entries. Both requests send
 * entity.getContent() as the envelope code and are tagged with the dialog, so dismiss can cancel
 * them. dismiss also releases the ButterKnife bindings, so the views must not be used after it.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopDetailResult;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedEnvelopDetailEntity;
import com.valvivio.video.chat_new.object.entity.OpenRedDevelopUserEntity;
import com.valvivio.video.chat_new.object.entity.RedEnvelopDetailEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;

import json.OkGoConfig;
import app.net.ApiUrls;
import json.callback.JsonResultCallback;

import java.util.List;

public class RedEnvelopInfoDialog extends Dialog {
    /**
     * Views bound by ButterKnife in the constructor and set to null when dismiss unbinds, so they
     * are valid only between construction and dismiss.
     */
    @BindView(R.id.red_envelop_bg)
    ImageView mIvBg;
    @BindView(R.id.red_envelop_receive)
    View mLayoutOpening;
    @BindView(R.id.red_envelop_head)
    ImageView mIvOpeningUserPhoto;
    @BindView(R.id.red_envelop_username)
    TextView mTvOpeningUserName;
    @BindView(R.id.red_envelop_title)
    TextView mTvOpeningTitle;
    @BindView(R.id.red_envelop_opened)
    View mLayoutOpend;
    @BindView(R.id.red_envelop_opened_title)
    TextView mTvOpenedState;
    @BindView(R.id.red_envelop_opened_count)
    TextView mTvOpenedCount;
    @BindView(R.id.red_envelop_head_opened)
    ImageView mTvOpendUserPhoto;
    @BindView(R.id.red_envelop_username_opened)
    TextView mTvOpenedUsername;
    @BindView(R.id.red_envelop_title_opened)
    TextView mTvOpenedTitle;

    private Activity activity;
    private Unbinder unbinder;
    private ChatRedDevelopEntity entity;
    /**
     * When true, renderDetail always shows the opened layout and the open button does nothing.
     */
    private boolean alreadyOpened = false;
    private Context context;

    /**
     * Delegates with opened = false, so the displayed state is decided by the server's open list.
     */
    public RedEnvelopInfoDialog(@NonNull Context context, @NonNull ChatRedDevelopEntity entity) {
        this(context, entity, false);
        this.context = context;
    }

    /**
     * The context is cast straight to Activity, so a plain Context throws ClassCastException here;
     * the content view is set before ButterKnife.bind so the bound ids exist.
     */
    public RedEnvelopInfoDialog(@NonNull Context context, @NonNull ChatRedDevelopEntity entity, boolean opened) {
        super(context, R.style.NoTitle_Dialog);
        activity = (Activity) context;
        setContentView(R.layout.chat_dialog_show_red_envelop_layout);
        unbinder = ButterKnife.bind(this);

        this.entity = entity;
        this.alreadyOpened = opened;
        this.context = context;

        // Sizes the window to its content and centres it on screen.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Outside touches and the default cancel path are disabled; the dialog closes only through
        // dismiss, which is reached from onBackPressed and the close button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Left empty so callers must use showAndLoad, which pairs showing the dialog with the detail
     * request.
     */
    @Override
    public void show() {
        //不可调用
    }

    /**
     * Shows the dialog before the request starts, so the views are already on screen when
     * renderDetail fills them.
     */
    public void showAndLoad() {
        super.show();
        loadInfo();
    }

    /**
     * Picks one of three displays. If already opened, it uses the opened background and layout,
     * with open_text_2 when openlist has at least one entry and open_text_1 otherwise. If not
     * opened but openlist is non-empty, it uses the opened layout with open_text_3 filled with the
     * sender's nickname. If not opened and openlist is null or empty, it uses the unopened layout.
     * For example, opened = false with a two-entry openlist takes the middle case. Sender fields
     * are filled only when getRedpackInfo() is non-null.
     */
    private void renderDetail(ChatRedEnvelopDetailEntity entity) {
        List<OpenRedDevelopUserEntity> openlist = entity.getOpenlist();
        if (alreadyOpened) {
            mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
            mLayoutOpening.setVisibility(View.GONE);
            mLayoutOpend.setVisibility(View.VISIBLE);
            if (openlist != null && openlist.size() > 0) {
                mTvOpenedState.setText(R.string.open_text_2);
            } else {
                mTvOpenedState.setText(R.string.open_text_1);
            }
            if (entity.getRedpackInfo() != null) {
                RedEnvelopDetailEntity detailEntity = entity.getRedpackInfo();
                UserHelper.loadAvatar(activity, detailEntity.getLogourl(), mTvOpendUserPhoto);
                mTvOpenedUsername.setText(detailEntity.getNickname());
                mTvOpenedTitle.setText(detailEntity.getTitle());
                // many_easy_coin is a format string that receives the envelope's total value.
                mTvOpenedCount.setText(String.format(activity.getString(R.string.many_easy_coin), detailEntity.getTotalValue()));
            }
        } else {
            if (openlist != null && openlist.size() > 0) {
                mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
                mLayoutOpening.setVisibility(View.GONE);
                mLayoutOpend.setVisibility(View.VISIBLE);
                if (entity.getRedpackInfo() != null) {
                    RedEnvelopDetailEntity detailEntity = entity.getRedpackInfo();
                    UserHelper.loadAvatar(activity, detailEntity.getLogourl(), mTvOpendUserPhoto);
                    mTvOpenedUsername.setText(detailEntity.getNickname());
                    mTvOpenedTitle.setText(detailEntity.getTitle());
                    mTvOpenedCount.setText(String.format(activity.getString(R.string.many_easy_coin), detailEntity.getTotalValue()));
                    // In this branch the state text is set only when redpack info is present, so
                    // with null info it keeps its previous text.
                    mTvOpenedState.setText(context.getString(R.string.open_text_3,detailEntity.getNickname()));
                }
            } else {
                mIvBg.setImageResource(R.drawable.icon_red_envelop_open_bg);
                mLayoutOpening.setVisibility(View.VISIBLE);
                mLayoutOpend.setVisibility(View.GONE);
                if (entity.getRedpackInfo() != null) {
                    RedEnvelopDetailEntity detailEntity = entity.getRedpackInfo();
                    UserHelper.loadAvatar(activity, detailEntity.getLogourl(), mIvOpeningUserPhoto);
                    mTvOpeningUserName.setText(detailEntity.getNickname());
                    mTvOpeningTitle.setText(detailEntity.getTitle());
                }
            }
        }
    }


    /**
     * Releases the view bindings and cancels the requests made by loadInfo and openEnvelope, which
     * are both tagged with this dialog.
     */
    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        OkGoConfig.getInstance().cancelTag(this);
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * The close and open buttons share this handler; the open button is ignored once alreadyOpened
     * is true.
     */
    @OnClick({R.id.btn_close, R.id.red_envelop_open})
    public void onClick(View view) {
        if (R.id.btn_close == view.getId()) {
            dismiss();
        }
        if (R.id.red_envelop_open == view.getId()) {
            if (alreadyOpened) {
                return;
            }
            openEnvelope();
        }
    }

    /**
     * Uses the same endpoint as loadInfo but with open=1, which asks the server to open the
     * envelope. On retval "ok" it shows a toast and re-renders from retinfo. E_REDPACK_NOT_EXISTS
     * and E_REDPACK_OPEN_REPEAT get their own toasts, and any other code gets a generic one. A
     * network failure only shows a toast and leaves the dialog open.
     */
    private void openEnvelope() {
        OkGoConfig.get(ApiUrls.CHAT_RED_DEVELOP_DETAIL).tag(this)
                .params("code", entity.getContent())
                .params("open", "1")
                .execute(new JsonResultCallback<ChatRedDevelopDetailResult>() {
                    @Override
                    public void onError(Response<ChatRedDevelopDetailResult> response) {
                        super.onError(response);
                        ToastUtils.show(activity, R.string.Network_error);
                    }

                    @Override
                    public void onSuccess(Response<ChatRedDevelopDetailResult> response) {
                        ChatRedDevelopDetailResult result = response.body();
                        if ("ok".equals(result.getRetval())) {
                            ToastUtils.show(activity, R.string.txt_red_envelop_opened);
                            if (result.getRetinfo() != null) {
                                renderDetail(result.getRetinfo());
                            }
                        } else {
                            if ("E_REDPACK_NOT_EXISTS".equals(result.getRetval())) {
                                ToastUtils.show(activity, R.string.open_red_error_not_exit);
                            } else if ("E_REDPACK_OPEN_REPEAT".equals(result.getRetval())) {
                                ToastUtils.show(activity, R.string.open_red_error_reopen);
                            } else {
                                ToastUtils.show(activity, R.string.open_red_error);
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the detail without opening the envelope (open=0). A network error shows a toast and
     * closes the dialog, while a null body or null retinfo leaves the layout unchanged.
     */
    private void loadInfo() {
        OkGoConfig.get(ApiUrls.CHAT_RED_DEVELOP_DETAIL).tag(this)
                .params("code", entity.getContent())
                .params("open", "0")
                .execute(new JsonResultCallback<ChatRedDevelopDetailResult>() {
                    @Override
                    public void onError(Response<ChatRedDevelopDetailResult> response) {
                        super.onError(response);
                        ToastUtils.show(activity, R.string.Network_error);
                        dismiss();
                    }

                    @Override
                    public void onSuccess(Response<ChatRedDevelopDetailResult> response) {
                        ChatRedDevelopDetailResult result = response.body();
                        if (result == null) {
                            return;
                        }

                        if (result.getRetinfo() != null) {
                            renderDetail(result.getRetinfo());
                        }
                    }
                });
    }

}
