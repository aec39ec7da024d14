/*
 * Extends the empty-list view into a list footer. In type 1 it shows a "loading more" message
 * followed by an animated dot indicator. setEmptyType adds the indicator the first time type 1 is
 * set and removes it for any other type. The indicator field tracks the attached spinner, so
 * repeated type-1 calls do not add a second one. createSpinner draws three cumulative dot frames
 * into bitmaps and starts the loop before returning the view.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class LoadingFooter extends EmptyNoticeView {

	private ImageView indicator;

	public LoadingFooter(Context context) {
		super(context);
	}

	@Override
	public void setEmptyType(int type) {
		super.setEmptyType(type);
		switch (type) {
		case 1:
			messageView.setText("正在加载更多");
			// The message gets id 6 so the spinner's RIGHT_OF rule can place it right after the
			// text.
			messageView.setId(6);
			if (indicator == null) {
				indicator = createSpinner();
				addView(indicator);
			}
			break;
		default:
			if (indicator != null) {
				removeView(indicator);
				indicator = null;
			}
		}
	}

	public ImageView createSpinner() {
		ImageView spinner = new ImageView(context);
		// Vertical padding is 40/600 of the screen width, which is 72 px on a 1080-px screen.
		int padding = (DensityUtil.getScreenWidth(context) * 40) / 600;
		spinner.setPadding(0, padding, 0, padding);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.RIGHT_OF, 6);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		spinner.setLayoutParams(params2);
		// Dot radius is 4*screenWidth/600 capped at 4: it is 3 on a 480-px screen and 4 on a
		// 1080-px one. Each frame bitmap is 12 radii wide and 2 radii tall.
		int maxId = 4;
		if ((4 * screenWidth) / 600 <= 4) {
			maxId = (4 * screenWidth) / 600;
		}
		Bitmap bitmap1 = Bitmap.createBitmap(12 * maxId, 2 * maxId,
				Bitmap.Config.ARGB_8888);
		Bitmap bitmap2 = Bitmap.createBitmap(12 * maxId, 2 * maxId,
				Bitmap.Config.ARGB_8888);
		Bitmap bitmap3 = Bitmap.createBitmap(12 * maxId, 2 * maxId,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap1);
		Paint paint = new Paint();
		paint.setColor(0xff707070);
		paint.setStyle(Paint.Style.FILL);
		// Looping animation of one, two and three dots
		AnimationDrawable animationDrawable = new AnimationDrawable();
		animationDrawable.setOneShot(false);
		// Dots are centred at x = 3, 7 and 11 radii on the middle row. With radius 4 they sit at
		// 12, 28 and 44 in a 48-px bitmap, with gaps of two radii.
		canvas.drawCircle(3 * maxId, maxId, maxId, paint);
		// Each frame lasts 200 ms, so the repeating loop cycles every 600 ms.
		animationDrawable.addFrame(new BitmapDrawable(context.getResources(),
				bitmap1), 200);
		// The same Canvas is pointed at each new blank bitmap, so earlier dots are redrawn to
		// build the one, two, three sequence.
		canvas.setBitmap(bitmap2);
		canvas.drawCircle(3 * maxId, maxId, maxId, paint);
		canvas.drawCircle(7 * maxId, maxId, maxId, paint);
		animationDrawable.addFrame(new BitmapDrawable(context.getResources(),
				bitmap2), 200);
		canvas.setBitmap(bitmap3);
		canvas.drawCircle(3 * maxId, maxId, maxId, paint);
		canvas.drawCircle(7 * maxId, maxId, maxId, paint);
		canvas.drawCircle(11 * maxId, maxId, maxId, paint);
		animationDrawable.addFrame(new BitmapDrawable(context.getResources(),
				bitmap3), 200);
		spinner.setImageDrawable(animationDrawable);
		animationDrawable.start();
		return spinner;
	}

}
