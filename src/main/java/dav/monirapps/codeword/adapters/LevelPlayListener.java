/*
 * Click action that LevelAdapter gives to completed entries: it calls the adapter's openLevel with
 * the stored activity, group and entry, so a finished level opens again exactly as an unlocked one
 * does.
 */
package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import dav.monirapps.codeword.PuzzleEntry;

class LevelPlayListener implements View.OnClickListener
{
    final LevelAdapter adapter;
    final Activity activity;
    final ViewGroup group;
    final PuzzleEntry level;

    //constructor initialization with parameters
    LevelPlayListener(LevelAdapter adapter, Activity activity, ViewGroup group, PuzzleEntry level)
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
