package dav.monirapps.codeword.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.FacebookSdk;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.DictionaryCache;
import dav.monirapps.codeword.data.GridLanguage;
import dav.monirapps.codeword.data.GridStoreCache;

public class SplashScreen extends AppCompatActivity {

	ImageView titleImage;
	AppSettings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set up the layout and scale
		setContentView(R.layout.splash_screen);
		settings = AppSettings.getInstance(this);
		titleImage = (ImageView) findViewById(R.id.app_title);

		// Show the title image once its size is known
		if (settings.getAppWidth() != 0) {
			settings.setBitmap(AppUtils.decodeSampledBitmap(getResources(), R.drawable.logo, settings.getAppWidth(), settings.getAppWidth()));
			titleImage.setImageBitmap(settings.getBitmap());
			AppUtils.resizeImageToWidth(titleImage, settings.getAppWidth());
			titleImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Once the window has focus, the layout is measured, so the sizes
	 * can be read and the title animated on the next loop.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			new Handler().post(new SplashLayoutRunnable(this));
		}
	}

	/**
	 * Stores the screen and title sizes and pre-loads the English data.
	 */
	final void initialize() {

		// Screen height
		Point point = new Point();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getSize(point);
		settings.setScreenHeight(point.y);
		settings.setTitleMargin(settings.getScreenHeight() / 80);

		// Title size
		settings.setTitleHeight(titleImage.getHeight());
		settings.setTitleWidth(titleImage.getWidth());

		// Initialize Facebook
		FacebookSdk.sdkInitialize(getApplicationContext());

		// Load the dictionary. Pre-cache a single grid store
		DictionaryCache.getDictionary(this, GridLanguage.ENGLISH);
		GridStoreCache.getGridStore(this, GridLanguage.ENGLISH);
	}

	final void animateTitle() {

		ViewPropertyAnimator animator = titleImage.animate().setDuration(600)
				.scaleX(0.55f).scaleY(0.55f).setStartDelay(0)
				.yBy(-(settings.getScreenHeight() - 0.55f * settings.getTitleHeight()) / 2
						+ settings.getTitleMargin());

		// Go to the MainMenu activity after the animation
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			animator.setListener(new SplashAnimationEndListener(this));
		} else {
			animator.withEndAction(new SplashContinueRunnable(this));
		}

		// Start the animation
		animator.start();
	}

	/*	***********************
	 *  Animation end methods
	 *	*********************** */
	final void goToMenu() {
		startActivity(new Intent(SplashScreen.this, MainMenu.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}
}
