/*
 * Holds a clue row's two text views, kept as the row's tag for reuse.
 */
package dav.monirapps.codeword.adapters;

import android.widget.TextView;

class ClueViewHolder
{
    TextView numberText;
    TextView priceText;

    ClueViewHolder()
    {
    }
}
