/*
 * Points the shared preview screen at the static path PeoplePosterEdit stores, which must be set
 * before this activity starts.
 */
package meltevio.app.postermaker.PosterMaker;

import meltevio.app.postermaker.splashdata.activity.Save_PreViewActivity;

/**
 * Shows the name poster that PeoplePosterEdit has just saved.
 */
public class PeopleSaveActivity extends Save_PreViewActivity {
    @Override
    protected String savedImagePath() {
        return PeoplePosterEdit.savedImagePath;
    }
}
