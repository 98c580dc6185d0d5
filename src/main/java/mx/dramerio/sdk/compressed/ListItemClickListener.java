package mx.dramerio.sdk.compressed;

import android.view.View;
import android.widget.AdapterView;

// A list item click reaches the Builder's listener; outside single choice it also closes the dialog.
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final AlertController.b params;
    private final AlertController alert;

    public ListItemClickListener(AlertController.b params, AlertController alert) {
        this.params = params;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before any dismiss, so it still sees the dialog showing. params.r must
        // be set.
        params.r.onClick(alert.b, position);
        if (!params.v) {
            alert.b.dismiss();
        }
    }
}
