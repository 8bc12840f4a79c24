/*
 * Start screen offering the French and English games side by side. onCreate sizes the title like
 * the other screens and gives each panel its button text, logo and a WorldSelectClickListener for
 * its language. It also makes the title clickable through OwlSoundClickListener. Each resume
 * refreshes both solved-level counters from the cached grid stores. Resume and pause report app
 * activation and deactivation to Facebook app events.
 */
package dav.monirapps.codeword.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;

public class MainMenu extends BaseActivity {

    private ImageView titleImage;
    private Button englishCareer, frenchCareer;
    private TextView frenchLevels, englishLevels;
    private TextView frenchLevelNumber, englishLevelNumber;
    private ImageView frenchLogo, englishLogo;
    private boolean activityWasShown = false;
    private AppSettings settings;

    private void bindViews() {
        titleImage = (ImageView) findViewById(R.id.app_title);

        // Both panels use the same child ids, so each lookup is scoped to its own container view.
        View frenchLayout = findViewById(R.id.french_version);
        frenchCareer = (Button) frenchLayout.findViewById(R.id.career);
        frenchLevels = (TextView) frenchLayout.findViewById(R.id.levels);
        frenchLevelNumber = (TextView) frenchLayout.findViewById(R.id.level_number);
        frenchLogo = (ImageView) frenchLayout.findViewById(R.id.logo);

        View englishLayout = findViewById(R.id.english_version);
        englishCareer = (Button) englishLayout.findViewById(R.id.career);
        englishLevels = (TextView) englishLayout.findViewById(R.id.levels);
        englishLevelNumber = (TextView) englishLayout.findViewById(R.id.level_number);
        englishLogo = (ImageView) englishLayout.findViewById(R.id.logo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        settings = AppSettings.getInstance(this);

        // Re-bind the views
        bindViews();

        // Set up the title icon
        titleImage.setImageBitmap(settings.getBitmap());
        // Scaled by 0.55 to match the size the splash animation leaves the title at.
        titleImage.getLayoutParams().width = (int) (0.55f * settings.getTitleWidth());
        titleImage.getLayoutParams().height = (int) (0.55f * settings.getTitleHeight());
        ((RelativeLayout.LayoutParams) titleImage.getLayoutParams())
                .setMargins(0, settings.getTitleMargin(), 0, 0);

        // Handle clicks on the title icon
        titleImage.setOnClickListener(new OwlSoundClickListener(this));

        frenchCareer.setOnClickListener(new WorldSelectClickListener(this, GridLanguage.FRENCH));
        frenchCareer.setText(getString(R.string.play_french));
        // Decoded with a target of 90 dp by 90 dp, converted to pixels for this screen's density.
        frenchLogo.setImageBitmap(AppUtils.decodeSampledBitmap(getResources(), R.drawable.french_version, AppUtils.dpToPx(this, 90), AppUtils.dpToPx(this, 90)));

        englishCareer.setOnClickListener(new WorldSelectClickListener(this, GridLanguage.ENGLISH));
        englishCareer.setText(getString(R.string.play_english));
        englishLogo.setImageBitmap(AppUtils.decodeSampledBitmap(getResources(), R.drawable.english_version, AppUtils.dpToPx(this, 90), AppUtils.dpToPx(this, 90)));
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        // Show the number of solved levels
        super.onResume();

        // Counts are refreshed on every resume, so levels solved during a game show on return; 12
        // solved of 150 reads "12 / 150".
        GridStore store = GridStoreCache.getGridStore(this, GridLanguage.FRENCH);
        frenchLevelNumber.setText(store.countSolved() + " / " + store.getClueCount());

        store = GridStoreCache.getGridStore(this, GridLanguage.ENGLISH);
        englishLevelNumber.setText(store.countSolved() + " / " + store.getClueCount());

        // Logs 'app activate' App Event.
        AppEventsLogger.activateApp(this);
    }
}
