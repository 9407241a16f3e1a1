/*
 * Base activity whose onCreate first runs the normal ComponentActivity setup and then calls
 * ScreenAdapter.adapt on itself.
 */
package com.talteren.bridge.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import screen.ScreenAdapter;

@StabilityInferred(parameters = 0)
public class BaseComponentActivity extends ComponentActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has finished.
        ScreenAdapter.adapt(this);
    }
}
