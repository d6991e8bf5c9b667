/*
 * Robolectric tests of the shared helpers: SingleLiveEvent delivery, JSON checking in ExtrasUtil,
 * the ExtentionsKt functions for opening, sharing, file types, text filtering and inflating,
 * MainActivity's cleanup of old folders, and the slider's image sharing. Results are read through
 * Robolectric shadows, such as the next activity an activity started.
 */
package ixsaza.cu.imagenesparawhatsap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdelin.bromas.ExtentionsKt;
import com.galdelin.bromas.SingleLiveEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renberel.com.extras.ExtrasUtil;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void singleLiveEventDeliversEachValueOnceToOneObserverWhileStarted() {
        ActivityController<AppCompatActivity> owner = Robolectric.buildActivity(AppCompatActivity.class).create();
        SingleLiveEvent<String> event = new SingleLiveEvent<String>();
        final List<String> first = new ArrayList<String>();
        final List<String> second = new ArrayList<String>();
        event.observe(owner.get(), new Observer<String>() {
            public void onChanged(String value) {
                first.add(value);
            }
        });
        // The value is set while the owner is only created, so no observer is active and delivery
        // waits for start.
        event.setValue("hola");
        assertTrue(first.isEmpty());
        owner.start();
        event.observe(owner.get(), new Observer<String>() {
            public void onChanged(String value) {
                second.add(value);
            }
        });
        // Starting delivered the pending hola to the first observer. call then sends null, which
        // reaches only that observer, so the observer added later gets nothing.
        event.call();
        assertEquals(2, first.size());
        assertEquals("hola", first.get(0));
        assertNull(first.get(1));
        assertTrue(second.isEmpty());
        owner.stop().destroy();
        // Destroying the owner removes every observer registered with it.
        assertFalse(event.hasObservers());
    }

    @Test
    public void isValidJsonTakesObjectsAndArraysOnly() {
        // Only a JSON object or array counts; a bare word and the empty string do not.
        assertTrue(ExtrasUtil.Companion.isValidJson("{\"wallpaper\":[]}"));
        assertTrue(ExtrasUtil.Companion.isValidJson("[1,2]"));
        assertFalse(ExtrasUtil.Companion.isValidJson("hola"));
        assertFalse(ExtrasUtil.Companion.isValidJson(""));
    }

    @Test
    public void extentionsOpenShareFilterAndInflate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtentionsKt.launchUrl(activity, "market://details?id=com.whatsapp");
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), shadowOf(activity).getNextStartedActivity().getData());

        // The share intent is wrapped in a chooser, so the real intent is read from EXTRA_INTENT;
        // the bitmap must have been written to a non-empty file.
        ExtentionsKt.shareBitMap(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "texto", "asunto", "titulo", "com.whatsapp");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("texto", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // jpg is registered with the shadow MimeTypeMap so that getFileType can map the extension
        // to image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File file = new File(Environment.getExternalStorageDirectory(), "foto.jpg");
        assertEquals("image/jpeg", ExtentionsKt.getFileType(file));
        ExtentionsKt.shareFile(activity, file, "texto", "asunto", "titulo", null);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A file name with a space is expected to be shared with no type set.
        ExtentionsKt.shareFile(activity, new File(Environment.getExternalStorageDirectory(), "mi foto.jpg"), "texto", "asunto", "titulo", null);
        assertNull(((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        SpannableStringBuilder name = new SpannableStringBuilder("Hola 123 mundo!");
        name.setFilters(ExtentionsKt.getEditTextFilter());
        // The filter drops the digits and the exclamation mark but keeps letters and spaces, so
        // both spaces around 123 remain.
        name.replace(0, name.length(), "Hola 123 mundo!");
        assertEquals("Hola  mundo", name.toString());

        FrameLayout parent = new FrameLayout(activity);
        // inflate must return the layout's TextView without attaching it to parent.
        View item = ExtentionsKt.inflate(parent, R.layout.allphotos_lsv_item);
        assertTrue(item instanceof TextView);
        assertNull(item.getParent());
    }

    @Test
    public void oldVersionsFoldersAreEmptied() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // These first calls run on folders that do not exist yet and must not fail.
        main.deleteIwcFolder();
        main.deleteLazyListFolder();
        new File(root, "IWC/cache/dentro").mkdirs();
        new File(root, "IWC/imagen.jpg").createNewFile();
        new File(root, "LazyList/otra").mkdirs();
        main.deleteIwcFolder();
        main.deleteLazyListFolder();
        // Afterwards both folders still exist but are empty, and deleteRecursive on a missing path
        // returns false.
        assertArrayEquals(new String[0], new File(root, "IWC").list());
        assertArrayEquals(new String[0], new File(root, "LazyList").list());
        assertFalse(MainActivity.deleteRecursive(new File(root, "nada")));
    }

    @Test
    public void shareImageWritesThePictureAndSometimesAddsTheServersText() throws Throwable {
        Screens.startCatalog();
        SlideImageActivity slider = Screens.openSlider(1);
        String text = null;
        // Text is only sometimes added, so the share is tried up to 40 times until one carries it;
        // every try must still write a non-empty file under the chooser title.
        for (int i = 0; i < 40 && text == null; i++) {
            slider.shareImage();
            Intent chooser = shadowOf(slider).getNextStartedActivity();
            assertEquals("Compartir Imagen", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
            text = share.getStringExtra(Intent.EXTRA_TEXT);
        }
        assertTrue(text, text.contains("Bienvenido! \nComparte"));
    }
}
