package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

import dav.monirapps.codeword.R;

class LockedLevelListener implements View.OnClickListener
{
    final LevelAdapter adapter;
    final Activity activity;

    //class constructor that initializes the level adapter object with parameters
    LockedLevelListener(LevelAdapter adapter, Activity activity)
    {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * Click action for locked entries. It opens nothing and only shows a message naming the level
     * to finish first. With no unlocked entry, the message names level 0.
     */
    @Override
    public void onClick(View view)
    {
        //builds the style of the popup message
        Configuration style = new Configuration.Builder().setAnimDuration(400).setDispalyDuration(2000)
                .setBackgroundColor("#FFC107").setTextColor("#FFFFFF").setIconBackgroundColor("#FFC107")
                .setTextPadding(8).setViewHeight(96).setTextLines(2).setTextGravity(Gravity.CENTER).build();

        //shows a message telling which level has to be finished first
        NiftyNotificationView.build(activity, activity.getString(R.string.finish_first1) + " "
                + adapter.getUnlockedLevel() + " " + activity.getString(R.string.finish_first2),
                Effects.scale, R.id.mLyout, style).show(false);
    }


}
