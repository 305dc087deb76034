/*
 * Shows a two-button exit screen on top of what NetworkAdActivity sets up in onCreate. Exit
 * finishes this activity and those below it with the same affinity; home starts MainActivity and
 * then finishes this one, so the exit screen leaves the back stack.
 */
package meltevio.app.postermaker.splashdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import meltevio.app.postermaker.PosterMaker.MainActivity;
import meltevio.app.postermaker.R;

/**
 * Asks whether to leave the app: one choice leaves it, the other goes back home.
 */
public class ExitActivity extends NetworkAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
