/*
 * Draws a filled triangle, 16 by 8 dp by default, pointing up or down in a settable color. The
 * constructors convert the sizes to pixels once, and onDraw builds a three-point path from them.
 * onLayout copies the same sizes into the layout params. The setters store the new state and
 * invalidate, so the next draw shows it.
 */
package com.velnelia.opalyer.business.liveness.dropmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

public class TriangleIndicatorView extends View {
  private int triangleWidth = 16;
  private int triangleHeight = 8;
  private int color = ResourceUtil.getColor(R.color.color_cc000000);
  private boolean pointsUp = true;

  public TriangleIndicatorView(Context context) {
    super(context);
    initSize();
  }

  public TriangleIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initSize();
  }

  // Converts the default sizes from dp to pixels.
  private void initSize() {
    // Runs once per instance; a second call would scale the pixel values again. At density 2.0 the
    // sizes become 32 by 16 px.
    triangleWidth = dpToPx(getContext(), triangleWidth);
    triangleHeight = dpToPx(getContext(), triangleHeight);
  }


  @Override
  protected void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    paint.setColor(color);
    Path path = new Path();

    // Up puts the apex at top center with the base along the bottom; down mirrors it. For a width
    // of 33, integer division puts the apex at 16.
    if (pointsUp) {
      path.moveTo(triangleWidth / 2, 0);
      path.lineTo(0, triangleHeight);
      path.lineTo(triangleWidth, triangleHeight);
    } else {
      path.moveTo(0, 0);
      path.lineTo(triangleWidth, 0);
      path.lineTo(triangleWidth / 2, triangleHeight);
    }
    path.close();

    canvas.drawPath(path, paint);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The new size only takes effect on a later layout pass, since no new layout is requested
    // here.
    getLayoutParams().height = triangleHeight;
    getLayoutParams().width = triangleWidth;
  }

  public int getRealWidth() {
    return triangleWidth;
  }

  public int getRealHeight() {
    return triangleHeight;
  }

  public void setColor(int color) {
    this.color = color;
    invalidate();
  }

  public void setOrientation(boolean pointsUp) {
    this.pointsUp = pointsUp;
    invalidate();
  }

  private int dpToPx(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;

    // Adding 0.5 before the cast rounds to nearest: 16 dp at density 1.33 gives 21.78, which is
    // stored as 21.
    return (int) (dp * scale + 0.5f);
  }
}
