package mx.dramerio.sdk.compressed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertDialogCompatTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(
            new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light));
    private final List<Integer> clicks = new ArrayList<>();

    private int visibility(AlertDialogCompat dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void c4_showsTitleMessageButtonsAndClickDismisses() {
        builder.P.f = "Title";
        builder.P.h = "Message";
        builder.P.i = "OK";
        builder.P.j = (d, which) -> clicks.add(which);
        AlertDialogCompat dialog = builder.show();
        assertEquals("Title", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, visibility(dialog, android.R.id.button2));
        dialog.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void c4_withoutMessageOrButtonsTheirPanelsHide() {
        builder.P.f = "Title";
        AlertDialogCompat dialog = builder.show();
        assertEquals(View.GONE, visibility(dialog, androidx.appcompat.R.id.contentPanel));
        assertEquals(View.GONE, visibility(dialog, androidx.appcompat.R.id.buttonPanel));
        assertEquals(View.VISIBLE, visibility(dialog, androidx.appcompat.R.id.topPanel));
    }

    @Test
    public void c4_listItemClickReachesListenerAndDismisses() {
        builder.P.q = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"});
        builder.P.r = (d, which) -> clicks.add(which);
        AlertDialogCompat dialog = builder.show();
        AlertController.RecycleListView list = (AlertController.RecycleListView) dialog.mAlert.g;
        list.performItemClick(list, 1, 1);
        assertEquals(List.of(1), clicks);
        assertFalse(dialog.isShowing());
    }
}
