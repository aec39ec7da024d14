/*
 * Builds Android drawables and color lists for SDK views, mostly from files in the app's assets
 * folder. The asset loaders open a stream, decode it and close it. The state builders register
 * drawables on a StateListDrawable in a fixed order, because a StateListDrawable shows the first
 * state set that matches the view's current state. Wrapper methods turn colors or file names into
 * drawables, treating -1 or an empty name as no drawable for that state, and then delegate to
 * buildStateDrawable. Nothing is cached, so each call decodes or allocates anew.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableUtils {

	/**
	 * 载入assets目录下的drawable数据
	 */
	public static Drawable loadDrawable(final Context context,
			final String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			// fileName is also used as the source name of the decoded drawable, and the finally
			// block closes the stream on both success and failure.
			return Drawable.createFromResourceStream(
					context.getResources(), null, is, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after an IOException, so callers must handle null.
		return null;
	}

	/**
	 * 加载图片资源，按宽度拉伸或者压缩
	 */
	public static Drawable loadDrawableWithWidth(final Context context,
			final String fileName, final float width) throws IOException {
		// A height of -1 tells loadScaledDrawable to derive the height from the width, keeping the
		// image's aspect ratio.
		return loadScaledDrawable(context, fileName, width, -1);
	}

	
	/**
	 * 加载图片资源，按指定宽和高进行拉伸或者压缩
	 */
	public static Drawable loadScaledDrawable(final Context context,
			final String fileName, final float width, final float height) throws IOException {

		final InputStream inStream = context.getAssets().open(fileName);
		final Bitmap bitmap = BitmapFactory.decodeStream(inStream);
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		
		float scaleHeight = height;
		float scaleWidth = width;
		// For a 200x100 bitmap and width 300, the derived target height is 300 / 200 * 100 = 150.
		if (height == -1) {
			scaleHeight = scaleWidth / (float) bitmapWidth * (float) bitmapHeight;
		}
		// 缩放图片动作
		scaleWidth = width / bitmapWidth;
		// Targets become factors: 300 / 200 = 1.5 and 150 / 100 = 1.5, so the ratio holds; an
		// explicit height scales each axis on its own and can stretch the image.
		scaleHeight = scaleHeight / bitmapHeight;
		final Matrix matrix = new Matrix();
		// 按照给定的矩阵参数缩放
		matrix.postScale(scaleWidth, scaleHeight);
		// The final true turns on filtering, which smooths the scaled pixels.
		final Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmapWidth, bitmapHeight, matrix, true);
		
		inStream.close();
		return new BitmapDrawable(context.getResources(), resizeBitmap);
	}
	
	/**
	 * 通过颜色创建按钮按下时候的背景效果
	 * @param selfColor 按钮自己的颜色
	 * @param pressColor 按钮按下的颜色
	 */
	public static StateListDrawable createColorStateDrawable(int selfColor, int pressColor) {
		// Passing -1 for focus and enabled means only the pressed and default states are added.
		return createStateDrawableFromColors(selfColor, pressColor, -1, -1);
	}
	
	/**
	 * 颜色为-1时不添加对应状态
	 * 
	 * @param selfColor 按钮自己的颜色，表示正常状态下按钮显示的颜色
	 * @param pressColor 按钮按下时候的颜色
	 * @param foucsColor 按钮聚焦时候的颜色
	 * @param normalColor 按钮处于enabled状态下的颜色
	 */
	public static StateListDrawable createStateDrawableFromColors(int selfColor,
			int pressColor, int foucsColor, int normalColor) {
		// -1 is also the int value of opaque white (0xFFFFFFFF), so white cannot be passed as a
		// color here.
		return buildStateDrawable(
				selfColor != -1 ? new ColorDrawable(selfColor) : null,
				pressColor != -1 ? new ColorDrawable(pressColor) : null,
				foucsColor != -1 ? new ColorDrawable(foucsColor) : null,
				normalColor != -1 ? new ColorDrawable(normalColor) : null);
	}
	
	/**
	 * 创建带有圆角圆边的背景效
	 * @param bodyId 背景Id
	 */
	public static StateListDrawable createRoundedStateDrawable(Context ctx, String fileName, int bodyId, int strokeId, int cornorRadius) {
		final StateListDrawable drawable = new StateListDrawable();
		// Only an enabled state set is registered, so a disabled view matches no entry and shows
		// no drawable.
		drawable.addState(new int[]{android.R.attr.state_enabled}, new RoundRectDrawable(bodyId, strokeId, cornorRadius));
		return drawable;
	}
	
	public static StateListDrawable loadStateDrawable(Context ctx, String normalFileName, String activeFileName) {
		// The empty focus and enabled names are skipped by the isEmpty checks in
		// loadStateDrawableFromAssets.
		return loadStateDrawableFromAssets(ctx, normalFileName, activeFileName, "", "");
	}
	
	/**
	 * The active file comes first here, unlike loadStateDrawable. Both images are scaled to width
	 * x height, and a height of -1 keeps the aspect ratio.
	 */
	public static StateListDrawable loadCheckableDrawable(final Context ctx, final String activeFileName, final String normalFileName, int width, int height) throws IOException {
		final Drawable activeDrawable = loadScaledDrawable(ctx, activeFileName, width, height);
		final Drawable normalDrawable = loadScaledDrawable(ctx, normalFileName, width, height);
		final StateListDrawable drawable = new StateListDrawable();
		// Checked and not-checked are opposites, so every state matches one of the two entries.
		drawable.addState(new int[]{android.R.attr.state_checked}, activeDrawable);
		drawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
		return drawable;
	}
	
	/**
	 * 通过一般状态和按下状态的背景Drawable构建一个按钮状态图片
	 * 
	 * @param focusFileName  表示聚焦状态的图片名
	 * @param enableFileName 表示enabled状态的图片名
	 */
	public static StateListDrawable loadStateDrawableFromAssets(Context ctx, String normalFileName, String activeFileName, String focusFileName, String enableFileName) {
		// An empty name or a failed load yields null, and buildStateDrawable does not add null
		// entries.
		return buildStateDrawable(
				!TextUtils.isEmpty(normalFileName) ? loadDrawable(ctx, normalFileName) : null,
				!TextUtils.isEmpty(activeFileName) ? loadDrawable(ctx, activeFileName) : null,
				!TextUtils.isEmpty(focusFileName) ? loadDrawable(ctx, focusFileName) : null,
				!TextUtils.isEmpty(enableFileName) ? loadDrawable(ctx, enableFileName) : null
				);
	}

	/**
	 * 通过按下状态的Drawable和一般模式的Drawable构建一个按钮状态图片,这种情况下没有enable状态的背景。
	 */
	public static StateListDrawable createStateDrawable(Drawable pressedDrawable,
			Drawable mormalDrawable) {
		// Arguments are swapped into buildStateDrawable's normal-then-pressed order.
		return buildStateDrawable(mormalDrawable, pressedDrawable, null, null);
	}
	
	public static StateListDrawable buildStateDrawable(Drawable normalDrawable,
			Drawable pressedDrawable, Drawable focusDrawable, Drawable enableDrawable) {
		// The first matching state set wins. A view that is both focused and pressed therefore
		// shows focusDrawable, and the empty set, which matches every state, must come last or it
		// would hide all the others.
		final StateListDrawable drawable = new StateListDrawable();
		if (focusDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_focused },
					focusDrawable);
		}
		if (pressedDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressedDrawable);
		}
		if (enableDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_enabled },
					enableDrawable);
		}
		if (normalDrawable != null) {
			// The empty set makes normalDrawable the fallback for any state not matched above,
			// including disabled.
			drawable.addState(new int[] {}, normalDrawable);
			drawable.addState(new int[] { android.R.attr.state_enabled },
					normalDrawable);
		}
		return drawable;
	}

	
	
	public static StateListDrawable createGradientStateDrawable(GradientDrawable gradient, int pressedColor) { 
		// A pressedColor of -1 leaves the gradient as the only entry.
		return buildGradientStateDrawable(gradient, 
				pressedColor != -1 ? new ColorDrawable(pressedColor) : null, 
				null, null);
	}
	
	/**
	 * 通过给定一个渐变的Drawable，和按下状态的Drawable去创建一个有按下状态的背景图片
	 * 
	 * @param gradientDrawable 渐变的背景
	 * @param pressDrawable 按下的背景
	 * @param focusDrawable  聚焦的背景
	 * @param enableDrawable 可用的背景
	 */
	public static StateListDrawable buildGradientStateDrawable(GradientDrawable gradientDrawable,
			Drawable pressDrawable, Drawable focusDrawable, Drawable enableDrawable) {
		// Uses the same registration order as buildStateDrawable, with the gradient as the
		// catch-all at the end.
		final StateListDrawable drawable = new StateListDrawable();
		if (focusDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_focused },
					focusDrawable);
		}
		if (pressDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressDrawable);
		}
		if (enableDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_enabled },
					enableDrawable);
		}
		if (gradientDrawable != null) {
			drawable.addState(new int[] {}, gradientDrawable);
			drawable.addState(new int[] { android.R.attr.state_enabled },
					gradientDrawable);
		}
		return drawable;
	}
	/**
	 * 创建一个按钮状态的默认色范例
	 */
	public static ColorStateList createColorStateList(int pressedColor, int normalColor) {
		// ColorStateList also takes the first matching spec, so pressed must come before the empty
		// default.
		final int[][] colors = new int[][]{
				new int[]{android.R.attr.state_pressed},//触摸状态
		        new int[]{}//一般状态		            
		    };
		
		final int[] colorVals = new int[]{
				pressedColor,
				normalColor
		};
		
		final ColorStateList colorStateList = new ColorStateList(colors, colorVals);
		return colorStateList;
	}
	
	/**
	 * 从assets加载NinePatch图片，不是NinePatch或加载失败时返回null
	 */
	public static Drawable loadNinePatchDrawable(Context context, String fileName) {
		InputStream is = null;
		// Any exception, such as a missing asset or a bitmap that failed to decode, is swallowed,
		// and the method returns null.
		try {
			is = context.getAssets().open(fileName);
			final Bitmap bitmap = BitmapFactory.decodeStream(is);
			// A plain image has no nine-patch chunk and fails this check, so it also falls through
			// to null; new Rect() below gives zero padding.
			final byte[] chunk = bitmap.getNinePatchChunk();
			if (NinePatch.isNinePatchChunk(chunk)) {
				 return new NinePatchDrawable(bitmap, chunk, new Rect(), null);
			}
		} catch (Exception e) {
			// do nothing
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
	
	public static StateListDrawable createSelectedStateDrawable(Drawable normalDrawable,
			Drawable selectedDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		// Selected is registered before the empty set so that it takes priority; normalDrawable
		// covers every other state.
		if (selectedDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_selected },
					selectedDrawable);
		}
		if (normalDrawable != null) {
			drawable.addState(new int[] {}, normalDrawable);
			drawable.addState(new int[] { android.R.attr.state_enabled },
					normalDrawable);
		}
		return drawable;
	}
	
	/**
	 * Same result as createStateDrawable, but the list is built directly, with normal first in the
	 * argument list.
	 */
	public static StateListDrawable createPressedStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		if (pressedDrawable != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressedDrawable);
		}
		if (normalDrawable != null) {
			drawable.addState(new int[] {}, normalDrawable);
			drawable.addState(new int[] { android.R.attr.state_enabled},
					normalDrawable);
		}
		return drawable;
	}
}
