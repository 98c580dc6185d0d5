package mx.dramerio.sdk.compressed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
