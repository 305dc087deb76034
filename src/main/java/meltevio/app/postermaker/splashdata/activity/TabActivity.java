package meltevio.app.postermaker.splashdata.activity;

/**
 * A plain screen that hosts the network receiver and its ad; nothing opens it yet.
 */
public class TabActivity extends NetworkAdActivity {
}
