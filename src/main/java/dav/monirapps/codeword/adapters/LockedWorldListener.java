package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

import dav.monirapps.codeword.R;

class LockedWorldListener implements View.OnClickListener
{
    final WorldAdapter adapter;
    final Activity activity;

    //Locked world class constructor with worldAdapter and activity parameters
    LockedWorldListener(WorldAdapter adapter, Activity activity)
    {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * Click action for locked worlds, showing only a message. The unlocked index plus 2 is printed
     * twice as "N x N": index 3 reads "5 x 5", and no unlocked world reads "2 x 2".
     */
    @Override
    public void onClick(View view)
    {
        //builds the style of the popup message
        Configuration style = new Configuration.Builder().setAnimDuration(400).setDispalyDuration(2000)
                .setBackgroundColor("#FFC107").setTextColor("#FFFFFF").setIconBackgroundColor("#FFC107")
                .setTextPadding(8).setViewHeight(96).setTextLines(2).setTextGravity(Gravity.CENTER).build();
        //shows a message telling which world has to be finished first
        NiftyNotificationView.build(activity, activity.getString(R.string.finish_first_world1) + " "
                + (adapter.getUnlockedWorld() + 2) + " x " + (adapter.getUnlockedWorld() + 2) + " "
                + activity.getString(R.string.finish_first_world2), Effects.scale, R.id.mLyout, style)
                .show(false);
    }

}
