/*
 * Base layout for a dialog body: a white rounded column, 330dp wide, that holds an optional
 * RealNameView header above a body view supplied by subclasses. Every constructor stores its
 * arguments in fields and then calls initViews. initViews records the screen width, builds the
 * column through createRootContent and centres it. The body comes from createCustomView, or from
 * createDefaultView when that returns null; both return null here, so a subclass supplies the body
 * by overriding one of them. The public setters forward to contentView, which is built only when
 * the header is requested.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public abstract  class AbstractRealNameView extends RelativeLayout {
	/**
	 * Scales a size from a 625-unit-wide design to the screen. With screenWidth 1250, scale(100)
	 * gives 200. Integer division truncates, and screenWidth is 0 until initViews sets it.
	 */
	protected int scale(int i) {
        return (i * this.screenWidth) / 625;
    }
	
	private int screenWidth;

	private RealNameView contentView;

	/**
	 * Set only by the constructor that takes titleText. A non-null value shortens the body from
	 * 310dp to 211dp and is passed to RealNameView when count is 0.
	 */
	private String titleText = null;
	private int type;
	private String title,subtitle,firstText,secondText;
	/**
	 * Chooses the header form. A non-zero count builds RealNameView from type, titles and texts;
	 * zero, the default for constructors that omit it, builds it from titleText alone.
	 */
	private int count;

	public AbstractRealNameView(Context context) {
		// A lone String[] matches the String... constructor, so this shows the header with one
		// empty parameter.
		this(context, new String[] { "" });
	}

	public AbstractRealNameView(Context context, boolean showTitle, String... params) {
		super(context);
		initViews(context, showTitle, params);
	}

	public AbstractRealNameView(Context context, boolean showTitle, String titleText, String... params) {
		super(context);
		// Assigned after super() but before initViews, so createBodyLayout and createRootContent
		// already see it.
		this.titleText = titleText;
		initViews(context, showTitle, params);
	}

	public AbstractRealNameView(Context context, String... params) {
		super(context);
		initViews(context, true, params);
	}
	
	public AbstractRealNameView(Context context, int type,String title,String subtitle,int count,String firstText,String secondText,String... paras) {
		super(context);
		// All header fields must be set before initViews, which reads them at once.
		this.type=type;
		this.title=title;
		this.subtitle=subtitle;
		this.count=count;
		this.firstText=firstText;
		this.secondText=secondText;
		initViews(context, true, paras);
	}
	 
	public AbstractRealNameView(Context context, int type,String title,String subtitle,int count,String firstText,String secondText) {
		this(context,type,title,subtitle,count, firstText, secondText,new String[] { "" });
	}
	public AbstractRealNameView(Context context, int count,String firstText,String secondText) {
		// Passes type 0 and an empty title and subtitle; a non-zero count still selects the
		// detailed header.
		this(context,0,"","",count, firstText, secondText,new String[] { "" });
	}

	private LinearLayout createBodyLayout(Context context) {
		LinearLayout formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context, 330), DensityUtil.dpToPx(context, 310));
		params.width = DensityUtil.dpToPx(context, 330);
		// The height is 310dp, or 331 - 120 = 211dp when a titleText was given.
		params.height = this.titleText == null ? DensityUtil.dpToPx(context, 310) : DensityUtil.dpToPx(context, 331 - 120);
		formLayout.setLayoutParams(params);

		formLayout.setBackgroundDrawable(new RoundRectDrawable(context, 0xFFFFFFFF));
		return formLayout;
	}

	private void initViews(Context context, boolean showTitle, String... params) {
		// screenWidth must be known before createRootContent, so that views built in
		// createCustomView can call scale.
		this.screenWidth = DensityUtil.getScreenWidth(context);
		addView(createRootContent(context, showTitle, params));
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.CENTER);
	}

	/**
	 * Runs inside the superclass constructor, so an overriding createCustomView sees subclass
	 * fields before the subclass constructor has set them.
	 */
	private LinearLayout createRootContent(Context context, boolean showTitle, String... args) {
		if (showTitle) {
			if(count!=0){
			contentView = new RealNameView(context,type,title,subtitle,count, firstText, secondText);
			}else {
				contentView = new RealNameView(context,titleText);
			}
			
		}
		View extraView = createCustomView(context, args);

		if (extraView == null) {
			extraView = createDefaultView(args);
		}
		// A body view without its own params fills the column, MATCH_PARENT both ways.
		if (extraView.getLayoutParams() == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			extraView.setLayoutParams(params);
		}
		LinearLayout layout = createBodyLayout(context);
		// The header is added first, so it sits above the body in the vertical column.
		if (showTitle) {
			layout.addView(contentView);
		}
		layout.addView(extraView);
		// 添加内容
		return layout;
	}

	/**
	 * Hook that returns null here; a view returned by an override takes precedence over
	 * createDefaultView.
	 */
	public View createCustomView(Context context, String... args) {
		return null;
	}

	public View createDefaultView(String... args) {
		return null;
	}
	
	
	public void updateItem(int index,String field, String extra) {
		// Fills only the first action slot; the second gets index 0 and empty strings.
		this.contentView.setActions(index,field, extra, 0, "", "");
	}
	
	public void updateItemDetail(int firstIndex,String firstField, String firstExtra, int secondIndex,String secondField, String secondExtra) {
		this.contentView.setActions(firstIndex,firstField, firstExtra, secondIndex,secondField, secondExtra);
	}
	
	public void setCallback(RealNameCallback callback) {
		// This null check, and the ones in hideContent, setMessage and setNextListener, make those
		// calls do nothing when no header was built.
		if (contentView != null) {
			contentView.setRealNameCallback(callback);
		}
	}

	public void setFormEnabled(boolean enabled) {
		this.contentView.setBackVisible(enabled);
	}

	public void hideContent() {
		if (contentView != null) {
			contentView.setVisibility(GONE);
		}
	}


	public void setMessage(String message) {
		if (contentView != null) {
			contentView.setPendingText(message);
		}
	}

	public void setFormChecked(boolean isChecked) {
		this.contentView.setTitleVisible(isChecked);
	}

	public void setMessageCode(int statusCode) {
		this.contentView.setTitleHeight(statusCode,getContext());
	}

	public void setNextListener(View.OnClickListener listener) {
		if (contentView != null) {
			contentView.setCloseClickListener(listener);
		}
	}
	
	public void setSubmitEnabled(boolean enabled) {
		this.contentView.setCloseVisible(enabled);
	}

}
