/*
 * Holds a world row's button, kept as the row's tag for reuse.
 */
package dav.monirapps.codeword.adapters;

import dav.monirapps.codeword.components.WorldItem;

class WorldViewHolder
{
    WorldItem button;

    WorldViewHolder()
    {
    }
}
