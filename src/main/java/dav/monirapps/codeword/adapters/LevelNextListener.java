package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import dav.monirapps.codeword.PuzzleEntry;

/**
 * Click action for skipped entries. Opening works exactly as for completed ones, through the same
 * adapter method.
 */
class LevelNextListener implements android.view.View.OnClickListener
{
    final LevelAdapter adapter;
    final Activity activity;
    final ViewGroup group;
    final PuzzleEntry level;

    //class constructor initialization with parameters of adapter, activity, group and level
    LevelNextListener(LevelAdapter a, Activity ac, ViewGroup g, PuzzleEntry l)
    {
        adapter = a;
        activity = ac;
        group = g;
        level = l;
    }

    @Override
    public void onClick(View view)
    {
        //opens the selected level if clicked
        adapter.openLevel(activity, group, level);
    }


}
