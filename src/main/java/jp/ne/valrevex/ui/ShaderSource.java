/*
 * Supplies the Shader that Painter.setShader installs on its paint; GradientShader is one
 * implementation.
 */
package jp.ne.valrevex.ui;

import android.graphics.Shader;

public interface ShaderSource {
  Shader getShader();
}
