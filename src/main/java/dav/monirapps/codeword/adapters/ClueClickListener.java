package dav.monirapps.codeword.adapters;

import android.view.View;

import dav.monirapps.codeword.data.ClueAmount;

/**
 * Click handler for one clue row. It reaches the activity through the adapter's package-private
 * field.
 */
class ClueClickListener implements View.OnClickListener
{
    final ClueAdapter owner;
    final ClueAmount clue;

    //class constructor where the clue adapter and clue amount need to be passed as arguments
    ClueClickListener(ClueAdapter owner, ClueAmount clue)
    {
        this.owner = owner;
        this.clue = clue;
    }

    public void onClick(View view)
    {
        //starts the purchase of the selected clue amount
        owner.activity.getServiceConnection().launchPurchase(clue, owner.activity);
    }
}
