/*
 * Darkens or brightens an image by multiplying each pixel's red, green and blue by its own factor
 * while keeping alpha. The factors are fixed at construction. The no-argument form uses 0.7 for
 * all three channels. apply reads every pixel into an array, scales it in place, and writes the
 * result into a new ARGB_8888 copy.
 */
package jp.ne.valrevex.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 画像の色の各成分に係数を乗算するフィルタ。
 *
 */
public class ColorScaleFilter implements BitmapFilter{

    // R,G,Bそれぞれの係数
    private final double scaleRed;
    private final double scaleGreen;
    private final double scaleBlue;

    // RGBの全部に同じ値を適用する
    public ColorScaleFilter() {
        this(0.7);
    }

    public ColorScaleFilter(double scale) {
        this(scale, scale, scale);
    }

    public ColorScaleFilter(double scaleRed, double scaleGreen, double scaleBlue) {
        // Negative factors become 0, so a channel can be blacked out but never made negative.
        this.scaleRed = scaleRed < 0 ? 0 : scaleRed;
        this.scaleGreen = scaleGreen < 0 ? 0 : scaleGreen;
        this.scaleBlue = scaleBlue < 0 ? 0 : scaleBlue;
    }

    @Override
    public Bitmap apply(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixelColors = new int[w * h];

        bmp.getPixels(pixelColors, 0, w, 0, 0, w, h);

        for (int i = pixelColors.length - 1; i >= 0; i--) {
            int alpha = Color.alpha(pixelColors[i]);
            // The cast truncates toward zero. For example, red 200 with factor 0.7 gives 140, and
            // red 200 with factor 1.5 gives 300, which the checks below cap at 255.
            int red = (int)(Color.red(pixelColors[i]) * scaleRed);
            int green = (int)(Color.green(pixelColors[i]) * scaleGreen);
            int blue = (int)(Color.blue(pixelColors[i]) * scaleBlue);

            // 255を超えるものがあればそこで上限を設ける
            if (red > 255)
            	red = 255;
            if (green > 255)
            	green = 255;
            if (blue > 255)
            	blue = 255;

            pixelColors[i] = Color.argb(alpha, red, green, blue);
        }
        // The pixels are written into a mutable copy, so the caller gets a new bitmap and the
        // pixels of bmp itself are not written to.
        Bitmap dest = bmp.copy(Bitmap.Config.ARGB_8888, true);
        dest.setPixels(pixelColors, 0, w, 0, 0, w, h);

        return dest;
    }
}
