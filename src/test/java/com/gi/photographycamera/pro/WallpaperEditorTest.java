/*
 * These Robolectric tests reach the wallpaper editor through the real splash path via StartApp,
 * and the helpers fake the outside world. tap() clicks a button and captures the
 * activity-for-result it asked for. pick() and photo() answer those requests, one with a red PNG
 * behind a registered content Uri and the other with a green bitmap in the data extra. shown() and
 * wallpaper() read back the image view's bitmap and the shadow WallpaperManager's system
 * wallpaper. Each test then checks the editor's visibility states, toasts and started intents.
 */
package com.gi.photographycamera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.github.clans.fab.FloatingActionMenu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEditorTest {

    /**
     * The cast holds only while the splash opens wallpapereditorr; any other activity gives a
     * ClassCastException.
     */
    private static wallpapereditorr start() throws Exception {
        return (wallpapereditorr) StartApp.next(StartApp.launch());
    }

    private static Bitmap solid(int color) {
        // The 40 by 30 size differs from every size asserted later (90 for the placeholder's
        // width, 720 by 1280 for a shown image). A passing size check therefore proves the editor
        // resized the picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static IntentForResult tap(Activity editor, int id) {
        editor.findViewById(id).performClick();
        // This returns null if the click started nothing for a result, and callers then fail when
        // they read .intent.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Picks a red PNG from the gallery, behind a content Uri. */
    private static IntentForResult pick(Activity editor) {
        // The click has to come first, because receiveResult below is given the exact intent the
        // editor sent.
        IntentForResult pick = tap(editor, R.id.galleryyy);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/1");
        // The editor's ContentResolver returns these bytes for the Uri. A stream is used up once
        // read, so each pick() registers a fresh one.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return pick;
    }

    private static IntentForResult photo(Activity editor) {
        IntentForResult capture = tap(editor, R.id.camera);
        // "data" is the extra key under which an ACTION_IMAGE_CAPTURE result carries its thumbnail
        // bitmap.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.GREEN)));
        return capture;
    }

    private static Bitmap shown(Activity editor) {
        // This throws ClassCastException if the image view holds anything other than a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
    }

    private static int visibility(Activity editor, int id) {
        return editor.findViewById(id).getVisibility();
    }

    private static Bitmap wallpaper() {
        // FLAG_SYSTEM reads the home-screen wallpaper. The shadow loads only because of the empty
        // WallpaperDescription class on the test class path.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static void assertSplashOpened(Activity editor) {
        assertEquals(SpalshScreenActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Wallpaper Updated", ShadowToast.getTextOfLatestToast());
    }

    private static void assertPlaceholderBack(Activity editor) {
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, visibility(editor, R.id.set));
        assertEquals(View.INVISIBLE, visibility(editor, R.id.setgallery));
        // 90 is the placeholder's width, unlike 720 for a shown picture and 40 for the raw test
        // bitmap, so this check proves the placeholder came back.
        assertEquals(90, shown(editor).getWidth());
    }

    @Test
    public void launcherOpensSplashThenEditor() throws Exception {
        Activity splash = StartApp.launch();
        assertTrue(splash instanceof SpalshScreenActivity);
        Activity editor = StartApp.next(splash);
        // isFinishing turns true once the delayed Runnable calls finish(), which next() triggered
        // by idling.
        assertTrue(splash.isFinishing());
        assertEquals(90, shown(editor).getWidth());
        assertEquals("Gallery", ((Button) editor.findViewById(R.id.galleryyy)).getText());
        assertEquals("Camera", ((Button) editor.findViewById(R.id.camera)).getText());
        assertEquals(View.INVISIBLE, visibility(editor, R.id.set));
        assertEquals(View.INVISIBLE, visibility(editor, R.id.setgallery));
        assertEquals(View.VISIBLE, visibility(editor, R.id.zoomControls1));
        assertEquals(editor.getColor(R.color.blue_color_picker),
                ((FloatingActionMenu) editor.findViewById(R.id.fab_menu)).getMenuButtonColorNormal());
        // RoboMenu is Robolectric's in-memory Menu, so the editor can fill it and must return
        // true.
        assertTrue(editor.onCreateOptionsMenu(new RoboMenu(editor)));
        // By this point the editor has asked for permissions, and the first name in its latest
        // request must be CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void galleryPickIsShownStretched() throws Exception {
        wallpapereditorr editor = start();
        IntentForResult pick = pick(editor);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The gallery request uses code 1, while cameraPhotoIsShownStretched expects code 0 from
        // the camera.
        assertEquals(1, pick.requestCode);
        // The 40 by 30 picture comes back as 720 by 1280, so its 4:3 aspect is not kept. (360,
        // 640) is its centre.
        assertEquals(720, shown(editor).getWidth());
        assertEquals(1280, shown(editor).getHeight());
        assertEquals(Color.RED, shown(editor).getPixel(360, 640));
        // Only the gallery's set button appears; the camera's set button stays hidden, so each
        // source is applied through its own button.
        assertEquals(View.VISIBLE, visibility(editor, R.id.setgallery));
        assertEquals(View.INVISIBLE, visibility(editor, R.id.set));
    }

    @Test
    public void cancelledUnreadableOrUndecodablePickRestoresPlaceholder() throws Exception {
        wallpapereditorr editor = start();
        IntentForResult pick = pick(editor);
        // A cancelled result with no data must replace the red picture from the previous pick with
        // the placeholder.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertPlaceholderBack(editor);

        pick = pick(editor);
        // A file Uri that does not exist covers the case where the stream cannot be opened.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("target/missing.png"))));
        assertPlaceholderBack(editor);

        pick = pick(editor);
        Uri text = Uri.parse("content://media/external/file/2");
        // These bytes open fine but do not decode as a bitmap, which covers the decode-failure
        // path.
        shadowOf(editor.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("not an image".getBytes()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(text));
        assertPlaceholderBack(editor);
    }

    @Test
    public void cameraPhotoIsShownStretched() throws Exception {
        wallpapereditorr editor = start();
        IntentForResult capture = photo(editor);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        // The latest toast is still the one shown when the camera launched, so receiving the photo
        // shows no other toast text.
        assertEquals("Launching Camera...", ShadowToast.getTextOfLatestToast());
        assertEquals(720, shown(editor).getWidth());
        assertEquals(1280, shown(editor).getHeight());
        assertEquals(View.VISIBLE, visibility(editor, R.id.set));
        assertEquals(View.INVISIBLE, visibility(editor, R.id.setgallery));
    }

    @Test
    public void setGalleryPictureAsWallpaper() throws Exception {
        wallpapereditorr editor = start();
        pick(editor);
        editor.findViewById(R.id.setgallery).performClick();
        View iv = editor.findViewById(R.id.imageView1);
        // A gallery wallpaper takes the image view's laid-out size, whereas the camera path in the
        // next test sets a 720 by 1280 bitmap.
        assertEquals(iv.getWidth(), wallpaper().getWidth());
        assertEquals(iv.getHeight(), wallpaper().getHeight());
        // Halving the view's size samples its centre, where the stretched red picture must be.
        assertEquals(Color.RED, wallpaper().getPixel(iv.getWidth() / 2, iv.getHeight() / 2));
        assertSplashOpened(editor);
    }

    @Test
    public void setCameraPhotoAsWallpaper() throws Exception {
        wallpapereditorr editor = start();
        photo(editor);
        editor.findViewById(R.id.set).performClick();
        assertEquals(720, wallpaper().getWidth());
        assertEquals(1280, wallpaper().getHeight());
        assertEquals(Color.GREEN, wallpaper().getPixel(360, 640));
        assertSplashOpened(editor);
    }

    @Test
    public void floatingMenuOpensStorePages() throws Exception {
        wallpapereditorr editor = start();
        FloatingActionMenu menu = editor.findViewById(R.id.fab_menu);
        // buttons and names are parallel arrays, and index i also gives the store id suffix i + 1
        // (so fab2 maps to app1).
        int[] buttons = {R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab6, R.id.fab7, R.id.fab8};
        String[] names = {"Crazy Tired 2D", "Runner Rabbit 2D", "Wallpaper Editor", "Fitness Coach", "Flappy Tire", "Ultra Wallpaper 4K"};
        for (int i = 0; i < buttons.length; i++) {
            // open(false) opens the menu without animation. The idle then runs any posted work
            // before isOpened is checked.
            menu.open(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(menu.isOpened());
            editor.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(names[i], ShadowToast.getTextOfLatestToast());
            Intent store = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.app" + (i + 1), store.getDataString());
            // Each click must close the menu, which is why the loop reopens it at the top of every
            // pass.
            assertFalse(menu.isOpened());
        }
    }

    @Test
    public void hasPermissionsStopsAtFirstNotGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // A null context gives true without any check, and so does a null permission array.
        assertTrue(wallpapereditorr.hasPermissions(null, Manifest.permission.CAMERA));
        assertTrue(wallpapereditorr.hasPermissions(app, (String[]) null));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With one permission granted and one not, the result is false, because every name must be
        // granted.
        assertFalse(wallpapereditorr.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(wallpapereditorr.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With SDK_INT forced to 22, a denied CAMERA still gives true, so the check is skipped
        // below API 23, where permissions are granted at install.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        assertTrue(wallpapereditorr.hasPermissions(app, Manifest.permission.CAMERA));
    }
}
