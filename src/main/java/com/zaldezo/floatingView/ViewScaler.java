/*
 * Scales a view tree by one factor. Padding, positive width and height, and margins are multiplied
 * by the scale and rounded half up, and the same is then done to each child by recursion. Spacing
 * that would round down to 0 is kept at 1. Children are read through reflection on ViewGroup's
 * private mChildren field.
 */
package com.zaldezo.floatingView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldezo.login.AccountListAdapter;

import java.lang.reflect.Field;
import java.math.BigDecimal;

// 布局适配屏幕分辨率
public class ViewScaler {
	public TextView textView;
	public ImageView imageView;

	public ViewScaler() {
	}

	/**
	 * @Title: relayoutViewWithScale
	 * @Description: 递归调整view中所有子view相关信息以统一适配比例
	 * @param view
	 * @param scale
	 *            适配比例
	 */
	public static void relayoutViewWithScale(View view, float scale) {
		if (view != null) {
			// A positive value below 0.5 after scaling becomes 1 rather than 0: padding 3 at scale
			// 0.1 gives 0.3, so 1. Padding 5 at scale 0.3 gives 1.5, which rounds to 2.
			int paddingLeft = view.getPaddingLeft() * scale > 0 && view.getPaddingLeft() * scale < 0.5 ? 1 : convertFloatToInt(view.getPaddingLeft() * scale);
            int paddingTop = view.getPaddingTop() * scale > 0 && view.getPaddingTop() * scale < 0.5 ? 1 : convertFloatToInt(view.getPaddingTop() * scale);
            int paddingRigth = view.getPaddingRight() * scale > 0 && view.getPaddingRight() * scale < 0.5 ? 1 : convertFloatToInt(view.getPaddingRight() * scale);
            int paddingBottom = view.getPaddingBottom() * scale > 0 && view.getPaddingBottom() * scale < 0.5 ? 1 : convertFloatToInt(view.getPaddingBottom() * scale);
			view.setPadding(paddingLeft, paddingTop, paddingRigth, paddingBottom);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				// Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are
				// negative constants, pass through unchanged; width 100 at scale 1.5 becomes 150.
				if (params.width > 0) {
					params.width = convertFloatToInt(params.width * scale);
				}
				if (params.height > 0) {
					params.height = convertFloatToInt(params.height * scale);
				}

				// Margins are changed on the existing params object in place, with the same
				// keep-at-least-1 rule as padding.
				if (params instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                    if (marginLayoutParams.leftMargin * scale > 0 && marginLayoutParams.leftMargin * scale < 0.5) {
                        marginLayoutParams.leftMargin = 1;
                    } else {
                        marginLayoutParams.leftMargin = convertFloatToInt(marginLayoutParams.leftMargin * scale);
                    }

                    if (marginLayoutParams.rightMargin * scale > 0 && marginLayoutParams.rightMargin * scale < 0.5) {
                        marginLayoutParams.rightMargin = 1;
                    } else {
                        marginLayoutParams.rightMargin = convertFloatToInt(marginLayoutParams.rightMargin * scale);
                    }

                    if (marginLayoutParams.topMargin * scale > 0 && marginLayoutParams.topMargin * scale < 0.5) {
                        marginLayoutParams.topMargin = 1;
                    } else {
                        marginLayoutParams.topMargin = convertFloatToInt(marginLayoutParams.topMargin * scale);
                    }

                    if (marginLayoutParams.bottomMargin * scale > 0 && marginLayoutParams.bottomMargin * scale < 0.5) {
                        marginLayoutParams.bottomMargin = 1;
                    } else {
                        marginLayoutParams.bottomMargin = convertFloatToInt(marginLayoutParams.bottomMargin * scale);
                    }
				}
			}

			if (view instanceof ViewGroup) {
				View[] children = null;
				try {
					// If the field lookup or read fails, the stack trace is printed and the
					// children are simply not scaled.
					Field field = ViewGroup.class.getDeclaredField("mChildren");
					field.setAccessible(true);
					children = (View[]) field.get(view);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

				// The array may hold null slots beyond the real children; each one is passed on
				// and ignored by the null check at the top.
				if (children != null) {
					int count = children.length;
					for (int i = 0; i < count; i++) {
						relayoutViewWithScale(children[i], scale);
					}
				}
			}
		}
	}

	/**
	 * new BigDecimal(float) takes the float's exact binary value, and HALF_UP rounds ties away
	 * from zero, so 2.5 gives 3 and -2.5 gives -3.
	 */
	private static int convertFloatToInt(float value) {
		// 对小数点后进行四舍五入
		BigDecimal big = new BigDecimal(value);
		return big.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	public ViewScaler(AccountListAdapter adapter) {
	}
}
