/*
 * Lists the worlds of the current language's grid store beneath the shrunken title. On every
 * resume the store's groups are rebuilt and a new adapter is attached, so progress made in a level
 * shows on return.
 */
package dav.monirapps.codeword.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.adapters.WorldAdapter;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;

public class Worlds extends BaseActivity {

    private ListView worldList;
    private ImageView titleImage;

    private void bindViews() {
        worldList = (ListView) findViewById(R.id.worlds);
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

        setContentView(R.layout.worlds);

        // Sort out the layout
        AppSettings settings = AppSettings.getInstance(this);

        // Re-bind the views
        bindViews();

        // Set up the title icon
        titleImage.setImageBitmap(settings.getBitmap());
        // The 0.55 factor is the scale the splash title animation ends at, keeping the title the
        // same size across screens.
        titleImage.getLayoutParams().width = (int) (0.55f * settings.getTitleWidth());
        titleImage.getLayoutParams().height = (int) (0.55f * settings.getTitleHeight());
        ((RelativeLayout.LayoutParams) titleImage.getLayoutParams())
                .setMargins(0, settings.getTitleMargin(), 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Connect worlds to the adapter
        GridStore gridStore = GridStoreCache.getGridStore(this, AppSettings.getInstance(this).getLanguage());
        // Regrouping runs before the adapter is built, so the adapter starts from freshly rebuilt
        // groups.
        gridStore.rebuildGroups();
        worldList.setAdapter(new WorldAdapter(gridStore));
    }
}
