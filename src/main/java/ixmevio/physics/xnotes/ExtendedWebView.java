/*
 * A WebView that can report whether its content still has room to scroll left or right, using the
 * protected horizontal scroll offset, range and extent.
 */
package ixmevio.physics.xnotes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // direction < 0 => can scroll left
    // direction >= 0 => can scroll right
    public boolean canScrollHor(int direction) {
        int offset = computeHorizontalScrollOffset();
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // With a largest offset of 100, offset 99 already counts as the right edge.
            return offset < range - 1;
        }
    }
}
