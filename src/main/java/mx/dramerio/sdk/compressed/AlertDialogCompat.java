package mx.dramerio.sdk.compressed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * A dialog backed by an {@link AlertController} that can show a title, a message or list,
 * a custom view and up to three buttons.
 */
public class AlertDialogCompat extends AppCompatDialog implements DialogInterface {
    /**
     * Field initializers run after the superclass constructor, so getContext() and getWindow() are
     * already usable here.
     */
    public final AlertController mAlert = new AlertController(getContext(), this, getWindow());

    public AlertDialogCompat(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
    }

    /**
     * Returns the given id when it is a full resource id, otherwise the theme's
     * alertDialogTheme.
     */
    public static int resolveTheme(Context context, int themeResId) {
        // The top byte of a full resource id is its package id, which is never 0. Small values
        // such as 0 fall back to the theme's alertDialogTheme attribute.
        if ((themeResId >>> 24) >= 0x01) {
            return themeResId;
        }
        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        // This is 0 when the attribute does not resolve to a resource.
        return outValue.resourceId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController alert = this.mAlert;
        // The side button layout is only used when it is set and hinted for.
        int layout = alert.K;
        if (layout == 0) {
            layout = alert.J;
        } else if (alert.Q != 1) {
            layout = alert.J;
        }
        alert.b.setContentView(layout);
        View parentPanel = alert.c.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = alert.h;
        // A view object takes priority. The layout id is inflated only when no view object is
        // given.
        if (customView == null) {
            if (alert.i != 0) {
                customView = LayoutInflater.from(alert.a).inflate(alert.i, customPanel, false);
            } else {
                customView = null;
            }
        }
        boolean hasCustomView = customView != null;
        if (!hasCustomView || !AlertController.a(customView)) {
            alert.c.setFlags(131072, 131072);
        }
        if (hasCustomView) {
            FrameLayout custom = (FrameLayout) alert.c.findViewById(R.id.custom);
            // The custom view fills the custom frame in both directions.
            custom.addView(customView, new ViewGroup.LayoutParams(-1, -1));
            if (alert.n) {
                // create() sets n together with four zero paddings, so that path clears the
                // frame's padding.
                custom.setPadding(alert.j, alert.k, alert.l, alert.m);
            }
            if (alert.g != null) {
                ((LinearLayoutCompat.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            // Visibility 8 is GONE, and 0 below is VISIBLE.
            customPanel.setVisibility(8);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        ViewGroup topPanel = alert.a(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = alert.a(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = alert.a(customButtonPanel, defaultButtonPanel);
        alert.A = (NestedScrollView) alert.c.findViewById(R.id.scrollView);
        alert.A.setFocusable(false);
        alert.A.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        alert.F = messageView;
        if (messageView != null) {
            CharSequence message = alert.f;
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(8);
                // Without a message the text view is taken out of the scroll view before anything
                // is decided about the list.
                alert.A.removeView(alert.F);
                if (alert.g != null) {
                    // The list takes the place of the scroll view.
                    ViewGroup scrollParent = (ViewGroup) alert.A.getParent();
                    // Inserting at the same index keeps the list in the scroll view's place among
                    // its siblings.
                    int childIndex = scrollParent.indexOfChild(alert.A);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(alert.g, childIndex, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // Bit flags: 1 positive, 2 negative, 4 neutral.
        alert.o = (Button) buttonPanel.findViewById(android.R.id.button1);
        alert.o.setOnClickListener(alert.S);
        int whichButtons;
        // A button is shown when it has either non-empty text or an icon.
        if (TextUtils.isEmpty(alert.p) && alert.r == null) {
            alert.o.setVisibility(8);
            whichButtons = 0;
        } else {
            alert.o.setText(alert.p);
            Drawable positiveIcon = alert.r;
            if (positiveIcon != null) {
                int iconSize = alert.d;
                // Icons get square bounds of `alert.d` on each side before they are attached.
                positiveIcon.setBounds(0, 0, iconSize, iconSize);
                alert.o.setCompoundDrawables(alert.r, null, null, null);
            }
            alert.o.setVisibility(0);
            whichButtons = 1;
        }
        alert.s = (Button) buttonPanel.findViewById(android.R.id.button2);
        alert.s.setOnClickListener(alert.S);
        if (TextUtils.isEmpty(alert.t) && alert.v == null) {
            alert.s.setVisibility(8);
        } else {
            alert.s.setText(alert.t);
            Drawable negativeIcon = alert.v;
            if (negativeIcon != null) {
                int iconSize = alert.d;
                negativeIcon.setBounds(0, 0, iconSize, iconSize);
                alert.s.setCompoundDrawables(alert.v, null, null, null);
            }
            alert.s.setVisibility(0);
            whichButtons |= 2;
        }
        alert.w = (Button) buttonPanel.findViewById(android.R.id.button3);
        alert.w.setOnClickListener(alert.S);
        if (TextUtils.isEmpty(alert.x) && alert.z == null) {
            alert.w.setVisibility(8);
        } else {
            alert.w.setText(alert.x);
            Drawable neutralIcon = alert.z;
            if (neutralIcon != null) {
                int iconSize = alert.d;
                neutralIcon.setBounds(0, 0, iconSize, iconSize);
                alert.w.setCompoundDrawables(alert.z, null, null, null);
            }
            alert.w.setVisibility(0);
            whichButtons |= 4;
        }
        Context themedContext = alert.a;
        TypedValue value = new TypedValue();
        themedContext.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, value, true);
        if (value.data != 0) {
            // Only a single visible button is centered. Values 1, 2 and 4 are single bits, so for
            // example positive plus negative gives 3 and stays uncentered.
            if (whichButtons == 1) {
                alert.a(alert.o);
            } else if (whichButtons == 2) {
                alert.a(alert.s);
            } else if (whichButtons == 4) {
                alert.a(alert.w);
            }
        }
        if (whichButtons == 0) {
            buttonPanel.setVisibility(8);
        }
        if (alert.G != null) {
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(-1, -2);
            // A custom title view goes first in the top panel and replaces the default title
            // template.
            topPanel.addView(alert.G, 0, titleParams);
            alert.c.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alert.D = (ImageView) alert.c.findViewById(android.R.id.icon);
            // The default title needs both non-empty text and P set. Otherwise the whole top panel
            // is hidden.
            if (!TextUtils.isEmpty(alert.e) && alert.P) {
                alert.E = (TextView) alert.c.findViewById(R.id.alertTitle);
                alert.E.setText(alert.e);
                int iconId = alert.B;
                // A nonzero icon resource id wins over the drawable.
                if (iconId != 0) {
                    alert.D.setImageResource(iconId);
                } else {
                    Drawable icon = alert.C;
                    if (icon != null) {
                        alert.D.setImageDrawable(icon);
                    } else {
                        // With no icon, the title takes over the icon's padding, so its text stays
                        // where it would sit next to an icon.
                        alert.E.setPadding(alert.D.getPaddingLeft(), alert.D.getPaddingTop(),
                                alert.D.getPaddingRight(), alert.D.getPaddingBottom());
                        alert.D.setVisibility(8);
                    }
                }
            } else {
                alert.c.findViewById(R.id.title_template).setVisibility(8);
                alert.D.setVisibility(8);
                topPanel.setVisibility(8);
            }
        }
        // These flags are read after every panel has been shown or hidden above, so they reflect
        // the final layout.
        boolean hasCustomPanel = customPanel.getVisibility() != 8;
        // topPanel is checked for null, unlike the other panels.
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != 8;
        boolean hasButtonPanel = buttonPanel.getVisibility() != 8;
        if (!hasButtonPanel) {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        if (hasTopPanel) {
            FrameLayout scrollView = alert.A;
            if (scrollView != null) {
                scrollView.setClipToPadding(true);
            }
            View divider;
            // The title divider appears only when a message or a list follows the title.
            if (alert.f == null && alert.g == null) {
                divider = null;
            } else {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(0);
            }
        } else {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        ListView listView = alert.g;
        if (listView instanceof AlertController.RecycleListView) {
            AlertController.RecycleListView recycleListView = (AlertController.RecycleListView) listView;
            // A missing top or button panel swaps that edge's padding for the list's own a or b
            // value. For example, with a title but no buttons, only the bottom padding becomes b.
            if (!hasButtonPanel || !hasTopPanel) {
                recycleListView.setPadding(recycleListView.getPaddingLeft(),
                        hasTopPanel ? recycleListView.getPaddingTop() : recycleListView.a,
                        recycleListView.getPaddingRight(),
                        hasButtonPanel ? recycleListView.getPaddingBottom() : recycleListView.b);
            }
        }
        if (!hasCustomPanel) {
            ViewGroup scrollContent = alert.g;
            if (scrollContent == null) {
                scrollContent = alert.A;
            }
            if (scrollContent != null) {
                // Bit 1 is set when there is a top panel and bit 2 when there is a button panel.
                // The mask 3 covers both bits. For example, a title with no buttons gives 1.
                int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
                View indicatorUp = alert.c.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = alert.c.findViewById(R.id.scrollIndicatorDown);
                ViewCompat.setScrollIndicators(scrollContent, indicators, 3);
                if (indicatorUp != null) {
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        ListView itemList = alert.g;
        if (itemList != null) {
            ListAdapter adapter = alert.H;
            if (adapter != null) {
                itemList.setAdapter(adapter);
                int checkedItem = alert.I;
                // -1 means no item is checked. Any index above it is checked and scrolled to.
                if (checkedItem > -1) {
                    itemList.setItemChecked(checkedItem, true);
                    itemList.setSelection(checkedItem);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NestedScrollView scrollView = mAlert.A;
        if (scrollView != null && scrollView.executeKeyEvent(event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        NestedScrollView scrollView = mAlert.A;
        if (scrollView != null && scrollView.executeKeyEvent(event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Updates the stored title as well as the view. A call made before onCreate takes effect when
     * the layout is built.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        AlertController alert = this.mAlert;
        alert.e = title;
        TextView titleView = alert.E;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Builds an {@link AlertDialogCompat} from the collected parameters.
     */
    public static class Builder {
        /**
         * Parameters collected before create(). They are copied into the dialog's AlertController
         * there.
         */
        public final AlertController.b P;
        public final int mTheme;

        public Builder(Context context) {
            // The result is a full resource id when the theme attribute resolves. It then passes
            // through the second resolveTheme call unchanged.
            int theme = resolveTheme(context, 0);
            P = new AlertController.b(new ContextThemeWrapper(context, resolveTheme(context, theme)));
            mTheme = theme;
        }

        /**
         * Creates the dialog without showing it.
         */
        public AlertDialogCompat create() {
            final AlertDialogCompat dialog = new AlertDialogCompat(P.a, mTheme);
            AlertController.b params = P;
            AlertController alert = dialog.mAlert;
            View customTitleView = params.g;
            // A custom title view makes the title text and every icon source below be ignored.
            if (customTitleView != null) {
                alert.G = customTitleView;
            } else {
                CharSequence title = params.f;
                if (title != null) {
                    alert.e = title;
                    TextView titleView = alert.E;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                Drawable icon = params.d;
                if (icon != null) {
                    alert.C = icon;
                    // B is cleared because onCreate prefers a nonzero B over the drawable C.
                    alert.B = 0;
                    ImageView iconView = alert.D;
                    if (iconView != null) {
                        iconView.setVisibility(0);
                        alert.D.setImageDrawable(icon);
                    }
                }
                int iconId = params.c;
                if (iconId != 0) {
                    alert.a(iconId);
                }
                int iconAttrId = params.e;
                if (iconAttrId != 0) {
                    TypedValue value = new TypedValue();
                    alert.a.getTheme().resolveAttribute(iconAttrId, value, true);
                    alert.a(value.resourceId);
                }
            }
            CharSequence message = params.h;
            if (message != null) {
                alert.f = message;
                TextView messageView = alert.F;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            CharSequence positiveText = params.i;
            if (positiveText != null) {
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                alert.setButton(-1, positiveText, params.j, null, null);
            }
            CharSequence negativeText = params.k;
            if (negativeText != null) {
                alert.setButton(-2, negativeText, params.l, null, null);
            }
            if (params.q != null) {
                ListView listView = (AlertController.RecycleListView) params.b.inflate(alert.L, null);
                int itemLayout = params.v ? alert.N : alert.O;
                ListAdapter adapter = params.q;
                alert.H = adapter == null
                        ? new AlertController.d(params.a, itemLayout, android.R.id.text1, null)
                        : adapter;
                // The checked index is stored here and applied in onCreate once the adapter is
                // set.
                alert.I = params.w;
                if (params.r != null) {
                    listView.setOnItemClickListener(new ListItemClickListener(params, alert));
                }
                if (params.v) {
                    // 1 is ListView.CHOICE_MODE_SINGLE.
                    listView.setChoiceMode(1);
                }
                alert.g = listView;
            }
            View view = params.t;
            if (view != null) {
                // Either branch clears `alert.i`, so a view object always wins over a layout id.
                if (params.u) {
                    alert.h = view;
                    alert.i = 0;
                    alert.n = true;
                    alert.j = 0;
                    alert.k = 0;
                    alert.l = 0;
                    alert.m = 0;
                } else {
                    alert.h = view;
                    alert.i = 0;
                    alert.n = false;
                }
            } else {
                int viewLayoutResId = params.s;
                if (viewLayoutResId != 0) {
                    alert.h = null;
                    alert.i = viewLayoutResId;
                    alert.n = false;
                }
            }
            dialog.setCancelable(P.m);
            // Touching outside cancels only a cancelable dialog. Otherwise the setting stays at
            // its default.
            if (P.m) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.n);
            dialog.setOnDismissListener(P.o);
            DialogInterface.OnKeyListener keyListener = P.p;
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            return dialog;
        }

        /**
         * Creates the dialog and shows it.
         */
        public AlertDialogCompat show() {
            // show() returns the same instance that create() built, now visible.
            final AlertDialogCompat dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
