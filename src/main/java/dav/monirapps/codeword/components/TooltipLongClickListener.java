package dav.monirapps.codeword.components;

import android.view.View;
import android.widget.TextView;

import com.ryanharter.android.tooltips.ToolTipLayout;

class TooltipLongClickListener implements View.OnLongClickListener {
    final SpecialKey key;
    final com.ryanharter.android.tooltips.a_2 tooltip;
    final String text;
    final ToolTipLayout layout;

    TooltipLongClickListener(SpecialKey key, com.ryanharter.android.tooltips.a_2 tooltip, String text, ToolTipLayout layout) {
        this.key = key;
        this.tooltip = tooltip;
        this.text = text;
        this.layout = layout;
    }

    /**
     * The tooltip's content must be a TextView. The layout is cleared so only this tooltip is
     * shown. Returning true consumes the long click, so no ordinary click follows.
     */
    @Override
    public boolean onLongClick(View view) {
        ((TextView)tooltip.c()).setText(text);
        tooltip.b(key);
        layout.removeAllViews();
        layout.a(tooltip);
        return true;
    }
}
