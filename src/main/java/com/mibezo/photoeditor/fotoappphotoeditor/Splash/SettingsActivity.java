package com.mibezo.photoeditor.fotoappphotoeditor.Splash;

import android.os.Bundle;

import com.mibezo.photoeditor.R;

import unnamed.BaseActivity;

/** The settings screen opened from the home screen; back returns there. */
public class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
