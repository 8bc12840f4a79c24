package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.components.WorldItem;
import dav.monirapps.codeword.data.ClueGroup;
import dav.monirapps.codeword.data.GridStore;

/**
 * Lists world groups. Groups in the store are numbered from 1, while list positions start at 0.
 */
public class WorldAdapter extends BaseAdapter
{
    private final GridStore store;

    public WorldAdapter(GridStore store)
    {
        this.store = store;
    }

    //gives the index of the last available world
    final int getUnlockedWorld()
    {
        // Scans groups 1 to getGroupCount inclusive and keeps the index of the last unlocked one,
        // or 0 if none is unlocked.
        int n = 0;
        for (int j = 1; j <= store.getGroupCount(); j++)
            if (store.getGroup(j).isUnlocked())
                n = store.getGroup(j).getIndex();

        return n;
    }

    //count the number of worlds
    public int getCount()
    {
        return store.getGroupCount();
    }

    //get the item at the given position
    public Object getItem(int i)
    {
        return store.getClue(i);
    }

    //get the index of the item for the array
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * The context is cast to Activity, so this list must be hosted directly in an Activity.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            //takes the layout of the world row and inflate
            view = ((Activity)viewgroup.getContext()).getLayoutInflater().inflate(R.layout.world_row, viewgroup, false);
            //creates the view holder that keeps the button of the row
            WorldViewHolder holder = new WorldViewHolder();
            holder.button = (WorldItem)view.findViewById(R.id.button);
            //set the view containing the information to the associated view
            view.setTag(holder);
        }
        final Activity activity = (Activity)viewgroup.getContext();
        WorldViewHolder holder = (WorldViewHolder)view.getTag();
        // Position i shows group i + 1, so the first row shows group 1.
        final ClueGroup world = store.getGroup(i + 1);
        // The label repeats the length as a square. For example, length 5 ends in "5 x 5".
        holder.button.setText(activity.getString(R.string.classic) + " : " + world.getLength() + " x " + world.getLength());
        // Progress is the solved count against the group's clue count.
        holder.button.setProgress(world.countSolved(), world.getClueCount());
        // All-solved is tested before unlocked, so a world with both shows the done style.
        if (world.isAllSolved())
        {
            holder.button.setIcon(activity.getString(R.string.check));
            holder.button.setBackgroundResource(R.drawable.button_done);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorShaded));
            holder.button.setOnClickListener(new WorldOpenListener(this, viewgroup, world, activity));
        }
        else
        if (world.isUnlocked())
        {
            holder.button.setIcon(activity.getString(R.string.next));
            holder.button.setBackgroundResource(R.drawable.button_available);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorLight));
            holder.button.setOnClickListener(new WorldNextListener(this, viewgroup, world, activity));
        }
        else
        {
            holder.button.setIcon(activity.getString(R.string.lock));
            holder.button.setBackgroundResource(R.drawable.button_not_available);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorShaded));
            holder.button.setOnClickListener(new LockedWorldListener(this, activity));
        }

        //return the inflated view
        return view;
    }
}
