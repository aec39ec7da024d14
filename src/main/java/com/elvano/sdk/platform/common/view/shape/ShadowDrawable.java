/*
 * Draws a rounded rectangle or circle over a blurred drop shadow, filled with one color or a
 * left-to-right gradient. Builder collects the shape, fill colors, corner radius, shadow color,
 * blur size and offset. Each static set helper builds a drawable and installs it as a view's
 * background. setBounds must run before draw, because it computes the inset rectangle that both
 * the shadow and the fill use. Every helper switches the target to a software layer first, because
 * hardware rendering on many Android versions does not draw Paint shadow layers on shapes.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.elvano.sdk.platform.common.util.Logger;

public class ShadowDrawable extends Drawable {
    /**
     * Any shape value other than SHAPE_RECT is drawn as a circle.
     */
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_OVAL = 2;

    // 阴影所在范围
    private RectF bounds;
    private int shape;
    /**
     * One entry means a solid fill and two or more a horizontal gradient; null skips setting any
     * fill color.
     */
    private int[] colors;
    private int radius;
    private int shadowRadius;
    private int dx;
    private int dy;
    // 阴影Paint
    private Paint shadowPaint;
    // 绘制 RectF的Paint
    private Paint fillPaint;

    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.dx = dx;
        this.dy = dy;

        shadowPaint = new Paint();
        // The shadow paint itself is transparent, so only its shadow layer shows; draw then paints
        // the fill on top.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * 设置阴影Drawable
     *
     * @param target       目标view
     * @param radius       半径
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影大小
     * @param dx           x方向偏移
     * @param dy           y方向偏移
     */
    public static void setShadowDrawable(View target, int radius, int shadowColor,
                                         int shadowRadius, int dx, int dy) {
        // Fields not passed keep the Builder defaults: a rectangle with a single transparent fill,
        // so only the shadow shows around the view's content.
        ShadowDrawable shadowDrawable = new Builder()
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    public static void setShadowDrawableCompat(View target, int color, int radius, int shadowColor,
                                               int shadowRadius, int dx, int dy) {
        Logger.debug("YzSdk-setShadowDrawable");
        ShadowDrawable shadowDrawable;
        // On API 24 exactly, the color and shadowColor arguments are ignored and the fill is
        // forced to white with a fixed shadow color; every other version uses the arguments.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Logger.debug("YzSdk-setShadowDrawable is 7.0.0");
            shadowDrawable = new Builder()
                    .setSingleColor(0xFFFFFFFF)
                    .setRadius(radius)
                    .setShadowColor(Color.parseColor("#FFFEA50D"))
                    .setShadowRadius(shadowRadius)
                    .setDx(dx)
                    .setDy(dy)
                    .build();
        } else {
            Logger.debug("YzSdk-setShadowDrawable not 7.0.0");
            shadowDrawable = new Builder()
                    .setSingleColor(color)
                    .setRadius(radius)
                    .setShadowColor(shadowColor)
                    .setShadowRadius(shadowRadius)
                    .setDx(dx)
                    .setDy(dy)
                    .build();
        }
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * 设置阴影Drawable全参数
     * @param target 目标view
     * @param shape 形状
     * @param color 背景颜色
     * @param radius 背景圆角半径
     * @param shadowColor 阴影颜色
     * @param shadowRadius 阴影大小
     * @param dx x位移
     * @param dy y位移
     */
    public static void setShadowDrawableFull(View target, int shape,int color, int radius, int shadowColor,
                                               int shadowRadius, int dx, int dy) {
        ShadowDrawable shadowDrawable = new Builder()
                .setShape(shape)
                .setSingleColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    /**
     * 设置带图层的Drawable
     * @param target 目标view
     * @param drawable 背景Drawable
     */
    public static void setDrawableWithLayer(View target, Drawable drawable) {
        // Applies the same software layer as the other helpers, for a drawable the caller built.
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, drawable);
    }

    /**
     * 设置渐变阴影Drawable
     *
     * @param target       目标view
     * @param colors       渐变颜色组
     * @param radius       半径
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影大小
     * @param dx           x方向偏移
     * @param dy           y方向偏移
     */
    public static void setGradientShadowDrawable(View target, int[] colors, int radius,
                                                 int shadowColor, int shadowRadius,
                                                 int dx, int dy) {
        ShadowDrawable shadowDrawable = new Builder()
                .setColors(colors)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy)
                .build();
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(target, shadowDrawable);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill is set up again on every draw. For gradients, a new LinearGradient spans
        // bounds.left to bounds.right, so it follows the current bounds. Once a shader is set, it
        // stays on fillPaint.
        if (colors != null) {
            if (colors.length == 1) {
                //单一颜色
                fillPaint.setColor(colors[0]);
            } else {
                //渐变
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // The shadow is drawn first and the fill second, so the fill covers the shape's own area
        // and only the offset, blurred rim of the shadow stays visible.
        if (shape == SHAPE_RECT) {
            //绘制阴影
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            //绘制范围
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            //绘制阴影
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            //绘制范围
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint receives alpha and color filters; the fill keeps its own colors.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by the blur size and shifts by minus the offset so the offset shadow still fits.
        // With bounds 0,0,200,100, shadowRadius 18, dx 0 and dy 4, the shape becomes (18, 14, 182,
        // 78).
        bounds = new RectF(left + shadowRadius - dx, top + shadowRadius - dy, right - shadowRadius - dx, bottom - shadowRadius - dy);
    }

    /**
     * Defaults are a rectangle, 12 pixel corners, an 18 pixel shadow blur, no offset, a fixed
     * shadow color and one transparent fill entry.
     */
    public static class Builder {
        private int dx = 0;
        private int dy = 0;
        private int shape = 1;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;
        private int[] colors;


        public Builder() {
            dx = 0;
            dy = 0;
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        /**
         * 阴影形状 1-矩形2-圆形
         *
         * @param shape 阴影形状 1-矩形2-圆形 默认矩形
         */
        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Keeps the caller's array by reference. A later setSingleColor writes into that array
         * and, for a gradient, changes only its first stop rather than making a solid fill.
         */
        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ShadowDrawable build() {
            // The colors array is passed on, not copied, so changing it through this builder
            // afterwards also changes drawables already built from it.
            ShadowDrawable shadowDrawable = new ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius,
                    dx, dy);
            return shadowDrawable;
        }

        /**
         * 背景圆角大小
         */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 阴影颜色
         */
        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public Builder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        public Builder setSingleColor(int color) {
            colors[0] = color;
            return this;
        }


    }
}
