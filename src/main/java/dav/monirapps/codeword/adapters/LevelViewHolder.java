/*
 * Holds a level row's button, kept as the row's tag for reuse.
 */
package dav.monirapps.codeword.adapters;

import dav.monirapps.codeword.components.CodeWordButtonImage;

class LevelViewHolder
{
    CodeWordButtonImage button;

    LevelViewHolder()
    {
    }
}
