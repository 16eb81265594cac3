package x3;

import android.view.View;

import G3.Offset;
import y3.ResultSide;
import y3.TimeRange;

/**
 * How the bubble looks, where it sits and what a tap on it does.
 */
public class BubbleConfig {

    public Integer layoutRes;
    public TimeRange timeRange;
    public ResultSide resultSide;
    public int gravity;
    public Offset offset;
    public View anchor;
    public View.OnClickListener callback;
}
