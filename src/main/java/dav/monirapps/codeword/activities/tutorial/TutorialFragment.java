/*
 * Builds one tutorial page from its position: text, a locale-specific image, and a close button
 * shown only on the last page. The page index is kept across recreation through the saved instance
 * state. Clicks go to NextClickListener and CloseClickListener, which reach the host through the
 * activity field set in onCreate.
 */
package dav.monirapps.codeword.activities.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;

import java.util.Locale;

public class TutorialFragment extends Fragment {
	/**
	 * Stays -1 only if neither newInstance nor a restored state sets it, which leads to the
	 * default branch.
	 */
	private int position = -1;
	Tutorial activity;

	public static TutorialFragment newInstance(int position) {
		TutorialFragment f = new TutorialFragment();
		// Set directly rather than through fragment arguments, so after recreation the value comes
		// back only from the key written in onSaveInstanceState.
		f.position = position;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host must be a Tutorial, or this cast throws; the listeners rely on this reference.
		activity = (Tutorial) getActivity();

		if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Position")) {
			position = savedInstanceState.getInt("TestFragment:Position");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.tutorial_fragment, container, false);
		ImageView tutorialImage = (ImageView) root.findViewById(R.id.tutorial_image);
		final Button closeButton = (Button) root.findViewById(R.id.check);
		TextView tutorialText = (TextView) root.findViewById(R.id.tutorial_text);
		// Tapping anywhere on the page moves to the next page.
		root.findViewById(R.id.fragment).setOnClickListener(new NextClickListener(this));
		tutorialText.setTypeface(activity.getTypeface());

		int textRes = R.string.tuto4;
		int close = View.GONE;

		// For example, position 1 gives tuto2 with the close button hidden, while 3 and any other
		// value give tuto4 with the button visible.
		switch (position) {
			case 0:
				textRes = R.string.tuto1;
				break;
			case 1:
				textRes = R.string.tuto2;
				break;
			case 2:
				textRes = R.string.tuto3;
				break;
			case 3:
				textRes = R.string.tuto4;
				close = View.VISIBLE;
				break;
			default:
				textRes = R.string.tuto4;
				close = View.VISIBLE;
				break;
		}

		Locale locale = getResources().getConfiguration().locale;
		String tutorialKey = "tuto_" + locale.getLanguage();
		// For an English locale at position 0 this looks up the drawable "tuto_en_1";
		// getIdentifier yields 0 when no such drawable exists.
		int imageRef = getResources().getIdentifier(tutorialKey + "_" + (position + 1), "drawable", activity.getPackageName());

		// The height is width × 1.77, truncated: an app width of 1080 asks for 1911 pixels.
		tutorialImage.setImageBitmap(AppUtils.decodeSampledBitmap(getResources(), imageRef, activity.getAppWidth(), (int) (activity.getAppWidth() * 1.77)));
		closeButton.setVisibility(close);
		closeButton.setTypeface(AppSettings.getInstance(getContext()).getIconFont());
		closeButton.setOnClickListener(new CloseClickListener(this));
		tutorialText.setText(getContext().getString(textRes));

		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("TestFragment:Position", position);
	}


}
