package com.valvivio.video.activity_new;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.LanguageUtils;

/**
 * The app language (settings' language row): the system's, Chinese or English. The pick is stored in LanguageUtils and
 * applies to this screen at once and to the screens opened after it.
 */
public class LanguageActivity extends BaseActivity {

    /** The rows in LanguageUtils' order: LANGUAGE_SYSTEM, LANGUAGE_CHINESE, LANGUAGE_ENGLISH. */
    private static final int[] ROWS = {R.id.rb_language_system, R.id.rb_language_chinese, R.id.rb_language_english};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        RadioGroup group = findViewById(R.id.rg_language);
        group.check(ROWS[LanguageUtils.getLanguageType(this)]);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int type = 0; type < ROWS.length; type++) {
                if (ROWS[type] == checkedId) {
                    LanguageUtils.setLanguageType(this, type);
                    LanguageUtils.applyCurrentLanguage(this);
                    finish();
                }
            }
        });
    }
}
