/*
 * Shares from the invitation screen and from an order through the share dialog's three targets and
 * checks what reaches each. With WeChat absent, the answer arrives through the app's WeChat
 * callback; for the QR target, the test checks the text of the code drawn on screen. tapTarget
 * works on whichever share dialog is latest. shownQrCode reads the picture back with ZXing, so the
 * drawn image itself is checked.
 */
package com.peltetra.mrzjclient.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.personcentre.MyInvitationActivity;
import com.peltetra.mrzjclient.module.share.ShareController;
import com.peltetra.mrzjclient.module.share.ShareDialog;
import com.peltetra.mrzjclient.module.share.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a dense screen: the host's Canvas draws the QR code's logo unscaled, which at this size covers little of it
@Config(qualifiers = "xxxhdpi")
public class ShareTest extends AppTestBase {

    /** Taps a target of the share dialog now shown: 0 WeChat friends, 1 moments, 2 QR code. */
    private static void tapTarget(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(R.id.gridview_share);
        // Three columns, one per target, so each target sits at its own position.
        assertEquals(3, grid.getNumColumns());
        // Taps with a row built fresh from the adapter and passes the position as the id too; the
        // tap must close the dialog.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertTrue(!dialog.isShowing());
    }

    /** The text of the QR code now shown, read back from the picture on screen. */
    private static String shownQrCode() throws Exception {
        ImageView image = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageview_qr);
        // The picture is set later, so the test waits for it.
        waitFor(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row, with the width as stride, into the form
        // RGBLuminanceSource takes. HybridBinarizer turns them into black and white for the
        // reader, and a picture with no readable code throws, failing the test.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void invitationSharesToWeChatAndAsQrCode() throws Exception {
        Store.User user = login();
        MyInvitationActivity invitation = open(MyInvitationActivity.class, new Intent(app(), MyInvitationActivity.class));
        TextView money = (TextView) invitation.findViewById(R.id.textview_money);
        waitFor(() -> money.getText().length() > 0);

        invitation.findViewById(R.id.bt_invitation).performClick();
        // Runs the click's posted work so the share dialog is up before a target is tapped.
        idle();
        tapTarget(0);
        // no WeChat app: its answer comes back through the app's WeChat callback, and the user is told
        Intent answer = shadowOf(app()).getNextStartedActivity();
        // The app's own WXEntryActivity is started, named by package. It is built by hand because
        // Robolectric doesn't launch it, and it finishes at once, leaving the toast checked below.
        assertEquals(app().getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(callback.isFinishing());
        assertEquals("未安装微信或微信版本过低", toast());

        invitation.findViewById(R.id.bt_invitation).performClick();
        idle();
        tapTarget(2);
        // The code holds the invitation address, ending in the user's uid.
        assertEquals("https://m.service.example/invite?uid=" + user.uid, shownQrCode());
    }

    @Test
    public void orderShareFetchesWhatToShare() throws Exception {
        Store.User user = login();
        Store.Order order = new Store.Order();
        order.orderId = server.store.nextId();
        order.uid = user.uid;
        order.pid = "101";
        server.store.orders.put(order.orderId, order);
        // A bare activity hosts the share, so nothing of the orders screen is needed.
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();

        // Constructing the controller is enough: with "4" and this order's id it fetches what to
        // share and then shows the dialog, so the test waits for a ShareDialog.
        new ShareController(orders, "4", order.orderId);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tapTarget(2);
        // The code points at the product page of the order's pid, 101.
        assertEquals("https://m.service.example/product/101", shownQrCode());
    }
}
