package ixsaza.cu.imagenesparawhatsap;

import static ixsaza.cu.imagenesparawhatsap.Screens.dialog;
import static ixsaza.cu.imagenesparawhatsap.Screens.openSlider;
import static ixsaza.cu.imagenesparawhatsap.Screens.press;
import static ixsaza.cu.imagenesparawhatsap.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {

    private final File saved = new File(Environment.getExternalStorageDirectory(), "imagenesparawhatsapp");

    @Before
    public void setUp() {
        Screens.startCatalog();
    }

    private static void menu(SlideImageActivity slider, int item) {
        slider.onOptionsItemSelected(slider.menu.findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent chosen(SlideImageActivity slider) {
        return shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void saveWritesTheFileUnderTheGivenNameAndCloses() {
        SlideImageActivity slider = openSlider(2);
        menu(slider, R.id.menu_save);
        EditText name = (EditText) shadowOf(dialog("Guardar como...")).getView();
        assertTrue(name.getText().toString().matches("\\d+"));
        name.setText("atardecer");
        press("Guardar como...", DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(saved, "app_imagenes_para_whatsapp_atardecer.jpg").length() > 0);
        assertTrue(slider.isFinishing());
    }

    @Test
    public void saveAsksBeforeOverwritingAndRefusesAnEmptyName() throws Exception {
        File old = new File(saved, "app_imagenes_para_whatsapp_fondo.jpg");
        saved.mkdirs();
        try (FileWriter writer = new FileWriter(old)) {
            writer.write("viejo");
        }
        SlideImageActivity slider = openSlider(2);
        menu(slider, R.id.menu_save);
        ((EditText) shadowOf(dialog("Guardar como...")).getView()).setText("");
        press("Guardar como...", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Por favor ingresa un Nombre", ShadowToast.getTextOfLatestToast());
        assertFalse(slider.isFinishing());

        menu(slider, R.id.menu_save);
        ((EditText) shadowOf(dialog("Guardar como...")).getView()).setText("fondo");
        press("Guardar como...", DialogInterface.BUTTON_POSITIVE);
        assertEquals("El archivo \"fondo\" ya existe lo sobre escribo?", shadowOf(dialog("Error")).getMessage());
        assertFalse(ShadowToast.showedToast("Cool! Guardado en la GALERIA...."));
        press("Error", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Cool! Guardado en la GALERIA...."));
        assertNotEquals("viejo", new String(Files.readAllBytes(old.toPath())));
        assertTrue(slider.isFinishing());
    }

    @Test
    public void nextAndBackStopAtTheEndsAndUpGoesBack() {
        SlideImageActivity slider = openSlider(0);
        menu(slider, R.id.menu_back);
        assertEquals(0, slider.viewPager.getCurrentItem());
        menu(slider, R.id.menu_next);
        assertEquals(1, slider.viewPager.getCurrentItem());
        slider.viewPager.setCurrentItem(8);
        menu(slider, R.id.menu_next);
        assertEquals(8, slider.viewPager.getCurrentItem());
        assertEquals(8, slider.getCurrentPosition());
        menu(slider, R.id.menu_back);
        assertEquals(7, slider.viewPager.getCurrentItem());
        slider.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(slider.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsTheImageAndItsStar() {
        ActivityController<SlideImageActivity> slider = Robolectric.buildActivity(SlideImageActivity.class, openSlider(2).getIntent()).setup();
        slider.get().viewPager.setCurrentItem(4);
        menu(slider.get(), R.id.menu_fav);
        slider.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, slider.get().viewPager.getCurrentItem());
        assertEquals(R.drawable.fav_hover, shadowOf(slider.get().menu.getItem(3).getIcon()).getCreatedFromResId());
    }

    @Test
    public void setsTheWallpaper() {
        SlideImageActivity slider = openSlider(1);
        menu(slider, R.id.menu_setaswallaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(slider)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Fondo de Pantalla Activo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profilePictureGoesToWhatsAppOrOffersToInstallIt() {
        SlideImageActivity slider = openSlider(1);
        menu(slider, R.id.menu_perfil);
        press("Informacion:", DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.whatsapp", shadowOf(slider).getNextStartedActivity().getDataString());

        install("com.whatsapp");
        menu(slider, R.id.menu_perfil);
        Intent attach = chosen(slider);
        assertEquals("android.intent.action.ATTACH_DATA", attach.getAction());
        assertEquals("com.whatsapp", attach.getPackage());
        assertTrue(new File(attach.getData().getPath()).exists());
    }

    @Test
    public void decorateGoesToTheEditorOrOffersToInstallIt() {
        SlideImageActivity slider = openSlider(1);
        menu(slider, R.id.menu_decorar);
        press("Informacion:", DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.editor.perfil", shadowOf(slider).getNextStartedActivity().getDataString());

        install("com.editor.perfil");
        menu(slider, R.id.menu_decorar);
        Intent send = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.editor.perfil", send.getPackage());
        assertTrue(slider.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheCurrentPagesPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final SlideImageActivity slider = openSlider(5);
        waitFor(() -> ((ImageView) slider.viewPager.findViewWithTag(5)).getDrawable() != null);
        Bitmap page = ((BitmapDrawable) ((ImageView) slider.viewPager.findViewWithTag(5)).getDrawable()).getBitmap();
        menu(slider, R.id.menu_share);
        Uri stream = chosen(slider).getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] jpeg = Files.readAllBytes(new File(stream.getPath()).toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(page.getPixel(5, 5), shared.getPixel(5, 5));
    }

    @Test
    public void playAdvancesAndStopsItselfAtTheLastImage() {
        SlideImageActivity slider = openSlider(6);
        menu(slider, R.id.menu_play);
        assertTrue(slider.isAutoSliding());
        assertFalse(slider.menu.getItem(0).isVisible());
        assertEquals(R.drawable.stop, shadowOf(slider.menu.getItem(1).getIcon()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertEquals(7, slider.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800 * 2));
        assertEquals(8, slider.viewPager.getCurrentItem());
        assertEquals("Ultima imagen Carrusel desactivado", ShadowToast.getTextOfLatestToast());
        assertFalse(slider.isAutoSliding());
        assertTrue(slider.menu.getItem(0).isVisible());
        assertEquals(R.drawable.play, shadowOf(slider.menu.getItem(1).getIcon()).getCreatedFromResId());
        menu(slider, R.id.menu_play);
        assertEquals("Estas en la ultima imagen!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShakeMovesOnAndTheNextOneBack() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SlideImageActivity slider = openSlider(3);
        for (int expected : new int[]{4, 3}) {
            Thread.sleep(250);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{20f, 0f, 9.8f}).build());
            assertEquals(expected, slider.viewPager.getCurrentItem());
        }
    }

    @Test
    public void theLastImageMakesTheCategoryScreenReload() throws Exception {
        SelectedCategory.selectedCategoryId = 2;
        final CategoryItem category = Robolectric.buildActivity(CategoryItem.class).setup().get();
        waitFor(() -> category.gridView.getCount() == 3);
        category.items.clear();
        category.setupAdapter();

        Intent open = new Intent(category, SlideImageActivity.class);
        open.putExtra("IMAGE_ARRAY", category.imageArray);
        open.putExtra("IMAGE_CATNAME", category.nameArray);
        open.putExtra("IMAGE_CATID", category.categoryIdArray);
        open.putExtra("IMAGE_ID", category.idArray);
        SlideImageActivity slider = Robolectric.buildActivity(SlideImageActivity.class, open).setup().get();
        slider.viewPager.setCurrentItem(2);
        waitFor(() -> category.gridView.getCount() == 3);
        assertEquals(3, category.imageArray.length);
    }
}
