/*
 * Builds the cancelable in-game menu as a title-less dialog over a translucent black backdrop,
 * with buttons for clues, settings, rating, the tutorial and other apps. The constructor installs
 * the menu layout first and only then looks up and colors the buttons. Each button gets a listener
 * that holds this instance and uses its activity and dialog fields to start the next screen and
 * close the menu.
 */
package dav.monirapps.codeword.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.BaseActivity;
import dav.monirapps.codeword.data.AppSettings;

public class MenuDialog {

    private CodeWordButtonImage clueButton;
    private CodeWordButtonImage settingsButton;
    private CodeWordButtonImage rateButton;
    private CodeWordButtonImage tutorialButton;
    private CodeWordButtonDrawable appsButton;

    final BaseActivity activity;
    final Dialog dialog;
    private final Typeface typeface;

    public MenuDialog(BaseActivity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setCancelable(true);

        typeface = AppSettings.getInstance(activity).getIconFont();

        setupWindow();
        bindButtons();
    }

    private void bindButtons() {
        // Every label shares the light primary color. Only the clue icon uses the secondary color,
        // while the other image buttons get white icons.
        int onMenuButtonColor = activity.getResources().getColor(R.color.primaryColorLight);

        clueButton = (CodeWordButtonImage) dialog.findViewById(R.id.clues);
        clueButton.setTextViewColor(onMenuButtonColor);
        clueButton.setIconColor(activity.getResources().getColor(R.color.secondaryColor));
        clueButton.setOnClickListener(new ClueButtonListener(this));

        settingsButton = (CodeWordButtonImage) dialog.findViewById(R.id.settings);
        settingsButton.setTextViewColor(onMenuButtonColor);
        // on colore l’icône en blanc
        settingsButton.setIconColor(Color.WHITE);
        settingsButton.setOnClickListener(new SettingsButtonListener(this));

        rateButton = (CodeWordButtonImage) dialog.findViewById(R.id.rate);
        rateButton.setTextViewColor(onMenuButtonColor);
        rateButton.setIconColor(Color.WHITE);
        rateButton.setOnClickListener(new RateButtonListener(this));

        tutorialButton = (CodeWordButtonImage) dialog.findViewById(R.id.tutorial);
        tutorialButton.setTextViewColor(onMenuButtonColor);
        tutorialButton.setIconColor(Color.WHITE);
        tutorialButton.setOnClickListener(new TutorialButtonListener(this));

        // The apps entry is a drawable button, so it takes a single setColor call instead of
        // separate text and icon colors.
        appsButton = (CodeWordButtonDrawable) dialog.findViewById(R.id.apps);
        appsButton.setColor(onMenuButtonColor);
        appsButton.setOnClickListener(new AppsButtonListener(this));
    }

    private void setupWindow() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An alpha of 100 out of 255 gives black at about 39% opacity behind the menu.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        dialog.setContentView(R.layout.menu);
    }

    public void show() {
        dialog.show();
    }
}
