/*
 * Gives spans of the SelectableSpan type inside a TextView a pressed state during touches. On
 * press, the spans under the finger are marked selected and their range becomes the text
 * selection; on release they are unmarked; on cancel every span is unmarked. Every path returns
 * false, so the view's own touch handling still runs after this listener.
 */
package com.elvano.sdk.platform.common.view.input;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class LinkTouchListener implements View.OnTouchListener {

    final AgreementView owner;
    LinkTouchListener(AgreementView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view instanceof TextView) {
            TextView widget = (TextView) view;
            // The text must be Spannable, since it is cast without a check.
            Spannable buffer = (Spannable) widget.getText();
            int action = motionEvent.getAction();

            // ACTION_DOWN and ACTION_UP are handled against the touched spans. ACTION_CANCEL
            // clears the selection and unpresses every span; every other action falls through
            // to false.
            if (action == MotionEvent.ACTION_CANCEL) {
                Selection.removeSelection(buffer);
                for (com.elvano.sdk.platform.common.view.shape.SelectableSpan span : buffer.getSpans(0, buffer.length(),
                        com.elvano.sdk.platform.common.view.shape.SelectableSpan.class))
                    span.setSelected(false);
                widget.invalidate();
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                // Touch coordinates are moved into layout space by subtracting the padding and
                // adding the scroll; for example, a touch at x 120 with 16 px left padding and no
                // scroll gives x2 = 104.
                int x = ((int) motionEvent.getX()) - widget.getTotalPaddingLeft();
                int y = ((int) motionEvent.getY()) - widget.getTotalPaddingTop();
                int x2 = x + widget.getScrollX();
                int y2 = y + widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y2);
                // The character offset closest to the touch on that line is used, so a tap past
                // the end of a line resolves to that line's end.
                int off = layout.getOffsetForHorizontal(line, x2);
                com.elvano.sdk.platform.common.view.shape.SelectableSpan[] spans =
                        buffer.getSpans(off, off,
                                com.elvano.sdk.platform.common.view.shape.SelectableSpan.class);
                if (spans.length != 0) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        int i = 0;
                        while (i < spans.length) {
                            spans[i].setSelected(true);
                            i++;
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        int i2 = 0;
                        while (i2 < spans.length) {
                            spans[i2].setSelected(false);
                            i2++;
                        }
                    }
                    // When several spans cover the offset, only the first one's range becomes the
                    // selection.
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    widget.invalidate();
                    return false;
                }
                // A press or release away from any span clears the selection and unpresses all
                // spans, so a finger that slid off a link leaves nothing highlighted.
                Selection.removeSelection(buffer);
                for (com.elvano.sdk.platform.common.view.shape.SelectableSpan span : buffer.getSpans(0, buffer.length(),
                        com.elvano.sdk.platform.common.view.shape.SelectableSpan.class)) {
                    span.setSelected(false);
                }
                return false;
            }
        }
        return false;
    }
}
