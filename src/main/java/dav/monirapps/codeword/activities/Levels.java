/*
 * Lists the levels of one world in the current language, scrolled to a given level. The world and
 * level come from the intent and default to 1. The list is rebuilt from the shared GridStore on
 * every resume. A loading dialog held by the adapter is dismissed when the screen is destroyed.
 */
package dav.monirapps.codeword.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.adapters.LevelAdapter;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;

import java.util.Collections;
import java.util.List;

public class Levels extends BaseActivity {

    private ListView levelList;
    private ImageView titleImage;
    private int world = 1, level = 1;
    private GridStore levelStore;
    private AppSettings settings;

    private void bindViews() {
        levelList = (ListView) findViewById(R.id.levels);
        titleImage = (ImageView) findViewById(R.id.app_title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);

        // Get the world from the intent
        Intent intent = getIntent();
        if (intent != null) {
            world = intent.getIntExtra("world", 1);
            level = intent.getIntExtra("level", 1);
        }

        settings = AppSettings.getInstance(this);

        // Re-bind the views
        bindViews();

        // Set up the title icon
        titleImage.setImageBitmap(settings.getBitmap());
        // The 0.55 factor matches the scale the splash title animation ends at, so the title keeps
        // its size between screens.
        titleImage.getLayoutParams().width = (int) (0.55f * settings.getTitleWidth());
        titleImage.getLayoutParams().height = (int) (0.55f * settings.getTitleHeight());
        ((RelativeLayout.LayoutParams) titleImage.getLayoutParams())
                .setMargins(0, settings.getTitleMargin(), 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Get the global grid store
        levelStore = GridStoreCache.getGridStore(this, AppSettings.getInstance(this).getLanguage());

        // Get the list
        List<PuzzleEntry> clues = levelStore.getCluesByGroup(world);
        // Sorted before the first entry's rank is used as the offset for the list position.
        Collections.sort(clues);

        // Connect levels to the adapter
        levelList.setAdapter(new LevelAdapter(clues));
        // Turns a level number into a list position: if the sorted group starts at rank 21 and
        // level is 23, position 2 is selected.
        levelList.setSelection(level - clues.get(0).getRank());
    }

    @Override
    protected void onDestroy() {
        // Close the loading dialog that a level was opened with
        if (levelList.getAdapter() != null)
            ((LevelAdapter) levelList.getAdapter()).dismissLoading();
        super.onDestroy();
    }
}
