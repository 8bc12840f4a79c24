package dav.monirapps.codeword.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.BaseActivity;
import dav.monirapps.codeword.components.CodeWordTextView;
import dav.monirapps.codeword.data.ClueAmount;

import java.util.Map;

/**
 * Serves as an adapter for clue price options
 */
public class ClueAdapter extends BaseAdapter {

    final BaseActivity activity;
    private final Map prices;
    private final boolean priced;
    private final Dialog dialog;

    //constructor accepts invoking activity and its dialog as arguments
    public ClueAdapter(BaseActivity activity, Dialog dialog)
    {
        this.dialog=dialog;
        this.activity=activity;
        // The price map is read once, here; every row shows whatever the map holds when that row
        // is bound.
        prices=activity.getServiceConnection().getPrices();
        priced = false;
    }

    /**
     * One row per ClueAmount constant, in enum declaration order. getItem and getView rely on the
     * same order.
     */
    @Override
    public int getCount()
    {
        //returns the total count of clue price list
        return ClueAmount.values().length;
    }

    @Override
    public Object getItem(int index)
    {
        //returns the price options
        return ClueAmount.values()[index];
    }

    @Override
    public long getItemId(int index)
    {
        //returns the index of the item in the list
        return index;
    }

    /**
     * A new click listener is set on every bind, so a recycled row buys the amount it shows now,
     * not the one it first showed.
     */
    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        // Rows are recycled, so the holder is only created for a freshly inflated view.
        if (convertView == null)
        {
            //inflates item layout
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clue_row, parent, false);
            //creates and sets a new viewHolder for the item
            ClueViewHolder viewHolder = new ClueViewHolder();
            viewHolder.numberText = (CodeWordTextView)convertView.findViewById(R.id.number_clues);
            viewHolder.priceText = (CodeWordTextView)convertView.findViewById(R.id.price);
            convertView.setTag(viewHolder);
        }

        //retrieves viewHolder object from view
        ClueViewHolder viewHolder = (ClueViewHolder)convertView.getTag();
        //gets the clue amount for that item
        ClueAmount clue = (ClueAmount)getItem(index);

        //fills the text fields of the item
        viewHolder.numberText.setText(clue.getValue() + " " + activity.getString(R.string.clues_word));
        //shows the price only when one is known for this amount
        if (prices.containsKey(clue))
        {
            // The price text is the map value followed by a space and the euro sign, for example
            // "0.99 €".
            viewHolder.priceText.setText(prices.get(clue) + " \u20ac");
        }

        //sets a click listener for the item
        convertView.setOnClickListener(new ClueClickListener(this, clue));

        //returns inflated layout
        return convertView;
    }



}
