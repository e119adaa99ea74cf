/*
 * Rescales a view tree in place by one ratio. scaleView walks depth-first and scales each child
 * subtree before the view itself. It multiplies padding, positive width and height, and margins,
 * truncating each result to an int. Text views also get a new pixel text size, found by measuring
 * a fixed sample string. The same view object is returned, and nothing is kept between calls.
 */
package kr.co.sysavan.ngkiap_kr;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 주어진 비율로 뷰의 패딩, 너비, 높이, 마진과 글자 크기를 조정합니다.
 * 하위 뷰는 항상 조정되며, scaleHierarchy 가 false 이면 전달된 뷰 자신은 조정하지 않습니다.
 */
public class ViewScaler {

    public static View scaleView(final float ratio, View view,
            boolean scaleHierarchy) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++)
                if (vg.getChildAt(i) != null)
                    scaleView(ratio, vg.getChildAt(i), true);
        }

        if (!scaleHierarchy)
            return view;

        // The int cast drops fractions: padding 15 at ratio 1.5 becomes (int) 22.5 = 22.
        view.setPadding((int) (view.getPaddingLeft() * ratio),
                (int) (view.getPaddingTop() * ratio),
                (int) (view.getPaddingRight() * ratio),
                (int) (view.getPaddingBottom() * ratio));

        // Normally, the root view.
        ViewGroup.LayoutParams originalLayoutParams = view.getLayoutParams();
        // Without layout params, only the padding and the children are scaled.
        if (originalLayoutParams == null)
            return view;

        // Only fixed sizes change; 0 and the negative special values MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) stay as they are. The compound *= casts back to int, so a width of 33
        // at ratio 1.5 becomes 49.
        if (originalLayoutParams.width > 0)
            originalLayoutParams.width *= ratio;

        if (originalLayoutParams.height > 0)
            originalLayoutParams.height *= ratio;

        if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) originalLayoutParams;
            // Margins are scaled whatever their sign: -10 at ratio 1.5 becomes -15.
            marginParams.leftMargin *= ratio;
            marginParams.topMargin *= ratio;
            marginParams.rightMargin *= ratio;
            marginParams.bottomMargin *= ratio;
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Rect bounds = new Rect();
            textView.getPaint().getTextBounds("가나다text", 0, "가나다text".length(),
                    bounds);

            // At ratio 1 the targets equal the measured bounds, so the else loop breaks at once
            // and the original size is set back unchanged.
            int targetWidth = (int) (bounds.width() * ratio);
            int targetHeight = (int) (bounds.height() * ratio);

            // 기준 문자열의 크기가 목표 크기에 맞도록 글자 크기를 1px씩 조정
            float size = textView.getTextSize();
            // Growing stops as soon as either width or height reaches its target; shrinking goes
            // on until both fit.
            if (targetWidth > bounds.width() || targetHeight > bounds.height())
                for (;;) {
                    if (targetWidth <= bounds.width()
                            || targetHeight <= bounds.height())
                        break;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + 1.0f);
                    textView.getPaint().getTextBounds("가나다text", 0,
                            "가나다text".length(), bounds);
                    if (targetWidth <= bounds.width()
                            || targetHeight <= bounds.height())
                        break;
                    size += 1.0f;
                }
            else
                for (;;) {
                    if (targetWidth >= bounds.width()
                            && targetHeight >= bounds.height())
                        break;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size - 1.0f);
                    textView.getPaint().getTextBounds("가나다text", 0,
                            "가나다text".length(), bounds);
                    if (targetWidth >= bounds.width()
                            && targetHeight >= bounds.height())
                        break;
                    size -= 1.0f;
                }

            // In both loops, size trails the value just applied, so this writes back the size from
            // before the step that ended the loop.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        return view;
    }
}
