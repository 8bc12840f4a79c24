/*
 * On a long press of a special key, shows the one shared tooltip anchored to that key with this
 * listener's text.
 */
package dav.monirapps.codeword.components;

import android.view.View;
import android.widget.TextView;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

class TooltipLongClickListener implements View.OnLongClickListener {
    final SpecialKey key;
    final ToolTip tooltip;
    final String text;
    final ToolTipLayout layout;

    TooltipLongClickListener(SpecialKey key, ToolTip tooltip, String text, ToolTipLayout layout) {
        this.key = key;
        this.tooltip = tooltip;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View view) {
        ((TextView)tooltip.getContentView()).setText(text);
        tooltip.setAnchorView(key);
        // Clearing the layout first removes any tooltip left from an earlier key.
        layout.removeAllViews();
        layout.addTooltip(tooltip);
        // Returning true consumes the long press.
        return true;
    }
}
