/*
 * Wraps one Canvas and one Paint and offers drawing helpers in integer coordinates: shapes,
 * images, and plain, centered, shadowed and outlined text. Every helper draws with the shared
 * Paint, so a font, color or shader set through setFont, setColor or setShader applies to whatever
 * is drawn next. Fill and stroke helpers switch the paint style for their own call and then leave
 * it at FILL_AND_STROKE. Transforms can be kept on a separate matrix stack with saveMatrix and
 * restoreMatrix, apart from the canvas save used by clipRect and restoreCanvas.
 */
package jp.ne.valrevex.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Painter {
  private List<Matrix> matrixStack;
  private List<Float> savedFloats;
  private Canvas canvas;
  private Paint paint;

  
  /**
   * Centers the text horizontally on x by subtracting half its measured width. It places the
   * baseline at y plus half the font height minus the descent. With top -20, bottom 5 and descent
   * 4, h is 25 and the baseline lands at y + 12 - 4 = y + 8.
   */
  public final static PointF centerPosition(Paint p, String text, int x, int y) {
    Paint.FontMetrics fm = p.getFontMetrics();
    final int h = (int) (fm.bottom - fm.top);
    float xx = x - p.measureText(text) / 2;
    float yy = (h >> 1) + y - fm.descent;
    return new PointF(xx, yy);
  }
  
  
  /**
   * Starts with a Canvas that has no backing bitmap and a default Paint; setCanvas replaces the
   * Canvas with the one to draw on.
   */
  public Painter(Object owner) {
    this.setCanvas(new Canvas());
    this.setPaint(new Paint());
    matrixStack = new ArrayList<Matrix>();
    savedFloats = new ArrayList<Float>();
  }

  public int measureText(String string){
    return (int) paint.measureText(string);
  }
  
  public Canvas getCanvas() {
    return canvas;
  }

  public void translate(double tx, double ty) {
    canvas.translate((float)tx, (float)ty);
  }

  public void rotate(double angle, double px, double py) {
    // Angles come in radians and are converted to the degrees Canvas expects, turning about (px,
    // py).
    canvas.rotate((float)Math.toDegrees(angle), (float)px, (float)py);
  }

  public void drawLine(int x, int y, int xx, int yy) {
    canvas.drawLine(x, y, xx, yy, paint);
  }

  public void fillRoundRect(int x, int y, int w, int h, int r1, int r2) {
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRoundRect(new RectF(x, y, x+w,y+h), r1, r2, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public void setCanvas(Canvas canvas) {
    this.canvas = canvas;
  }

  public void setPaint(Paint paint) {
    this.paint = paint;
  }

  public void drawText(String text, int x, int y) {
    canvas.drawText(text,  x, y, paint);
  }

  public void drawShadowedText(String text, int x, int y, PaintColor color, PaintColor shadowColor) {
    // The offset grows with text size as 2 plus size / 14, so 28-pixel text gets a 4-pixel shadow.
    // The text is centered on x and y.
    drawCenteredShadowedText(text, x, y, color, shadowColor, (int)(2 + paint.getTextSize() / 14));
  }

  public void drawShadowedTextOffset(String text, int x, int y, PaintColor color, PaintColor shadowColor, int offset) {
    // The shadow goes down first, at +offset on both axes, with the text drawn over it; the paint
    // is left in the text color.
    paint.setColor(shadowColor.getArgb());
    canvas.drawText(text, x + offset, y + offset, paint);
    paint.setColor(color.getArgb());
    canvas.drawText(text, x, y, paint);
  }

  public void setColor(PaintColor color) {
    // Clears any shader so that the solid color takes effect.
    paint.setShader(null);
    paint.setColor(color.getArgb());
  }

  public void setFont(FontStyle font) {
    font.getFont().apply(paint);
  }


  public void setShader(ShaderSource shader) {
    // The paint color's alpha still scales a shader's output, so opaque black keeps the shader at
    // full strength.
    paint.setColor(Color.BLACK);
    paint.setShader(shader == null ? null : shader.getShader());
  }

  /**
   * Stretches the whole bitmap into the image's display size, which may differ from its pixel size
   * after setSize. Alpha 0 draws nothing.
   */
  public void drawImage(CachedBitmap image, int x, int y) {
    final int alpha = image.getAlpha();
    if (alpha == 0) return;

    Bitmap bmp = image.getBitmap();
    
    paint.setAlpha(alpha);
    final Rect src = new Rect(0, 0, image.bitmapWidth(), image.bitmapHeight());
    final Rect dst = new Rect(x, y, x + image.getWidth(), y + image.getHeight());
    
    canvas.drawBitmap(bmp, src, dst, paint);
    
    // Resets the shared paint to opaque so that later drawing is unaffected.
    if (alpha != 255) paint.setAlpha(255);
  }
  
  public void drawImageFlipped(CachedBitmap image, int x, int y, boolean flipH, boolean flipV) {
    final int alpha = image.getAlpha();
    if (alpha == 0) return;


    // getMatrix returns a copy, which is put back after drawing so the flip applies to this image
    // only.
    Matrix matrix = canvas.getMatrix();
    Matrix newMatrix = new Matrix(matrix);
    final float sx = flipH ? -1.0f : 1.0f;
    final float sy = flipV ? -1.0f : 1.0f;
    // Mirrors about the image's center so it stays in place; for example, a 40-pixel-wide image at
    // x 100 flips about x 120.
    newMatrix.preScale(sx, sy, (image.getWidth() >> 1) + x, (image.getHeight() >> 1) + y);
    canvas.setMatrix(newMatrix);

    drawImage(image, x, y);

    canvas.setMatrix(matrix);
  }
  
  /**
   * Draws a closed outline through the points. ex must hold at least one point, and ey must hold
   * at least as many as ex.
   */
  public void strokePolyline(int[] ex, int[] ey) {
    paint.setStyle(Paint.Style.STROKE);

    Path path = new Path();
    path.moveTo(ex[0], ey[0]);
    for(int i=1; i < ex.length; i++){
      path.lineTo(ex[i], ey[i]);
    }
    path.close();
    canvas.drawPath(path, paint);

    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  /**
   * coordinate[0] holds the x values and coordinate[1] the y values; filling closes the shape
   * implicitly.
   */
  public void fillPolygon(int[][] coordinate) {
    paint.setStyle(Paint.Style.FILL);

    Path path = new Path();
    path.moveTo(coordinate[0][0], coordinate[1][0]);
    for(int i=1; i < coordinate[0].length; i++){
      path.lineTo(coordinate[0][i], coordinate[1][i]);
    }
    canvas.drawPath(path, paint);

    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }
  
  public Paint getPaint() {
    return paint;
  }
  
  public void scale(double sx, double sy) {
    canvas.scale((float)sx, (float)sy);
  }

  public void fillRect(int x, int y, int width, int height) {
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(x, y, x+width, y+height, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public void fillArc(int x, int y, int width, int height, int angle, int sweepAngle) {
    paint.setStyle(Paint.Style.FILL);
    // Android measures arc angles in degrees clockwise, so both angles are negated to run
    // counterclockwise. Angle 0 with sweep 90 fills the quarter above and to the right of the
    // center.
    canvas.drawArc(new RectF(x, y, x+width, y+height), -angle, -sweepAngle, true, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }
  
  public void drawCenteredText(String text, int x, int y) {
    PointF point = centerPosition(paint, text, x, y);
    canvas.drawText(text, point.x, point.y, paint);
  }

  public void drawOutlinedText(String text, int x, int y, PaintColor color, PaintColor shadowColor) {
    strokeCenteredText(text, x, y, color, shadowColor, 2 );
  }

  public void drawCenteredShadowedText(String text, int x, int y, PaintColor color, PaintColor shadowColor, int offset) {
    PointF point = centerPosition(paint, text, x, y);
    drawShadowedTextOffset(text, (int)point.x, (int)point.y, color, shadowColor, offset);
  }

  public void fillPolyline(int[] ex, int[] ey) {
    paint.setStyle(Paint.Style.FILL);
    
    Path path = new Path();
    path.moveTo(ex[0], ey[0]);
    for(int i=1; i < ex.length; i++){
      path.lineTo(ex[i], ey[i]);
    }
    canvas.drawPath(path, paint);
    
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public int getTextHeight() {
    Paint.FontMetrics fm = paint.getFontMetrics();
    return (int)(fm.bottom - fm.top);
  }

  public void strokeOval(int x, int y, int w, int h) {
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawOval(new RectF(x, y, x+w, y+h), paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  /**
   * Draws a stroked copy of width offset in outlineColor, then the filled text over it in color,
   * so only the outer part of the stroke shows around the glyphs. The previous stroke width is
   * restored afterwards.
   */
  public void strokeText(String text, int x, int y, PaintColor color, PaintColor outlineColor,
      int offset) {
    paint.setColor(outlineColor.getArgb());
    float lastStrokeWidth = paint.getStrokeWidth();
    paint.setStrokeWidth(offset);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawText(text, x, y, paint);
    paint.setColor(color.getArgb());
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(lastStrokeWidth);
    canvas.drawText(text, x, y, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }


  public void restoreCanvas() {
    canvas.restore();
  }

  public void fillOval(int x, int y, int w, int h) {
    paint.setStyle(Paint.Style.FILL);
    canvas.drawOval(new RectF(x, y, x+w, y+h), paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  /**
   * Same two passes as strokeText but centered on x and y; the shadowColor argument is used as the
   * outline color.
   */
  public void strokeCenteredText(String text, int x, int y, PaintColor color, PaintColor shadowColor, int offset) {
    paint.setColor(shadowColor.getArgb());
    float lastStrokeWidth = paint.getStrokeWidth();
    paint.setStrokeWidth(offset);
    paint.setStyle(Paint.Style.STROKE);
    drawCenteredText(text, x, y);
    paint.setColor(color.getArgb());
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(lastStrokeWidth);
    drawCenteredText(text, x, y);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public void saveMatrix() {
    // getMatrix yields a copy, so later transforms don't alter the saved entry.
    matrixStack.add(canvas.getMatrix());
  }

  public void clipRect(int x, int y, int w, int h) {
    // The saved state is undone by restoreCanvas, so each clipRect needs a matching restoreCanvas.
    canvas.save(Canvas.CLIP_SAVE_FLAG);
    canvas.clipRect(x, y, x+w, y+h);
  }

  public void restoreMatrix() {
    // A restore without a matching save only logs and leaves the current matrix as it is.
    if( 0 < matrixStack.size()){
      canvas.setMatrix(matrixStack.remove(matrixStack.size() - 1));
    }
    else{
      Log.d("valrevex", "transform array is empty");
    }
  }
}
