/*
 * Base row for the notice list: a centered timestamp chip on top and, below it, a column with the
 * announcement avatar and site name. Subclasses add their own bubble by anchoring it RIGHT_OF id 2
 * and BELOW id 1. The constructor computes screen-scaled margins, which subclasses read in their
 * own initLayout after this constructor returns. bind formats the notice's creation time relative
 * to now and writes it into the chip; subclasses call super.bind first and then fill their bubble.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BaseNoticeView extends RelativeLayout {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_TIMED = 3;
    public static final int TYPE_ANIMATED = 4;
    public static final int TYPE_FULLSCREEN = 5;
    public static final int TYPE_EMPTY = 6;
    /**
     * Equal in value to Calendar.DAY_OF_WEEK, which is how getWeekdayName reads today's weekday.
     */
    public static final int DAY_OF_WEEK_FIELD = 7;
    /**
     * 24 * 60 * 60 * 1000; bind uses it to truncate to local midnight and to count whole days.
     */
    private static final long MILLIS_PER_DAY = 86400000;
    protected static final int SECTION_KIND = 1;
    protected static final int SECTION_KIND_TWO = 2;

    protected Context context;
    protected int screenWidth;
    protected int horizontalMargin;
    protected int verticalMargin;
    protected int bottomMargin;
    protected int padding;
    private Button timeView;
    protected OnUrlClickListener callback;

    public BaseNoticeView(Context context, OnUrlClickListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initLayout();
    }

    /**
     * Names the weekday that lies type days before today. It reads today's Calendar day (1 =
     * Sunday through 7 = Saturday) and shifts back by 2 for SECTION_KIND_TWO or by 3 for type 3.
     * Example: on a Sunday the value is 1, so type 2 gives 星期五 and type 3 gives 星期四. Any other
     * type skips both tables and returns 星期 followed by the raw digit.
     */
    private String getWeekdayName(int type) {
        String str = String.valueOf(Calendar.getInstance().get(
                BaseNoticeView.DAY_OF_WEEK_FIELD));
        if (type == SECTION_KIND_TWO) {
            if ("1".equals(str)) {
                str = "五";
            } else if ("2".equals(str)) {
                str = "六";
            } else if ("3".equals(str)) {
                str = "天";

            } else if ("4".equals(str)) {
                str = "一";
            } else if ("5".equals(str)) {
                str = "二";
            } else if ("6".equals(str)) {
                str = "三";
            } else if ("7".equals(str)) {
                str = "四";
            }
        } else if (type == 3) {
            if ("1".equals(str)) {
                str = "四";
            } else if ("2".equals(str)) {
                str = "五";
            } else if ("3".equals(str)) {
                str = "六";

            } else if ("4".equals(str)) {
                str = "天";
            } else if ("5".equals(str)) {
                str = "一";
            } else if ("6".equals(str)) {
                str = "二";
            } else if ("7".equals(str)) {
                str = "三";
            }
        }
        str = "星期" + str;
        return str;
    }

    private void initLayout() {
        // All sizes scale against a 600-unit design width with integer division. At screenWidth
        // 720, horizontalMargin and padding are 24, verticalMargin is 31 (from 31.2) and
        // bottomMargin is 48.
        screenWidth = DensityUtil.getScreenWidth(context);
        horizontalMargin = screenWidth * 20 / 600;
        verticalMargin = screenWidth * 26 / 600;
        bottomMargin = screenWidth * 40 / 600;
        padding = screenWidth * 20 / 600;

        setBackgroundColor(0xffebebeb);

        // The chip gets id 1 and the column id 2; every subclass layout rule refers to these two
        // ids.
        timeView = createTimeView();
        RelativeLayout content = createContentLayout();

        addView(timeView);
        addView(content);
    }

    private Button createTimeView() {
        Button btn = new Button(context);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeParams.topMargin = horizontalMargin;
        btn.setLayoutParams(timeParams);
        btn.setBackgroundDrawable(new RoundRectDrawable(context, 0xffcecece, 10));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 24 / 600);
        btn.setTextColor(Color.WHITE);
        btn.setId(1);
        int timeViewPadding = screenWidth * 20 / 600;
        // Vertical padding is a quarter of the horizontal: at screenWidth 600 the chip is padded
        // 20 px left and right and 5 px top and bottom.
        int timeViewPaddingVer = timeViewPadding / 4;
        btn.setPadding(timeViewPadding, timeViewPaddingVer, timeViewPadding,
                timeViewPaddingVer);

        return btn;
    }

    private RelativeLayout createContentLayout() {
        RelativeLayout rellativeLayoutNews = new RelativeLayout(context);
        // Subclass bubbles are placed RIGHT_OF this id; the column itself sits BELOW the chip.
        rellativeLayoutNews.setId(2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin is half the left one, which keeps the subclass bubble closer to the
        // avatar column.
        layoutParams
                .setMargins(horizontalMargin, verticalMargin,
                        horizontalMargin / 2, horizontalMargin);
        layoutParams.addRule(RelativeLayout.BELOW, 1);
        rellativeLayoutNews.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams_un_iv_ic = new RelativeLayout.LayoutParams(
                screenWidth * 80 / 600, screenWidth * 80 / 600);

        ImageView imageview_ic_un = new ImageView(context);
        imageview_ic_un.setLayoutParams(layoutParams_un_iv_ic);
        // Lets the site-name text below anchor BELOW the avatar inside this column.
        imageview_ic_un.setId(10000);

        // The same placeholder image is used while loading and when loading fails.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setLoadFailedDrawable(DrawableUtils.loadDrawable(context,
                IconPaths.getPerchSquarePath()));
        config.setLoadingDrawable(DrawableUtils.loadDrawable(context,
                IconPaths.getPerchSquarePath()));

        BitmapUtils bitmapUtils = new BitmapUtils(context);
        // The avatar URL and the site name are read from the AnnouncementManager singleton at
        // construction, not from the notice passed to bind.
        bitmapUtils.display(imageview_ic_un, AnnouncementManager.getInstance()
                .getUrl(), config);

        RelativeLayout.LayoutParams text_layoutParams = new RelativeLayout.LayoutParams(
                screenWidth * 80 / 600, LayoutParams.WRAP_CONTENT);
        text_layoutParams.addRule(RelativeLayout.BELOW, 10000);
        TextView text_view_ic_un = new TextView(context);
        text_view_ic_un.setLayoutParams(text_layoutParams);
        text_view_ic_un.setGravity(Gravity.CENTER);
        String website = AnnouncementManager.getInstance().getSiteName();
        text_view_ic_un.setText(website);
        text_view_ic_un.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 28 / 600);
        text_view_ic_un.setTextColor(0xff595656);

        rellativeLayoutNews.addView(imageview_ic_un);
        rellativeLayoutNews.addView(text_view_ic_un);

        return rellativeLayoutNews;
    }

    /**
     * The raw create_time string is kept as the fallback, so if parsing throws the chip shows it
     * unformatted. The parse expects yyyy-MM-dd HH:mm:ss, read in the device's default time zone.
     */
    public void bind(Notice notice) {
        String create_time = notice.getCreate_time();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dft = new SimpleDateFormat("HH:mm");
        SimpleDateFormat yesterdft = new SimpleDateFormat("昨天 HH:mm");
        SimpleDateFormat yft = new SimpleDateFormat("yyyy");
        SimpleDateFormat mdft = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat ytdft = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            Date u_d = new Date();
            Date d = ft.parse(notice.getCreate_time());
            // 当前时间与发布当天零点相差的天数
            long nowLocal = u_d.getTime() + TimeZone.getDefault().getOffset(u_d.getTime());
            long dLocal = d.getTime() + TimeZone.getDefault().getOffset(d.getTime());
            long t = nowLocal - (dLocal - dLocal % MILLIS_PER_DAY);
            // Both times are shifted to local wall-clock time, so the modulo truncates to local
            // midnight. Example: if that
            // boundary was 30 hours ago, 30/24 truncates to 1 and the chip reads 昨天 HH:mm. A date
            // less than a day ahead gives 0. A date further ahead gives a negative value and takes
            // the default branch.
            int dif = (int) (t / MILLIS_PER_DAY);
            // dif picks the label. 0 gives HH:mm, 1 gives 昨天 HH:mm, and 2 or 3 give a weekday name
            // plus the time. Anything else gives a date, written MM月dd日 HH:mm in the current year
            // and with the year added otherwise.
            switch (dif) {
            case 0:
                create_time = dft.format(d);
                break;
            case 1:
                create_time = yesterdft.format(d);
                break;
            case 2:
                create_time = getWeekdayName(SECTION_KIND_TWO) + " "
                        + dft.format(d);
                break;
            case 3:
                create_time = getWeekdayName(3) + " " + dft.format(d);
                break;
            default:
                // Compares formatted years, so the check goes by calendar year in the default time
                // zone.
                if (yft.format(u_d).equals(yft.format(d))) {
                    create_time = mdft.format(d);
                } else {
                    create_time = ytdft.format(d);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeView.setText(create_time);
    }
}
