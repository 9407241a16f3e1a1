/*
 * A full-screen dialog for placing a bet on one PK, whose id, name, nickname and logo come from
 * setPkInfo. show does not open the dialog at once: it requests the user's balances and calls the
 * base show only when a non-null body arrives. The amount field is filled by typing, by three
 * preset tiles or by a put-all link. Typing an amount of 1 or more enables submit. Submit posts
 * the amount; on a true result the dialog closes, passes the parsed amount to the callback, and
 * records the bet for this pk, user and time in preferences.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.FullScreenDialog;
import com.valvivio.video.bean.guess.GuessAssetsEntity;
import com.renrovia.network.bean.GuessBetsResultEntity;
import com.valvivio.video.bean.guess.GuessCacheEntity;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.KeyboardUtils;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import callback.IndexCallback;
import app.net.ApiUrls;
import app.chat.AppPrefs;

public class GuessBetsDailog extends FullScreenDialog {

    private String pkId;
    private String guessName;
    private IndexCallback callback;
    private String nickname;
    private String logoUrl;
    /**
     * Fallback values for the first two tiles; initViews replaces them with amounts stored under
     * key_guess_bets_amount.
     */
    private String presetAmount0 = "100";
    private String presetAmount1 = "1000";

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_user_peas)
    TextView mTvUserPeas;
    @BindView(R.id.fl_count_100)
    FrameLayout mFlCount100;
    @BindView(R.id.fl_count_1000)
    FrameLayout mFlCount1000;
    @BindView(R.id.fl_count_10000)
    FrameLayout mFlCount10000;
    @BindView(R.id.tv_count_100)
    TextView mTvCount100;
    @BindView(R.id.tv_count_1000)
    TextView mTvCount1000;
    @BindView(R.id.tv_count_10000)
    TextView mTvCount10000;
    @BindView(R.id.et_peas_count)
    EditText mEtPeasCount;
    @BindView(R.id.tv_my_peas_count)
    TextView mTvPeasCount;
    @BindView(R.id.btn_submit)
    Button mButtonSubmit;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    public GuessBetsDailog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guess_bets;
    }

    @OnClick({R.id.btn_submit, R.id.fl_count_100, R.id.fl_count_1000, R.id.fl_count_10000,
            R.id.tv_put_all, R.id.tv_guess_record, R.id.fl_bets_root})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Sends the raw input text; the button is only enabled while that text gives an
                // amount of at least 1.
                submitBet(mEtPeasCount.getText().toString());
                break;
            case R.id.fl_count_100:
                // Order matters: setting the text fires onTextChanged, which clears every tile
                // highlight, so selectCount must come after it or no tile would stay highlighted.
                setPeasInput(presetAmount0);
                selectCount(0);
                break;
            case R.id.fl_count_1000:
                setPeasInput(presetAmount1);
                selectCount(1);
                break;
            case R.id.fl_count_10000:
                // The third tile does not use a preset: it copies the available balance shown in
                // mTvPeasCount, like put-all, but also highlights the tile.
                setPeasInput(mTvPeasCount.getText().toString());
                selectCount(2);
                break;
            case R.id.tv_put_all:
                // Here the order does not change the result, since the text change clears all
                // highlights again anyway.
                selectCount(-1);
                setPeasInput(mTvPeasCount.getText().toString());
                break;
            case R.id.tv_guess_record:
                // Closes this dialog first, then opens the history dialog with the same context.
                dismiss();
                new GuessHistoryDialog(context).show();
                break;
            case R.id.fl_bets_root:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Replaces the normal show, so the dialog appears only after a successful balance request
        // with a non-null body and stays closed otherwise.
        loadAssets();
    }

    private void setPeasInput(String input) {
        mEtPeasCount.setText(input);
        // Moves the cursor to the end of the filled-in text.
        mEtPeasCount.setSelection(mEtPeasCount.getText().length());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses whatever logoUrl setPkInfo has stored by now; loadAssets loads the avatar again.
        UserHelper.loadAvatarDefault(context, logoUrl, mIvLogo);

        // A stored JSON int array, e.g. "[50,500]", makes the first two tiles show and fill 50 and
        // 500; a single value changes only the first tile, and values past the second are ignored.
        String amounstJson = AppPrefs.peekInstance().getString("key_guess_bets_amount", "");
        if (!TextUtils.isEmpty(amounstJson)) {
            int[] amounts = (int[]) JsonUtils.fromJson(amounstJson, int[].class);
            if (amounts != null && amounts.length > 0) {
                if (amounts.length == 1) {
                    mTvCount100.setText(amounts[0] + "");
                    presetAmount0 = amounts[0] + "";
                } else if (amounts.length >= 2) {
                    mTvCount100.setText(amounts[0] + "");
                    mTvCount1000.setText(amounts[1] + "");
                    presetAmount0 = amounts[0] + "";
                    presetAmount1 = amounts[1] + "";
                }
            }
        }

        mEtPeasCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including text set from a tile or put-all, removes the tile highlight.
                selectCount(-1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // An amount below 1, including the 0 passed as the parser's default, disables
                // submit and greys the text.
                int amount = TextFormatUtils.parseIntOrDefault(input, 0);

                if (amount >= 1) {
                    setSubmitEnabled(true);
                    mEtPeasCount.setSelected(true);
                    mEtPeasCount.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    setSubmitEnabled(false);
                    mEtPeasCount.setSelected(false);
                    mEtPeasCount.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                }

            }
        });
    }

    public void loadAssets() {

        UserHelper.loadAvatarDefault(context, logoUrl, mIvLogo);

        // GET request tagged with this dialog, sending pkId and guessName; error toasts are on, so
        // a failed request shows a message and the dialog stays closed.
        OkGoConfig.get(ApiUrls.getPki).tag(this)
                .params("pkId", pkId)
                .params("name", guessName)
                .execute(new RetvalCallback<GuessAssetsEntity>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<GuessAssetsEntity> response) {
                        GuessAssetsEntity entity = response.body();
                        if (entity != null) {
                            // Goes to the base class show, because this class's own show would
                            // start another balance request instead of opening the dialog.
                            GuessBetsDailog.super.show();
                            mTvUserPeas.setText(String.valueOf(entity.getTotalAmount()));
                            // This value is what put-all and the third tile copy into the amount
                            // field.
                            mTvPeasCount.setText(String.valueOf(entity.getPeaNumber()));

                            mTvNickname.setText(nickname);
                        }
                    }
                });

    }

    private void submitBet(final String amount) {
        OkGoConfig.post(ApiUrls.betPki).tag(this)
                .params("pkId", pkId)
                .params("name", guessName)
                .params("amount", amount)
                .execute(new RetvalCallback<GuessBetsResultEntity>() {

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<GuessBetsResultEntity> response) {
                        // Runs on every successful response, even when the bet result is false.
                        KeyboardUtils.hideKeyboard(mEtPeasCount);
                        GuessBetsResultEntity entity = response.body();
                        if (entity != null) {
                            boolean result = entity.getResult();
                            if (result) {
                                dismiss();
                                ToastUtils.showBetSuccess(context);
                                if (callback != null) {
                                    // The callback gets the amount string as parsed by
                                    // NameFormatter, not the raw text.
                                    callback.onIndex(NameFormatter.parseAmount(amount));
                                }

                                // cache guess state
                                GuessCacheEntity cacheEntity = AppPrefs.getInstance(context)
                                        .getObject("key_guess_bets_objects", GuessCacheEntity.class);
                                // Starts an empty record set when nothing is stored under the key
                                // yet.
                                if (cacheEntity == null) {
                                    cacheEntity = new GuessCacheEntity();
                                }
                                // Adds a PKGuess for this pk, current user name and current time
                                // only when hasPk returns false for those values, then writes the
                                // whole object back under the same key.
                                if (!cacheEntity.hasPk(GuessBetsDailog.this.pkId, YZBApplication.getCurrentUser().getName(), System.currentTimeMillis())) {
                                    GuessCacheEntity.PKGuess pkGuess = new GuessCacheEntity.PKGuess(GuessBetsDailog.this.pkId, YZBApplication.getCurrentUser().getName(), System.currentTimeMillis());
                                    cacheEntity.add(pkGuess);
                                }
                                AppPrefs.getInstance(context).putObject("key_guess_bets_objects", cacheEntity);
                            }
                        }
                    }
                });
    }

    private void setSubmitEnabled(boolean enabled) {
        mButtonSubmit.setEnabled(enabled);
        // Enabled and selected are kept equal so the button's selected-state look follows whether
        // it can be pressed.
        mButtonSubmit.setSelected(enabled);
    }

    /**
     * Index 0 to 2 gives that tile the selected background and white text and resets the other
     * two; any other index, such as -1, resets all three.
     */
    private void selectCount(int index) {

        switch (index) {
            case 0:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(context, R.color.white));
                mTvCount1000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                break;
            case 1:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(context, R.color.white));
                mTvCount10000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                break;
            case 2:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_sel);
                mTvCount100.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                mFlCount100.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount1000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mFlCount10000.setBackgroundResource(R.drawable.shape_peas_bg_unsel);
                mTvCount100.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount1000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                mTvCount10000.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                break;
        }


    }

    /**
     * Both loadAssets and submitBet send pkId and guessName as stored here, and nickname fills the
     * name text once balances load.
     */
    public void setPkInfo(String pkId, String guessName, String nickname, String logoUrl) {
        this.pkId = pkId;
        this.guessName = guessName;
        this.nickname = nickname;
        this.logoUrl = logoUrl;
    }

    /**
     * Receives the parsed bet amount after a bet succeeds.
     */
    public void setCallback(IndexCallback callback) {
        this.callback = callback;
    }

}
