/*
 * Builds on NetworkAdActivity, so super.onCreate must run first to create and load the ad before
 * the layout is set.
 */
package meltevio.app.postermaker.splashdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import meltevio.app.postermaker.PosterMaker.MainActivity;
import meltevio.app.postermaker.R;

/**
 * The splash screen; its one button opens the home screen.
 */
public class SkipActivity extends NetworkAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash is not finished here, so it stays on the back stack beneath the home
                // screen.
                startActivity(new Intent(SkipActivity.this, MainActivity.class));
            }
        });
    }
}
