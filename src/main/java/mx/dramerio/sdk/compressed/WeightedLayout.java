package mx.dramerio.sdk.compressed;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

// A dialog panel's parent; its LayoutParams carry the panel weights.
public abstract class WeightedLayout extends LinearLayoutCompat {
    public WeightedLayout(Context context) {
        super(context);
    }
}
