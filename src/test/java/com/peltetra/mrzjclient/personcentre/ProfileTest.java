/*
 * Covers the profile screen and the picture screens. A content provider registered under the
 * MediaStore authority makes album picks and camera outputs resolve to real files on external
 * storage. Before each test, storage is marked mounted and both the provider's picture list and
 * the shared `ListCache` items are cleared. The profile tests edit the nickname, pick an avatar
 * from the album or the camera, and save. They then check the user in `server.store`, the uploaded
 * bytes keyed by the MD5 of the file path, and the avatar URL kept in preferences. Two more tests
 * check that a failed upload keeps the old avatar and that a refused token closes the loading
 * dialog. The last test walks `PicShowView` through album selection, camera capture and the
 * viewer.
 */
package com.peltetra.mrzjclient.personcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.StorageUtil;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.view.PicShowView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.module.account.ChangeUserNameActivity;
import com.peltetra.mrzjclient.module.personcentre.MyInformationActivity;
import com.peltetra.mrzjclient.module.picture.CameraActivity;
import com.peltetra.mrzjclient.module.picture.PicSelecteActivity;
import com.peltetra.mrzjclient.module.picture.PicShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import mrzjapi.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (nickname, avatar from the album or the camera, upload) and the picture screens. */
public class ProfileTest extends AppTestBase {
    /**
     * Album pictures are written under external storage, so their paths are real files the app can
     * read.
     */
    private final File album = new File(Environment.getExternalStorageDirectory(), "DCIM/album");

    /** The device's media store: a row for each picture put in it. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, while the tests reach
         * the list through the class. Row ids are index + 1, so the first picture added is id 1.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // A URI ending in digits asks for one row; any other URI asks for all rows. For
            // example, an id of 2 matches only i = 1, the second picture.
            boolean one = uri.getLastPathSegment().matches("\\d+");
            for (int i = 0; i < pictures.size(); i++) {
                // `parseId` runs only for numeric last segments, because `!one` short-circuits for
                // the others.
                if (!one || ContentUris.parseId(uri) == i + 1) {
                    cursor.addRow(new Object[]{i + 1, pictures.get(i).getPath()});
                }
            }
            return cursor;
        }

        /** The system's scan of a new file (a camera's output): it gets a row. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            pictures.add(new File(arg));
            Bundle out = new Bundle();
            // The returned URI carries the list size after the add, which equals the new row's
            // index + 1 id as `query` numbers it.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.size()));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, whatever the file.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Media.pictures.clear();
        // Registering under `MediaStore.AUTHORITY` routes the app's media queries to `Media`.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // `ListCache` is a singleton shared by the picture screens; clearing it keeps an earlier
        // test's paths out of the counts.
        ListCache.getInstance().items.clear();
    }

    /** A picture file of the given size, as a camera or the album leaves it. */
    private static File picture(File file, int width, int height) throws Exception {
        // The folder is created first, because `ImageIO.write` to a file in a missing folder
        // fails.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The file behind a camera intent's output, as the media store maps it. */
    private static File output(Intent camera) {
        // Reads the output URI the camera intent names and queries its DATA column; through
        // `Media`, this gives the path registered for that row.
        Cursor row = app().getContentResolver().query((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Moves from before the first row onto the single row, so `getString` has a row to read.
        row.moveToFirst();
        return new File(row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
    }

    private static MyInformationActivity openProfile() {
        return open(MyInformationActivity.class, new Intent(app(), MyInformationActivity.class));
    }

    /** Taps the avatar row and the dialog's row; the screen the profile started for its result. */
    private static IntentForResult pickAvatar(MyInformationActivity profile, int row) {
        profile.findViewById(R.id.rl_userhead).performClick();
        // The latest dialog is the avatar-source chooser; the row id picks album or camera.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    private static void save(MyInformationActivity profile) throws Exception {
        profile.findViewById(R.id.bt_information_save).performClick();
        // The test treats the screen finishing as the sign that the save, including any upload,
        // has completed.
        waitFor(profile::isFinishing);
    }

    @Test
    public void nicknameAndAlbumAvatarAreUploadedAndSaved() throws Exception {
        Store.User user = login();
        File photo = picture(new File(album, "a.png"), 40, 30);
        Media.pictures.add(photo);
        MyInformationActivity profile = openProfile();

        profile.findViewById(R.id.rl_username).performClick();
        IntentForResult name = shadowOf(profile).getNextStartedActivityForResult();
        // 112 is the request code used for the nickname screen;
        // `saveWithoutNewPictureKeepsTheAvatarAndNeedsANickname` sends a result with it by hand.
        assertEquals(112, name.requestCode);
        // The change screen is built from the profile's own intent, so the result it sets can be
        // fed back through `receiveResult`.
        ChangeUserNameActivity change = Robolectric.buildActivity(ChangeUserNameActivity.class, name.intent).setup().get();
        ((EditText) change.findViewById(R.id.et_username)).setText("小美");
        ((TitleBar) change.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
        shadowOf(profile).receiveResult(name.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("小美", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());

        IntentForResult pick = pickAvatar(profile, R.id.rl_from_album);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        save(profile);

        // Uploads are keyed by the MD5 hex of the picture's local path, so the expected URL and
        // stored bytes can be rebuilt here.
        String key = Md5Utils.md5Hex(photo.getPath());
        assertEquals("小美", user.nickName);
        assertEquals(server.url() + "/files/" + key, user.avatar);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store.files.get("/files/" + key));
        assertEquals(user.avatar, PrefsUtils.getValue(app(), "headPicUrl", ""));
        // the profile shows the picture the stand-in serves
        ImageView head = (ImageView) openProfile().findViewById(R.id.ci_information_head);
        // Width 40 identifies the album picture's bitmap.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void cameraAvatarIsUploaded() throws Exception {
        Store.User user = login();
        // A nickname in preferences lets the save get past the missing-nickname check shown in the
        // next test.
        PrefsUtils.putValue(app(), "nickname", "小美");
        MyInformationActivity profile = openProfile();
        IntentForResult camera = pickAvatar(profile, R.id.rl_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file is resolved from the output URI before anything exists there; the test then
        // writes the picture to it, as a camera would.
        File photo = output(camera.intent);
        assertEquals(StorageUtil.getImageDir(), photo.getParent());
        picture(photo, 20, 20);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        save(profile);
        assertEquals(server.url() + "/files/" + Md5Utils.md5Hex(photo.getPath()), user.avatar);
        assertEquals("小美", user.nickName);
    }

    @Test
    public void saveWithoutNewPictureKeepsTheAvatarAndNeedsANickname() throws Exception {
        Store.User user = login();
        user.avatar = "http://img.example/old.png";
        PrefsUtils.putValue(app(), "headPicUrl", user.avatar);
        MyInformationActivity profile = openProfile();
        profile.findViewById(R.id.bt_information_save).performClick();
        // With no nickname the save is refused with a toast.
        assertEquals(profile.getString(R.string.change_username_null), toast());

        profile.findViewById(R.id.rl_username).performClick();
        // The nickname result is delivered by hand with request code 112 and a `nickName` extra,
        // without running the change screen.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), 112, new Intent().putExtra("nickName", "阿美"));
        save(profile);
        assertEquals("阿美", user.nickName);
        // With no new picture, the stored avatar URL is left as it was.
        assertEquals("http://img.example/old.png", user.avatar);
    }

    /** A picture gone before the save fails to upload: the avatar stays as it was. */
    @Test
    public void failedUploadKeepsTheAvatar() throws Exception {
        Store.User user = login();
        user.avatar = "http://img.example/old.png";
        PrefsUtils.putValue(app(), "headPicUrl", user.avatar);
        PrefsUtils.putValue(app(), "nickname", "小美");
        File photo = picture(new File(album, "d.png"), 10, 10);
        Media.pictures.add(photo);
        MyInformationActivity profile = openProfile();
        shadowOf(profile).receiveResult(pickAvatar(profile, R.id.rl_from_album).intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        // Deleting the picked file before saving makes its upload fail.
        assertTrue(photo.delete());
        save(profile);
        assertEquals("http://img.example/old.png", user.avatar);
        // The URL kept in preferences also keeps the old value.
        assertEquals(user.avatar, PrefsUtils.getValue(app(), "headPicUrl", ""));
    }

    /** Logged in again elsewhere: the upload token is refused and the loading dialog closes. */
    @Test
    public void refusedUploadTokenClosesTheLoadingDialog() throws Exception {
        Store.User user = login();
        PrefsUtils.putValue(app(), "nickname", "小美");
        MyInformationActivity profile = openProfile();
        // A new server token makes the app's token stale, so the save's token request is refused.
        user.token = server.store.newToken();
        profile.findViewById(R.id.bt_information_save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The refusal ends the session, and by then the loading dialog must be closed.
        waitFor(() -> !UserSessionManager.getInstance(app()).isLoggedIn());
        assertFalse(loading.isShowing());
    }

    @Test
    public void picturesFromTheAlbumAndTheCameraThenShown() throws Exception {
        File first = picture(new File(album, "b.png"), 10, 10);
        File second = picture(new File(album, "c.jpg"), 10, 10);
        Media.pictures.addAll(Arrays.asList(first, second));
        // A bare Activity hosts `PicShowView`, with nothing else on screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PicShowView pictures = new PicShowView(host);
        host.setContentView(pictures);
        GridView grid = (GridView) pictures.findViewById(R.id.noScrollgridview);

        // the add cell, then the album
        grid.performItemClick(null, 0, 0);
        // In the chooser, `content` opens the album and `content_top` the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
        PicSelecteActivity select = next(PicSelecteActivity.class);
        GridView images = (GridView) select.findViewById(R.id.id_gridView);
        // The album grid fills in the background, so the test waits for an adapter holding both
        // pictures.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        images.getAdapter().getView(0, null, images).findViewById(R.id.id_item_image).performClick();
        images.getAdapter().getView(1, null, images).findViewById(R.id.id_item_image).performClick();
        // Confirming puts the two selected paths into `ListCache` and finishes the screen.
        select.findViewById(R.id.right_textview).performClick();
        assertTrue(select.isFinishing());
        assertEquals(2, ListCache.getInstance().items.size());
        assertTrue(ListCache.getInstance().items.containsAll(Arrays.asList(first.getPath(), second.getPath())));

        // as its host refreshes it on return: two pictures and the add cell, then the camera
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        // Two pictures plus the add cell make 3, and the add cell moves to the last position, 2.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.content_top).performClick();
        CameraActivity camera = next(CameraActivity.class);
        // The camera screen asks for a capture as soon as it is created, so its pending request is
        // read right away.
        IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The captured picture is written to the path that the capture's output URI maps to.
        File photo = picture(output(capture.intent), 10, 10);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Lets the camera screen handle the result and finish.
        idle();
        assertTrue(camera.isFinishing());
        // The photo is appended after the two album pictures, at index 2.
        assertEquals(photo.getPath(), ListCache.getInstance().items.get(2));

        // a picture opens the viewer with them all
        grid.performItemClick(null, 0, 0);
        PicShowActivity show = next(PicShowActivity.class);
        // The viewer's pager holds all three pictures.
        assertEquals(3, ((android.support.v4.view.ViewPager) show.findViewById(R.id.vp_pic_show)).getAdapter().getCount());
    }
}
