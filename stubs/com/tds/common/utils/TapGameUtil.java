// Stand-in for TapTap's TapGameUtil (com.tds.common.utils), which no package registry serves. There
// is no TapTap client here: the review page cannot be opened, and an update goes to the web page
// given.
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil {

    public static boolean openReviewInTapTap(Activity activity, String gameId) {
        return false;
    }

    public static boolean updateGameAndFailToWebInTapTap(Activity activity, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
