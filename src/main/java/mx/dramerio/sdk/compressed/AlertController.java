package mx.dramerio.sdk.compressed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

/**
 * The state behind {@link AlertDialogCompat}; the dialog builds its views from these fields.
 */
public class AlertController {
    public final Context a;
    public final AppCompatDialog b;
    public final Window c;
    public final int d;
    public CharSequence e;
    public CharSequence f;
    public ListView g;
    public View h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public boolean n;
    public Button o;
    public CharSequence p;
    public Message q;
    public Drawable r;
    public Button s;
    public CharSequence t;
    public Message u;
    public Drawable v;
    public Button w;
    public CharSequence x;
    public Message y;
    public Drawable z;
    public NestedScrollView A;
    public int B;
    public Drawable C;
    public ImageView D;
    public TextView E;
    public TextView F;
    public View G;
    public ListAdapter H;
    public int I = -1;
    public int J;
    public int K;
    public int L;
    public int N;
    public int O;
    public boolean P;
    public int Q;

    public final View.OnClickListener S;
    private final Handler handler;
    private static final int DISMISS = 1;

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        a = context;
        b = dialog;
        c = window;
        // Button messages go to their listeners; the dismiss message sent after them closes the dialog.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == DISMISS) {
                dialog.dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
            }
            return true;
        });
        // A tap sends a copy of the button's message, because a Message can be sent only once and
        // the stored one must serve later taps. The dismiss message joins the same main-thread
        // queue after it, so the listener runs before the dialog closes.
        S = view -> {
            Message message = view == o ? q : view == s ? u : view == w ? y : null;
            if (message != null) {
                Message.obtain(message).sendToTarget();
            }
            // A button without a listener still closes the dialog.
            handler.sendEmptyMessage(DISMISS);
        };
        // Attributes the theme leaves unset come back as resource id 0.
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        J = attrs.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        K = attrs.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        // The theme's list layout names appcompat's own list class, so the list comes from this package's copy.
        L = mx.dramerio.sdk.R.layout.compat_select_dialog;
        N = attrs.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        O = attrs.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        P = attrs.getBoolean(R.styleable.AlertDialog_showTitle, true);
        // The button icon size in pixels, or 0 when the theme gives none.
        d = attrs.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        // The values must be read before recycling; the array cannot be used after this.
        attrs.recycle();
        // The alert's own layout draws the title. The window feature must be requested before any
        // content is set.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // Whether the view or one of its children takes text input.
    public static boolean a(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The first editor found ends the search; a tree without one returns false.
            for (int index = group.getChildCount() - 1; index >= 0; index--) {
                if (a(group.getChildAt(index))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The custom panel replaces the default one; a stub is inflated first.
    public ViewGroup a(View customPanel, View defaultPanel) {
        View panel = customPanel;
        // With no custom panel the default is used. Otherwise the default is taken out of its
        // parent, so only one panel shows.
        if (customPanel == null) {
            panel = defaultPanel;
        } else if (defaultPanel != null) {
            ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(defaultPanel);
            }
        }
        // A stub becomes the view it inflates. The cast below throws if the panel is neither a
        // stub nor a ViewGroup.
        if (panel instanceof ViewStub) {
            panel = ((ViewStub) panel).inflate();
        }
        // This is null when both panels are null.
        return (ViewGroup) panel;
    }

    /**
     * Centers the button and gives it half the row's weight. The button must sit in a
     * LinearLayout, or the cast of its params fails.
     */
    public void a(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5f;
        button.setLayoutParams(params);
    }

    /**
     * Any drawable icon is dropped. An id of 0 hides the icon view. Before the icon view exists,
     * only the id is kept.
     */
    public void a(int iconId) {
        C = null;
        B = iconId;
        if (D != null) {
            if (iconId != 0) {
                D.setVisibility(View.VISIBLE);
                D.setImageResource(iconId);
            } else {
                D.setVisibility(View.GONE);
            }
        }
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg,
            Drawable icon) {
        // A listener without a message is wrapped in a handler message whose what is the button
        // constant, and the handler calls the listener with that value. A message that is passed
        // in takes the listener's place.
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        // Ids other than the three button constants are ignored.
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            p = text;
            q = msg;
            r = icon;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            t = text;
            u = msg;
            v = icon;
        } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            x = text;
            y = msg;
            z = icon;
        }
    }

    // A list that swaps its top and bottom padding when the dialog has no title or no buttons.
    public static class RecycleListView extends ListView {
        public final int a;
        public final int b;

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
            // Both offsets are -1 when the theme sets no value.
            a = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
            b = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
            values.recycle();
        }
    }

    // What a Builder collects before it creates the dialog.
    public static class b {
        public final Context a;
        public final LayoutInflater b;
        public int c;
        public Drawable d;
        public int e;
        public CharSequence f;
        public View g;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public DialogInterface.OnCancelListener n;
        public DialogInterface.OnDismissListener o;
        public DialogInterface.OnKeyListener p;
        public ListAdapter q;
        public DialogInterface.OnClickListener r;
        public int s;
        public View t;
        public boolean u;
        public boolean v;
        public int w = -1;

        public b(Context context) {
            a = context;
            b = LayoutInflater.from(context);
        }
    }

    /**
     * An array adapter over the item texts; each text goes into the given text view of a row.
     */
    public static class d extends ArrayAdapter<CharSequence> {
        public d(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }
    }
}
