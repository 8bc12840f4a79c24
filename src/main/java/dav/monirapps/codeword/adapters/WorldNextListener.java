package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.Levels;
import dav.monirapps.codeword.data.ClueGroup;

/**
 * Click action for unlocked but not fully solved worlds. It opens the level list in the same way
 * as WorldOpenListener.
 */
class WorldNextListener implements View.OnClickListener
{
    final WorldAdapter adapter;
    final ViewGroup group;
    final ClueGroup world;
    final Activity activity;

    //constructor initialization of the adapter
    WorldNextListener(WorldAdapter adapter, ViewGroup group, ClueGroup world, Activity activity)
    {
        this.adapter = adapter;
        this.group = group;
        this.world = world;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        //for opening the next activity
        Intent intent = new Intent(group.getContext(), Levels.class);
        intent.putExtra("world", world.getIndex());
        // The world list stays on the back stack, and the fade pair replaces the default
        // transition.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
