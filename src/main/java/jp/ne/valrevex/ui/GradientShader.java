/*
 * Builds a linear gradient once from two points and two colors and returns the same Shader on
 * every call. Past either end the edge color is extended (CLAMP).
 */
package jp.ne.valrevex.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class GradientShader implements ShaderSource {
  private Shader shader;
  
  
  public GradientShader(float x1, float y1, PaintColor color1, float x2, float y2, PaintColor color2) {
    shader = new LinearGradient(x1, y1, x2, y2, color1.getArgb(), color2.getArgb(), Shader.TileMode.CLAMP);
  }
  
  @Override
  public Shader getShader() {
    return shader;
  }

  
}
