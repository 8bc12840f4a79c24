package dav.monirapps.codeword.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.components.CodeWordButtonImage;
import dav.monirapps.codeword.components.LoadingDialog;
import dav.monirapps.codeword.data.AppSettings;

import java.util.List;

/**
 * Lists puzzle entries as buttons. Each entry's completed or unlocked flag picks the button's look
 * and its click action.
 */
public class LevelAdapter extends BaseAdapter
{
    private final List<PuzzleEntry> levels;
    private Typeface typeface;
    private LoadingDialog loadingDialog;

    //constructor that takes a list of levels as argument
    public LevelAdapter(List<PuzzleEntry> levels)
    {
        this.levels=levels;
    }

    public int getCount()
    {
        return levels.size();
    }

    public Object getItem(int i)
    {
        return levels.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(final int position, View view, final ViewGroup group)
    {
        if (view == null)
        {
            //inflates the layout of level row
            view = ((Activity)group.getContext()).getLayoutInflater().inflate(R.layout.level_row, group, false);
            //creates object for the view holder of level
            LevelViewHolder holder = new LevelViewHolder();
            holder.button = (CodeWordButtonImage)view.findViewById(R.id.button);
            view.setTag(holder);
        }
        // The context is cast to Activity, so this list must be hosted directly in an Activity.
        final Activity activity = (Activity)group.getContext();
        LevelViewHolder holder = (LevelViewHolder)view.getTag();
        final PuzzleEntry level = levels.get(position);
        if (typeface == null)
            typeface = AppSettings.getInstance(view.getContext()).getIconFont();
        // The label is the rank, ". " and the definition. For example, rank 3 and definition "abc"
        // give "3. abc".
        holder.button.setText(level.getRank() + ". " + level.getDefinition());
        // Completed is tested before unlocked, so an entry with both flags shows the done style.
        if (level.isCompleted())
        {
            holder.button.setIcon(activity.getString(R.string.check));
            holder.button.setBackgroundResource(R.drawable.button_done);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorShaded));
            holder.button.setOnClickListener(new LevelPlayListener(this, activity, group, level));
        }
        else
        if (level.isUnlocked())
        {
            holder.button.setIcon(activity.getString(R.string.next));
            holder.button.setBackgroundResource(R.drawable.button_available);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorLight));
            holder.button.setOnClickListener(new LevelNextListener(this, activity, group, level));
        }
        else
        {
            holder.button.setIcon(activity.getString(R.string.lock));
            holder.button.setBackgroundResource(R.drawable.button_not_available);
            holder.button.setColor(activity.getResources().getColor(R.color.primaryColorShaded));
            holder.button.setOnClickListener(new LockedLevelListener(this, activity));
        }
        return view;
    }

    /**
     * Returns the rank of the last unlocked entry in list order, or 0 when the list is empty or
     * nothing is unlocked. For example, unlocked ranks 2 and 5 give 5.
     */
    final int getUnlockedLevel()
    {   int n = 0;
        //find the unlocked level id in the level list
        for (PuzzleEntry puzzle : levels)
        {
            if (puzzle.isUnlocked())
                n = puzzle.getRank();
        }

        return n;
    }

    /**
     * The level rank travels as the "level" extra. Finishing this activity drops it from the back
     * stack.
     */
    final void openLevel(Activity activity, ViewGroup group, PuzzleEntry level)
    {//it opens level by showing a loading dialog and passing the info to the next game activity.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Intent intent = new Intent(group.getContext(), Game.class);
        intent.putExtra("level", level.getRank());
        activity.startActivity(intent);
        // This must come right after startActivity to replace the default animation.
        activity.overridePendingTransition(R.anim.from_right, R.anim.go_left);
        activity.finish();
    }

    /**
     * Closes the loading dialog that openLevel showed, once its activity is gone.
     */
    public void dismissLoading()
    {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }




}
