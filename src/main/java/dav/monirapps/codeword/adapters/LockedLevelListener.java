package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;

import dav.monirapps.codeword.R;

class LockedLevelListener implements android.view.View.OnClickListener
{
    final LevelAdapter adapter;
    final Activity activity;

    //class constructor that initializes the level adapter object with parameters
    LockedLevelListener(LevelAdapter a, Activity ac)
    {
        adapter = a;
        activity = ac;
    }

    /**
     * Click action for locked entries. It opens nothing and only shows a message naming the level
     * to finish first. With no skipped entry, the message names level 0.
     */
    @Override
    public void onClick(View view)
    {
        //builds the style of the popup message
        com.a.a.a.a.a_2 style = (new com.a.a.a.a.c_2()).a(0x190L).b(0x7d0L).b("#FFC107").a("#FFFFFF").c("#FFC107").a(8).b(96).d(2).c(17).a();

        //shows a message telling which level has to be finished first
        com.a.a.a.a.g.a(activity, (new StringBuilder()).append(activity.getString(R.string.finish_first1)).append(" ").append(adapter.getUnlockedLevel()).append(" ").append(activity.getString(R.string.finish_first2)).toString(), com.a.a.a.a.d.scale, R.id.mLyout, style).a(false);
    }


}
