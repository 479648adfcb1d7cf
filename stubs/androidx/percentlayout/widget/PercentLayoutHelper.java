/*
 * Stands in for androidx.percentlayout's PercentLayoutHelper (not served): only the per-child
 * PercentLayoutInfo that PercentRelativeLayout.LayoutParams carries.
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        /** Fraction of the parent's width, or -1 when unset. */
        public float widthPercent = -1f;
    }
}
