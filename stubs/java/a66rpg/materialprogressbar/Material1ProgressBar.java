package a66rpg.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the material-style progress bar of package a66rpg.materialprogressbar (not served):
 * a plain ProgressBar.
 */
public class Material1ProgressBar extends ProgressBar {

    public Material1ProgressBar(Context context) {
        super(context);
    }

    public Material1ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Material1ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
