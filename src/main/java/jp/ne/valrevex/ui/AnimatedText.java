/*
 * Holds a piece of text whose position drifts by a fixed velocity and whose RGBA color steps
 * toward a target color, with optional blinking, color cycling, drop shadow, outline and
 * centering. Each call to update advances one frame: it moves the exact position and rounds it
 * into x and y, toggles visibility when blinking, picks a new target when cycling, and then steps
 * the color. draw renders the current state through a Painter, either as one line or as one
 * character per row. It draws the shadow first and the plain or outlined text over it. The
 * Painter's shared Paint carries the font and color between these steps.
 */
package jp.ne.valrevex.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import jp.ne.valrevex.text.TextStyle;

public class AnimatedText {

  //member variables
  protected boolean visible;
  protected boolean multiline;
  protected boolean blinking;
  protected boolean cycling;
  protected boolean shadowed;
  protected boolean centered;
  protected boolean outlined;
  protected String text;
  /**
   * In multiline mode draw reads the first charCount entries of chars and draws one character per
   * row.
   */
  protected char[] chars;
  protected int charCount;

  protected int shadowOffsetX = 2;
  protected int shadowOffsetY = 2;
  /**
   * -1 means there is no fixed shadow color, so draw derives one from the text color; because -1
   * is also the int value of opaque white, that color can't be picked as a shadow.
   */
  protected int shadowColor = -1;
  /**
   * Frames between visibility toggles; at 1 the text toggles on every update.
   */
  protected int blinkInterval = 1;
  protected double velocityX;
  protected double velocityY;
  /**
   * Unrounded position, where velocity accumulates so that sub-pixel speeds still move the text; x
   * and y are rounded from it.
   */
  protected double exactX;
  protected double exactY;
  /**
   * Number of frames during which the position moves; a negative value keeps it moving forever.
   * Color and blinking keep running either way.
   */
  protected int maxFrames;
  
  protected TextStyle font;

  public int x, y, frame;
  
  protected int blue, green, red, alpha;
  protected int blueTarget, greenTarget, redTarget, alphaTarget;  
  /**
   * Per-frame change of each channel; setTargetRgb flips the sign so that it points toward the
   * target.
   */
  protected int blueStep, greenStep, redStep, alphaStep;


  protected boolean animate;

  protected int outlineWidth;
  protected PaintColor outlineColor;
  
  //constructor
  public AnimatedText() {
    this(null, null, false, 0, 0);
  }
  /**
   * Starts opaque black heading for white at 15 per channel, so with animation on the text
   * brightens from black to white over 17 updates (255 / 15). A null FontStyle leaves font null,
   * and draw then keeps whatever font the Paint already has.
   */
  public AnimatedText(FontStyle fnt, String s, boolean centered, int x, int y) {
    text = s;
    if (fnt != null){
      this.font = fnt.getFont();
    }
    this.centered = centered;
    this.x = x;
    this.y = y;
    this.exactX = x;
    this.exactY = y;
    maxFrames = -1;
    blue = 0;
    green = 0;
    red = 0;
    alpha = 255;
    alphaStep = 15;
    blueStep = 15;
    greenStep = 15;
    redStep = 15;
    alphaTarget = 255;
    blueTarget = 255;
    greenTarget = 255;
    redTarget = 255;
    animate = true;

    outlineWidth = 1;
    outlineColor = PaintColor.WHITE;
  }

  /**
   * Rounds toward negative infinity by hand: casting truncates toward zero, so a negative value
   * with a fraction is pushed one lower. For -2.3, -23 % 10 is -3, not zero, so the result is
   * (int)(-3.3) = -3.
   */
  protected double floor(double value) {
    if( 0 <= value) {
    return (int) value;
    }
    // negative values without a fractional part are already whole
    if (value * 10 % 10 == 0) {
      return (int) value;
    }
    return (int)(value-1);
  }
  
  /**
   * Rounds half up through floor(value + 0.5): 2.5 becomes 3 and -2.5 becomes floor(-2.0) = -2.
   */
  protected double round(double value) {
    return (long)floor(value + 0.5);
  }
  
  public void update() {
    // Motion stops once frame reaches a non-negative maxFrames, but the frame counter and the
    // color effects keep going.
    if ((maxFrames < 0) || (frame < maxFrames)) {
      exactX += velocityX;
      exactY += velocityY;
      x = (int) round(exactX);
      y = (int) round(exactY);
    }

    if (blinking) {
      // visible starts false, so with blinking on, the first update at frame 0 makes the text
      // visible.
      if ((frame % blinkInterval) == 0) {
        visible = !visible;
      }
    }
    
    if (cycling) {
      cycleColor();
    }
    
    stepColor();
    
    ++frame;
  }

  /**
   * Channels outside 0 to 255 are ignored one by one, so setRgb(300, 10, 10) changes only green
   * and blue.
   */
  public void setRgb(int r, int g, int b) {
    if ((r >= 0) && (r <= 255)) {
      red = r;
    }
    if ((g >= 0) && (g <= 255)) {
      green = g;
    }
    if ((b >= 0) && (b <= 255)) {
      blue = b;
    }
  }

  /**
   * Steps are set before targets so that setTargetRgb can flip each step's sign against the new
   * start color.
   */
  public void setAll(int r, int g, int b, int tr, int tg, int tb, int dr,
      int dg, int db) {
    setRgb(r, g, b);
    setStep(dr, dg, db);
    setTargetRgb(tr, tg, tb);
  }
  
  public void draw(Painter p) {
    Canvas canvas = p.getCanvas();
    final Paint paint = p.getPaint();
    if (!blinking || visible) {
      if (font != null) {
        font.apply(paint);
      }
      final int normalColor = Color.argb(alpha, red, green, blue);
      
      if (!shadowed) {
        paint.setColor(normalColor);
      }
      
      if (multiline) {
        final Paint.FontMetrics fm = paint.getFontMetrics();
        // Row height is the full font height, so character i is drawn h * i below y.
        final int h = (int) (fm.bottom - fm.top);
        for (int i=0; i < charCount; i++){
          
          if (shadowed) {
            if(shadowColor != -1){
              paint.setColor(shadowColor);
            }
            else{
              // The default shadow is the text color at 70% per channel with the same alpha; for
              // example, red 200 gives a shadow red of 140.
              paint.setColor(Color.argb(alpha, (int) (0.7 * red),
                  (int) (0.7 * green), (int) (0.7 * blue)));
            }
            if (centered) {
              p.drawCenteredText(chars[i] + "", x + shadowOffsetX, y + (h * i) + shadowOffsetY);
            } 
            else {
              canvas.drawText(chars, i, 1, x + shadowOffsetX, y + (h * i) + shadowOffsetY, paint);
            }
            paint.setColor(normalColor);
          }
          
          if (centered) {
            if(outlined) {
              // Outlined drawing sets its own fill and outline colors on the paint, so normalColor
              // is not used on this path.
              final PaintColor fillColor = new PaintColor(red, green, blue, alpha);
              p.strokeCenteredText(chars[i] + "", x, y + (h * i), fillColor, outlineColor, outlineWidth);
            }
            else{
              p.drawCenteredText(chars[i] + "", x, y + (h * i));
            }
          }
          else {
            if(outlined) {
              final PaintColor fillColor = new PaintColor(red, green, blue, alpha);
              p.strokeText(chars[i]+"", x, y + (h * i), fillColor, outlineColor, outlineWidth);
            }
            else{
              canvas.drawText(chars, i, 1, x, y + (h * i), paint);
            }
          }
        }
      }
      else {
    
        if (shadowed) {
          if(shadowColor != -1){
            paint.setColor(shadowColor);
          }
          else{
            paint.setColor(Color.argb(alpha, (int) (0.7 * red),
                (int) (0.7 * green), (int) (0.7 * blue)));
          }
          if (centered) {
            p.drawCenteredText(text, x + shadowOffsetX, y + shadowOffsetY);
          } 
          else {
            canvas.drawText(text, x + shadowOffsetX, y + shadowOffsetY, paint);
          }
          // Restores the text color after the shadow pass so the main text is not drawn in the
          // shadow color.
          paint.setColor(normalColor);
        }
        if (centered) {
          if(outlined) {
          final PaintColor fillColor = new PaintColor(red, green, blue, alpha);
            p.strokeCenteredText(text, x, y, fillColor, outlineColor, outlineWidth);
          }
          else{
            p.drawCenteredText(text, x, y);
          }
        }
        else {
          if(outlined) {
            final PaintColor fillColor = new PaintColor(red, green, blue, alpha);
            p.strokeText(text, x, y, fillColor, outlineColor, outlineWidth);
          }
          else{
            canvas.drawText(text, x, y, paint);
          }
        }
      }
    }
  }

  public void setAnimate(boolean on) {
    this.animate = on;
  }

  /**
   * Moves each channel one step and clamps it to 0..255. It then snaps the channel to its target
   * when the step and the remaining distance have opposite signs, which means it overshot. With
   * red 100, target 120 and step 15, red goes to 115, then 130 is snapped to 120, and later
   * updates keep snapping it back to 120. This exact landing is what the equality checks in
   * cycleColor depend on.
   */
  public void stepColor() {
    if (animate) {
      red += redStep;
      if (red < 0){
        red = 0;
      }
      else if (255 < red){
        red = 255;
      }
      if (redStep * (redTarget - red) < 0) {
        red = redTarget;
      }
      green += greenStep;
      if (green < 0){
        green = 0;
      }
      else if (255 < green){
        green = 255;
      }
      if (greenStep * (greenTarget - green) < 0) {
        green = greenTarget;
      }
      blue += blueStep;
      if (blue < 0){
        blue = 0;
      }
      else if (255 < blue){
        blue = 255;
      }
      if (blueStep * (blueTarget - blue) < 0) {
        blue = blueTarget;
      }
      alpha += alphaStep;
      if (alpha < 0){
        alpha = 0;
      }
      else if (255 < alpha){
        alpha = 255;
      }
      if (alphaStep * (alphaTarget - alpha) < 0) {
        alpha = alphaTarget;
      }
    }
  }

  public void setStep(int dr, int dg, int db) {
    redStep = dr;
    greenStep = dg;
    blueStep = db;
  }

  /**
   * Picks the next target once the color sits on the previous one, walking a closed loop:
   * (255,255,0), (64,255,0), (0,255,128), (0,64,255), (255,0,255), (255,0,64) and back to
   * (255,255,0). The checks are separate ifs, so when a color matches several of them, the last
   * match sets the target.
   */
  public void cycleColor() {
    if ((red == 255) && (blue == 64)) {
      setTargetRgb(255, 255, 0);
    }
    if ((red == 255) && (green == 255)) {
      setTargetRgb(64, 255, 0);
    }
    if ((red == 64) && (green == 255)) {
      setTargetRgb(0, 255, 128);
    }
    if ((green == 255) && (blue == 128)) {
      setTargetRgb(0, 64, 255);
    }
    if ((green == 64) && (blue == 255)) {
      setTargetRgb(255, 0, 255);
    }
    if ((red == 255) && (blue == 255)) {
      setTargetRgb(255, 0, 64);
    }
  }


  /**
   * Out-of-range targets are skipped per channel. A step whose sign points away from the new
   * target is negated, so red 200 with step 15 and target 64 gets step -15. Animation is switched
   * on even if no channel changed.
   */
  public void setTargetRgb(int r, int g, int b) {
    if ((r >= 0) && (r <= 255)) {
      redTarget = r;
      if ((redStep * (redTarget - red)) < 0) {
        redStep = -redStep;
      }
    }
    if ((g >= 0) && (g <= 255)) {
      greenTarget = g;
      if ((greenStep * (greenTarget - green)) < 0) {
        greenStep = -greenStep;
      }
    }
    if ((b >= 0) && (b <= 255)) {
      blueTarget = b;
      if ((blueStep * (blueTarget - blue)) < 0) {
        blueStep = -blueStep;
      }
    }
    setAnimate(true);
  }
}
