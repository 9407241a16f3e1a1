package com.valvivio.video.activity;

import android.os.Bundle;

import com.valvivio.video.activity_new.dialog.PackageRecordDialog;
import com.valvivio.video.base.BaseActivity;

/**
 * The package's record (tools got and used) on the portrait screen: the record panel the landscape gift
 * panel shows as a dialog, filling the screen; closing it closes the screen.
 */
public class PackageRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageRecordDialog dialog = new PackageRecordDialog(this);
        dialog.setOnDismissListener(d -> finish());
        dialog.showWithRefresh();
    }
}
