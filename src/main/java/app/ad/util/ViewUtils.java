/*
 * Helpers for inflating layouts, finding views and tagging them with a ClickAreaType, checking
 * on-screen visibility, and shortening a TextView's text that does not fit. The inflate and
 * findView overloads funnel into a few base methods. Those tag the resulting view only when both
 * the view and the click area are non-null, and getClickArea reads such a tag back. Text trimming
 * can run at once or wait until layout gives the view a width.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.ad.util.device.DeviceUtils;

/**
 * 视图工具集合
 * <p>
 * 对常用布局操作进行封装，统一处理字符串收敛、视图查找、点击区域标记等重复逻辑。
 */
public class ViewUtils {

    public static void trimText(final TextView textView) {
        trimTextToFit(textView);
    }

    /**
     * 判断 View 是否处于可视区域
     *
     * @param v 检测目标 View
     * @param visibilityPercentsValue 可视比例（0~1）
     * @return true 表示满足可见条件
     */
    public static boolean isVisibleEnough(View v, double visibilityPercentsValue) {
        boolean isReturn = false;
        // Returns false for a null view, a window that is not visible, a view not attached to a
        // window, or a view with no measured size.
        if (v == null) {
            return isReturn;
        }
        // API 19 及以上可直接判定 attachedToWindow
        if (Build.VERSION.SDK_INT >= 19) {
            if (v.getWindowVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
                return false;
            }
        } else if (v.getWindowVisibility() != View.VISIBLE || !isAttached(v)) {
            return isReturn;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part is on screen, leaving the result false.
        boolean partVisibility = v.getGlobalVisibleRect(rect);
        if (partVisibility) {
            int measuredW = v.getMeasuredWidth();
            int measuredH = v.getMeasuredHeight();
            if (measuredW <= 0 || measuredH <= 0) {
                return isReturn;
            }
            // Only height is compared, so a view cut off sideways still passes if enough height
            // shows. Example: measured height 200 and ratio 0.5 need at least 100 visible pixels,
            // so 90 fails and 100 passes.
            int showH = rect.bottom - rect.top;
            // 可见高度需达到测量高度的指定比例
            if (((double) showH) < ((double) measuredH) * visibilityPercentsValue) {
                return isReturn;
            }
            isReturn = true;
        }
        return isReturn;
    }

    // 带容器绑定的 inflate
    public static View inflate(Context context, int layoutResId, ViewGroup root) {
        return inflate(context, layoutResId, root, null);
    }

    // 判断当前 View 是否已绑定窗口
    public static boolean isAttached(View view) {
        boolean attached;
        if (Build.VERSION.SDK_INT >= 19) {
            attached = view.isAttachedToWindow();
            return attached;
        }
        // Before API 19, a non-null window token stands in for being attached.
        Object token = view.getWindowToken();
        attached = token != null;
        return attached;
    }

    // 使用已有 parent 进行 inflate
    public static View inflate(ViewGroup parent, int layoutResId) {
        return inflate(parent, layoutResId, false, null);
    }

    // 标记 View 的点击区域类型
    public static <T extends View> void tagClickArea(T view, ClickAreaType type) {
        // The tag key is a resource ID looked up by a decrypted name. The value stored is the
        // type's string tag, which getClickArea turns back into a ClickAreaType.
        view.setTag(ResourceIds.getResId4(Base64DecryptUtils.decrypt(new byte[]{}, 206)), type.getTag());
    }

    /**
     * 通过资源 ID inflate 布局，并返回根节点
     *
     * @param parent 目标父容器
     * @param clickArea 可选的点击区域标识
     */
    public static View inflate(Context context, int layoutResId, ViewGroup parent, ClickAreaType clickArea) {
        // With a non-null parent, LayoutInflater attaches the layout and returns the parent, so
        // the click-area tag lands on the parent rather than the new layout root. With a null
        // parent it returns the inflated root.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent);
        if (!(view == null || clickArea == null)) {
            // 如果需要，为新节点绑定点击区域
            tagClickArea(view, clickArea);
        }
        return view;
    }

    // 通过 Context inflate，不附加容器
    public static View inflate(Context context, int layoutResId) {
        return inflate(context, layoutResId, null, null);
    }

    /**
     * 在给定 View 下查找子 View，并在需要时附加点击区域
     */
    public static <T extends View> T findView(View base, int resId, ClickAreaType clickArea) {
        // The generic cast is unchecked, so a view of another type fails with ClassCastException
        // where the caller assigns it.
        T view = findViewOf(base, resId);
        if (!(view == null || clickArea == null)) {
            // 为目标控件记录 ClickAreaType，方便后续统计
            tagClickArea(view, clickArea);
        }
        return view;
    }

    // 从 Activity 根节点查找 View
    public static <T extends View> T findView(Activity activity, int resId, ClickAreaType clickArea) {
        T view = findActivityView(activity, resId);
        if (!(view == null || clickArea == null)) {
            tagClickArea(view, clickArea);
        }
        return view;
    }

    /**
     * 带标记的 inflate
     * 基于父容器 inflate 布局，并在需要时附加 ClickAreaType
     */
    public static View inflate(ViewGroup parent, int layoutResId, boolean attachToRoot, ClickAreaType clickArea) {
        // The view returned here is the parent when attachToRoot is true and the new root
        // otherwise, and that is the view that gets tagged.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, attachToRoot);
        if (!(view == null || clickArea == null)) {
            tagClickArea(view, clickArea);
        }
        return view;
    }

    // 在 layout 结束后执行防溢出收敛
    public static void trimTextOnLayout(final TextView textView) {
        // A width above zero means layout has already run, so trimming can happen now. With a zero
        // width, any non-empty text would be treated as overflowing.
        if (textView.getWidth() > 0) {
            ViewUtils.trimTextToFit(textView);
            return;
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当 layout 完成后再次进行收敛处理
                if (textView.getWidth() > 0) {
                    // 确保只执行一次，避免持续监听造成开销
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewUtils.trimText(textView);
                }
            }
        });
    }

    // 基于给定父容器查找子节点
    public static <T extends View> T findViewOf(View base, int resId) {
        return (T) base.findViewById(resId);
    }

    // inflate 指定布局，默认不附加点击区域
    public static View inflate(ViewGroup parent, int layoutResId, boolean attachToRoot) {
        return inflate(parent, layoutResId, attachToRoot, null);
    }

    // 通过 Context inflate 并返回结果
    public static View inflate(Context context, int layoutResId, ClickAreaType clickArea) {
        return inflate(context, layoutResId, null, clickArea);
    }

    // 对文本内容做长度裁剪并调整视图宽度
    public static void trimTextToFit(TextView textView) {
        CharSequence text = textView.getText();
        if (text == null) {
            return;
        }

        String str = text.toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }

        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return;
        }

        // 使用 TextPaint 测量文本宽度
        int strLen = (int) paint.measureText(str);
        // The available width excludes padding. Because the check is strict, text exactly as wide
        // as that space also counts as overflow.
        int viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // 视图宽度足够时直接返回
        if (viewWidth > strLen) {
            return;
        }

        // 超过 6 个字符时截断并追加后缀
        if (str.length() > 6) {
            // Example: an overflowing 10-character text keeps its first 6 characters plus a
            // decrypted suffix. Text of 6 or fewer characters is kept whole, and only the view
            // width changes.
            str = str.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 221);
        }

        // 重新测量修正后的文本
        strLen = (int) paint.measureText(str);
        // The new width is the padding plus the measured text plus 6 dp, converted to pixels by
        // DeviceUtils.dpToPx. For example, 10 px padding on each side and 120 px of text at
        // density 2 give 152 px.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            // 根据文本宽度调整 View 宽度
            layoutParams.width = textView.getPaddingLeft() + strLen + textView.getPaddingRight() + DeviceUtils.dpToPx(textView.getContext(), 6.0F);
        }

        textView.setLayoutParams(layoutParams);
        textView.setText(str);
    }

    // 从 Activity 根视图查找 View
    public static <T extends View> T findActivityView(Activity activity, int resId) {
        return (T) activity.findViewById(resId);
    }

    // 读取视图上记录的点击区域类型
    public static <T extends View> ClickAreaType getClickArea(T view) {
        if (view == null) {
            return null;
        }

        // Returns null when the tag is missing or is not a String; a String tag is mapped by
        // ClickAreaType.typeOf, and that result is returned as is.
        Object targetTag = view.getTag(ResourceIds.getResId4(HexDecryptUtils.decrypt(new byte[]{}, 57)));
        if (!(targetTag instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) targetTag);
    }
}
