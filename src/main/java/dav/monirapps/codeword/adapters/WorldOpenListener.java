package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.Levels;
import dav.monirapps.codeword.data.ClueGroup;

class WorldOpenListener implements View.OnClickListener
{
    final WorldAdapter adapter;
    final ViewGroup group;
    final ClueGroup world;
    final Activity activity;

    //constructs the class with appropriate parameters
    WorldOpenListener(WorldAdapter adapter, ViewGroup group, ClueGroup world, Activity activity)
    {
        this.adapter = adapter;
        this.group = group;
        this.world = world;
        this.activity = activity;
    }

    /**
     * Click action for fully solved worlds. It opens the level list for this world, passing its
     * index as the "world" extra. This activity is not finished, so back returns to the world
     * list, unlike opening a level.
     */
    @Override
    public void onClick(View view)
    {
        //Intent object for opening the next activity
        Intent intent = new Intent(group.getContext(), Levels.class);
        //add extra information to the object using the method
        intent.putExtra("world", world.getIndex());
        //perform opening the activity
        activity.startActivity(intent);
        //perform smooth transition
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
