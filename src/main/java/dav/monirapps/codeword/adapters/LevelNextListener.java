package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import dav.monirapps.codeword.PuzzleEntry;

/**
 * Click action for unlocked entries. Opening works exactly as for completed ones, through the same
 * adapter method.
 */
class LevelNextListener implements View.OnClickListener
{
    final LevelAdapter adapter;
    final Activity activity;
    final ViewGroup group;
    final PuzzleEntry level;

    //class constructor initialization with parameters of adapter, activity, group and level
    LevelNextListener(LevelAdapter adapter, Activity activity, ViewGroup group, PuzzleEntry level)
    {
        this.adapter = adapter;
        this.activity = activity;
        this.group = group;
        this.level = level;
    }

    @Override
    public void onClick(View view)
    {
        //opens the selected level if clicked
        adapter.openLevel(activity, group, level);
    }


}
