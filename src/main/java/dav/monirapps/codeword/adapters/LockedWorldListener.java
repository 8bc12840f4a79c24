package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;

import dav.monirapps.codeword.R;

class LockedWorldListener implements android.view.View.OnClickListener
{
    final WorldAdapter adapter;
    final Activity activity;

    //Locked world class constructor with worldAdapter and activity parameters
    LockedWorldListener(WorldAdapter a, Activity ac)
    {
        adapter = a;
        activity = ac;
    }

    /**
     * Click action for locked worlds, showing only a message. The unlocked index plus 2 is printed
     * twice as "N x N": index 3 reads "5 x 5", and no complete world reads "2 x 2".
     */
    @Override
    public void onClick(View view)
    {
        //builds the style of the popup message
        com.a.a.a.a.a_2 crosspattern = (new com.a.a.a.a.c_2()).a(0x190L).b(0x7d0L).b("#FFC107").a("#FFFFFF").c("#FFC107").a(8).b(96).d(2).c(17).a();
        //shows a message telling which world has to be finished first
        com.a.a.a.a.g.a(activity, (new StringBuilder()).append(activity.getString(R.string.finish_first_world1)).append(" ").append(adapter.getUnlockedWorld() + 2).append(" x ").append(adapter.getUnlockedWorld() + 2).append(" ").append(activity.getString(R.string.finish_first_world2)).toString(), com.a.a.a.a.d.scale, R.id.mLyout, crosspattern).a(false);
    }

}
