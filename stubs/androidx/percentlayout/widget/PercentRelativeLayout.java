/*
 * Stands in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout,
 * which no reached registry serves). The app's layouts only use it as a container, so it is a plain
 * RelativeLayout under the library's name: children are laid out by their relative rules, and no
 * percentage sizes are read.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
