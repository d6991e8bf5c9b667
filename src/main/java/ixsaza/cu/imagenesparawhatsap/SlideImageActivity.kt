/*
 * Shows one category's images full screen in a swipeable pager and lets the user save, share,
 * decorate, favorite or set the visible image as wallpaper or profile picture. onCreate reads four
 * parallel arrays from the launching Intent, indexed by page position, and wires the pager, the ad
 * managers, the favorites database and the accelerometer. Page changes keep currentPosition, the
 * favorite star and the auto-slide Handler in step. The file-producing actions all render the
 * pager's drawing cache, so they capture what is on screen rather than the source file. Each shake
 * of the device moves one page, alternating forward and back.
 */
package ixsaza.cu.imagenesparawhatsap

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import com.google.android.gms.ads.AdView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

/**
 * Activity that also listens to the accelerometer itself, so shake handling needs no separate
 * listener object. It is registered in onCreate and unregistered in onDestroy.
 */
@SuppressLint("WrongConstant")
class SlideImageActivity: AppCompatActivity(), SensorEventListener {

    // Database that holds the user's favorite images
    lateinit var favoritesDb: FavoritesDatabase
    // Callback that automatically slides to the next image
    var handler: Handler? = null
    /**
     * Latest task posted by scheduleAutoSlide; removeCallbacks can only cancel the task this field
     * currently refers to.
     */
    var slideRunnable: Runnable? = null

    // Sets up the Interstitial ad - will display full screen ads
    private var interstitialManager: AdManager? = null // This will display full screen ads

    /**
     * Time of the last accepted shake, in epoch milliseconds; shakes closer than 200 ms to it are
     * ignored.
     */
    private var lastShakeTime: Long = 0L
    /**
     * Direction of the next accepted shake: false moves forward, true moves back. It flips after
     * every accepted shake.
     */
    private var isReversing = false
    private var sensorManager: SensorManager? = null

    /**
     * When true, each page selection posts another slideshow step, so the slideshow keeps chaining
     * itself.
     */
    var autoSlideEnabled = false
    var isAutoSliding = false
    var autoSlideMode = 0
    var adCounter = 0
    /**
     * Pager whose drawing cache is the bitmap source for saving, sharing, decorating and the
     * wallpaper.
     */
    lateinit var viewPager: ViewPager
    /**
     * imageUrls, categoryNames, imageIds and categoryIds are parallel: entry i of each describes
     * page i.
     */
    lateinit var imageUrls: Array<String>
    lateinit var categoryNames: Array<String>
    lateinit var imageIds: Array<String>
    lateinit var categoryIds: Array<String>
    lateinit var imageCache: ImageCache
    /**
     * Page the activity considers current; it is updated by page selection and by shakes.
     */
    var currentPosition = 0
    /**
     * Index of the last page (imageUrls.size - 1). It is -1 when the array is empty.
     */
    var lastIndex = 0
    var shakeCount = 0
    var transitionStyle = 0

    /**
     * File name reused by saveCurrentImage; while null, the save-as dialog is shown instead.
     */
    private var savedFileName: String? = null
    /**
     * These four fields hold the image last added to favorites, copied from the parallel arrays at
     * that position.
     */
    lateinit var currentImageId: String
    lateinit var currentCategoryId: String
    lateinit var currentCategoryName: String
    lateinit var currentImageUrl: String
    var slideCounter = 0

    /**
     * Options menu, kept so that later code can change item visibility and the favorite icon. It
     * is uninitialized until onCreateOptionsMenu runs.
     */
    lateinit var menu: Menu


    /**
     * Set once in onCreate to a random value in 0..2.
     */
    var effectIndex = 0
    /**
     * Set once in onCreate to a random value in 0..9.
     */
    private var randomIndex = 0
    /**
     * Set once in onCreate to a random value in 0..5.
     */
    var decorationIndex = 0

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Wires the screen. The pager must have its adapter before currentItem is set, and
        // lastShakeTime is set to now so that a shake in the first 200 ms is ignored.
        super.onCreate(savedInstanceState)
        decorationIndex= Random().nextInt(6)
        setContentView(R.layout.fullimageslidertop)

        //Toolbar
        val myToolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(myToolbar)

        // Get an instance of the database that holds the users favorite images
        favoritesDb = FavoritesDatabase(this)

        // Loads an Interstitial Ad
        interstitialManager = AdManager
        interstitialManager!!.load(applicationContext)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true) // Makes the icon work

        // Sets the category name as the title for the Activity
        title = SelectedCategory.selectedCategoryName

        // Random number between 0 and 2
        effectIndex = Random().nextInt(3)
        // Random number between 0 and 9
        randomIndex = Random().nextInt(10)


        // Starting page; it defaults to 0 when the Intent carries no POSITION_ID.
        currentPosition = intent.getIntExtra("POSITION_ID", 0)
        imageUrls = intent.getStringArrayExtra("IMAGE_ARRAY")
        categoryNames = intent.getStringArrayExtra("IMAGE_CATNAME")
        imageIds = intent.getStringArrayExtra("IMAGE_ID")
        categoryIds = intent.getStringArrayExtra("IMAGE_CATID")
        // For example, with 12 URLs the last page is 11, and selecting page 11 triggers the
        // end-of-list action below.
        lastIndex = imageUrls.size - 1
        viewPager = findViewById(R.id.image_slider) as ViewPager
        imageCache = ImageCache(applicationContext)

        // Handler used for the automatic slideshow
        handler = Handler()

        viewPager.adapter = SlideImagePagerAdapter(this)// Choose an image - position indicates the first one
        // Jumps straight to the requested page. onPageSelected may not fire for this, so
        // updateFavoriteIcon also runs from onCreateOptionsMenu.
        viewPager.currentItem = currentPosition
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Normal delay rate. Every reading goes to onSensorChanged until unregisterListener is
        // called in onDestroy.
        sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        lastShakeTime = System.currentTimeMillis() //for shake


        // Single listener slot set through setOnPageChangeListener. The listener added with
        // addOnPageChangeListener below is notified as well; neither replaces the other.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Runs on every settled page change, whether from a swipe, a shake or a slideshow
            // step.
            override fun onPageSelected(position: Int) {
                updateFavoriteIcon()
                if (autoSlideEnabled)
                    scheduleAutoSlide()

                // If we reach the end, get some more images!
                if (position != currentPosition) {
                    // Removes the pending task that slideRunnable refers to at this point, then
                    // records the new page as current.
                    handler!!.removeCallbacks(slideRunnable)
                    currentPosition = position
                }
                // Runs on each selection of the last page, not just the first.
                if (position == lastIndex) {
                    val reachedEnd = ImageEndAction()
                    reachedEnd.parent = ImagesFromOneCat.imagesFromOneCat
                    reachedEnd.run()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Second page-change listener; it receives the same events in addition to the one set
        // above.
        viewPager.addOnPageChangeListener(SlidePageChangeListener(this))
        ExtraAdsManager.loadBanner(findViewById(R.id.adView2) as AdView)
    }

    /**
     * Keeps the inflated menu and sets the star for the page already showing.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.photo_menu, menu)
        //obtenemos la referencia del menu a lo largo de la clase
        this.menu = menu
        // Needed because a page may be selected before the menu exists, and updateFavoriteIcon
        // skips its work until then.
        updateFavoriteIcon()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Tears down what onCreate started: pending slideshow steps, sensor updates and the
     * interstitial manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Without this, a posted SlideshowTask could still run after the activity is destroyed.
        if (handler != null) handler?.removeCallbacks(slideRunnable)
        if (sensorManager != null) sensorManager?.unregisterListener(this)
        if (interstitialManager != null) interstitialManager!!.release()
    }


    // Comprueba si un paquete está instalado
    internal fun isPackageInstalled(packagename: String): Boolean {
        // Returns true when the package manager knows the name. NameNotFoundException is the only
        // failure mapped to false; other exceptions propagate.
        return try {
            val pm = packageManager
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * Every menu action goes through ExtraAdsManager.showInterstitial. The closure receives the
     * item and an empty builder holder, and true is returned at once, so the item counts as
     * handled here whatever the closure does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val builder = AtomicReference<AlertDialog.Builder?>()
        ExtraAdsManager.showInterstitial(SlideImageActivityOnOptionsItemSelectedClosure(this, item, builder))


        return true
    }

    /**
     * The manager is released only when no ad is loaded; a loaded ad is kept for when the user
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        // Before the activity goes away (may be temp, may be permanent) release the ad
        // that was being shown
        if (!interstitialManager!!.isLoaded) interstitialManager!!.release()
    }

    /**
     * The manager is recreated if it is null and reloaded if it is not loaded, so returning here
     * always attempts to have an ad ready.
     */
    override fun onResume() {
        super.onResume()
        // Reload an Interstitial ad in case the user returns here
        if (interstitialManager == null) {
            interstitialManager = AdManager
            interstitialManager!!.load(applicationContext)
        } else {
            if (!interstitialManager!!.isLoaded) interstitialManager!!.load(applicationContext)
        }
    }



    /**
     * Each call posts a fresh task 2800 ms ahead and overwrites slideRunnable, so earlier posted
     * tasks can no longer be cancelled through the field.
     */
    fun scheduleAutoSlide() {
        slideRunnable = SlideshowTask(this)
        handler?.postDelayed(slideRunnable, 2800)
    }


    /**
     * Touches items 0, 2, 3 and 4; item 1 stays visible either way. The menu must already be
     * inflated, or the lateinit access throws.
     */
    fun showMenuItems() {
        // Shows the menu items again
        menu.getItem(0).isVisible = true
        menu.getItem(2).isVisible = true
        menu.getItem(3).isVisible = true
        menu.getItem(4).isVisible = true
    }

    fun hideMenuItems() {
        // Hides the menu items
        menu.getItem(0).isVisible = false
        menu.getItem(2).isVisible = false
        menu.getItem(3).isVisible = false
        menu.getItem(4).isVisible = false
    }

    /**
     * Finds the favorite record for the page the pager shows and sets item 3 to the filled or the
     * plain star.
     */
    fun updateFavoriteIcon() {

        // A page restored with the screen comes before the menu; onCreateOptionsMenu sets the icon then
        if (::menu.isInitialized) {
            val curIdUrl = imageIds[viewPager.currentItem]
            val foundImageList = favoritesDb.findByImageId(curIdUrl)
            // An empty result means not a favorite. If a record is found but its id differs, the
            // icon is left unchanged.
            if (foundImageList.size == 0) {
                // The image is not a favorite, show the regular star!
                menu.getItem(3).icon = resources.getDrawable(R.drawable.fav)
            } else {
                // It was found! For a given ID there will only be one!
                val foundImage = foundImageList[0]
                if (foundImage.imageId == curIdUrl) {
                    // It is in the favorites! Display the star has the selected state!
                    menu.getItem(3).icon = resources.getDrawable(R.drawable.fav_hover)
                }
            }
        }

    }

    /**
     * Saves straight away under the remembered name, or asks for a name first.
     */
    fun saveCurrentImage() {

        if (savedFileName == null) {
            Log.e("saving2", "a")
            showSaveAsDialog()
        } else {
            Log.e("saving3", "a")
            saveImage(savedFileName!!)
        }
    }

    /**
     * The name field is prefilled with the current time in milliseconds, so accepting it as is
     * gives a name unlikely to repeat.
     */
    fun showSaveAsDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Guardar como...")
        alertDialog.setMessage("Nombre del archivo:")

        val input = EditText(this)

        val textEnter = System.currentTimeMillis().toString()

        input.setText(textEnter)


        alertDialog.setView(input)

        // SaveImageClickListener receives the EditText so it can read the typed name when Ok is
        // pressed.
        alertDialog.setPositiveButton("Ok", SaveImageClickListener(this, input))

        alertDialog.setNegativeButton("Cancelar") { dialog, which ->
            // Canceled.
        }

        alertDialog.show()
    }


    /**
     * Writes the visible page as a JPEG in a folder under external storage, asks the media scanner
     * to index it, and finishes the activity on success.
     */
    fun saveImage(fileName: String) {
        // Renders the pager into its drawing cache, so the file holds what is on screen, not the
        // downloaded image.
        viewPager.buildDrawingCache()
        var Output: OutputStream? = null
        try {
            // Create a file in the specified directory
            val file = File(Environment.getExternalStorageDirectory().toString() , "/imagenesparawhatsapp/app_imagenes_para_whatsapp_"+fileName+".jpg")

            // Creates the folder if it is missing. The result is ignored, and a failure only shows
            // up when the stream is opened.
            file.parentFile.mkdirs()

            try {
                file.createNewFile()
            } catch (e: Exception) {
                Log.e("draw_save", e.toString())
            }

            try {
                // If opening fails, the error is logged and Output stays null; compress then
                // throws, and the outer catch shows the error toasts.
                Output = FileOutputStream(file)

            } catch (e: Exception) {
                Log.e("draw_save1", e.toString())
            }

            if (viewPager.getDrawingCache() == null) {
                Log.e("lal", "tis null")
            }

            // Quality 99 on a 0..100 scale. A null drawing cache only gets logged above, so this
            // call throws and lands in the outer catch.
            viewPager.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 99, Output)

            try {

                // From API 19 the single file is scanned; older versions broadcast
                // ACTION_MEDIA_MOUNTED for the whole external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    val contentUri = Uri.fromFile(file)
                    mediaScanIntent.data = contentUri
                    sendBroadcast(mediaScanIntent)
                } else {
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())))
                }

                Output!!.flush()
                Output.close()
                Toast.makeText(applicationContext, "Cool! Guardado en la GALERIA....", Toast.LENGTH_LONG).show()
                // Closes the viewer after a successful save; the finally block then calls close
                // again on the closed stream.
                finish()

            } catch (e: IOException) {
                Log.e("draw_save1", e.toString())
            }

        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Ups! Error al Guardar.\n", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "¿Seguro que tienes una Micro SD instalada?", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si tu telefono tiene en los costados o al levantar la tapa de la bateria una ranura para MICRO SD\n",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, "Coloca una son baratas y te permitiran tener mas app, fotos y videos.",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si NO encuentras ranura para MICRO SD pasa el Clean Master o Ccleaner para que liberes espacio en Disco",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si aun no entiendes revisa el menu ayuda de esta app :)",
                    Toast.LENGTH_LONG).show()
            Log.e("error guardar ", e.toString())
        } finally {
            Output?.close()
        }

    }

    /**
     * Same capture and write steps as saveImage, with a time-stamped file name. The file is then
     * offered to one package through ATTACH_DATA, and the activity finishes.
     */
    fun saveProfilePicture() {
        viewPager.buildDrawingCache()
        var Output: OutputStream? = null
        try {
            val file = File(Environment.getExternalStorageDirectory().toString(), "/imagenesparawhatsapp/app_imagenes_para_whatsapp_PERFIL_" + System.currentTimeMillis().toString() + ".jpg")

            file.parentFile.mkdirs()

            try {
                file.createNewFile()
            } catch (e: Exception) {
                Log.e("draw_save", e.toString())
            }

            try {
                Output = FileOutputStream(file)

            } catch (e: Exception) {
                Log.e("draw_save1", e.toString())
            }

            if (viewPager.drawingCache == null) {
                Log.e("lal", "tis null")
            }

            viewPager.drawingCache.compress(Bitmap.CompressFormat.JPEG, 99, Output)

            try {
                // Offer the image to WhatsApp to be used as a profile picture
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val attach = Intent("android.intent.action.ATTACH_DATA")
                    attach.putExtra("mimeType", "image/jpg")
                    attach.setDataAndType(Uri.parse("file:///" + file.absolutePath), "image/jpg")
                    attach.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    attach.setPackage("com.whatsapp")
                    // setPackage limits the chooser to that one package. startActivity runs before
                    // the stream is flushed, and the file was already compressed into the stream
                    // above.
                    startActivity(Intent.createChooser(attach, null))
                    val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    mediaScanIntent.data = Uri.fromFile(file)
                    sendBroadcast(mediaScanIntent)
                } else {
                    // Same attach request as above; only the media-scan broadcast differs by API
                    // level.
                    val attach = Intent("android.intent.action.ATTACH_DATA")
                    attach.putExtra("mimeType", "image/jpg")
                    attach.setDataAndType(Uri.parse("file:///" + file.absolutePath), "image/jpg")
                    attach.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    attach.setPackage("com.whatsapp")
                    startActivity(Intent.createChooser(attach, null))
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())))
                }

                Output!!.flush()
                Output.close()
                // finish() does not stop this method. The chooser started above still opens on
                // top.
                finish()

            } catch (e: IOException) {
                Log.e("draw_save1", e.toString())
            }

        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Ups! Error al usar como Perfil.\n", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "¿Seguro que tienes una Micro SD instalada?", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si tu telefono tiene en los costados o al levantar la tapa de la bateria una ranura para MICRO SD\n",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, "Coloca una son baratas y te permitiran tener mas app, fotos y videos.",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si NO encuentras ranura para MICRO SD pasa el Clean Master o Ccleaner para que liberes espacio en Disco",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si aun no entiendes revisa el menu ayuda de esta app :)",
                    Toast.LENGTH_LONG).show()
            Log.e("error perfil ", e.toString())
        } finally {
            Output?.close()
        }

    }

    /**
     * Asks before replacing an existing file. Yes hands the same name to RetrySaveClickListener;
     * No goes to SlideDismissClickListener.
     */
    fun showOverwriteDialog(fileName: String) {
        val alertDialog = AlertDialog.Builder(this@SlideImageActivity)
        alertDialog.setTitle("Error")
        alertDialog.setMessage("El archivo \"" + fileName + "\" ya existe lo sobre escribo?")
        alertDialog.setPositiveButton("Si", RetrySaveClickListener(this, fileName))
        alertDialog.setNegativeButton("NO", SlideDismissClickListener(this))
        alertDialog.show()
    }


    /**
     * Copies the page's four parallel entries into the current fields, stores them as a favorite
     * and lights the star. The icon is set directly rather than through updateFavoriteIcon.
     */
    fun addToFavorites(position: Int) {
        currentImageId = imageIds[position]
        currentCategoryId = categoryIds[position]
        currentCategoryName = categoryNames[position]
        currentImageUrl = imageUrls[position]
        val newFav = FavoriteItem(currentImageId, currentCategoryId, currentCategoryName, currentImageUrl)
        favoritesDb.add(newFav)
        Toast.makeText(applicationContext, "Agregado a Favoritos", Toast.LENGTH_SHORT).show()
        menu.getItem(3).icon = resources.getDrawable(R.drawable.fav_hover)
    }

    /**
     * Only the image id is passed to the database for removal; the star is reset directly.
     */
    fun removeFromFavorites(position: Int) {
        currentImageId = imageIds[position]
        favoritesDb.remove(FavoriteItem(currentImageId))
        Toast.makeText(applicationContext, "Eliminado de Favoritos", Toast.LENGTH_SHORT).show()
        menu.getItem(3).icon = resources.getDrawable(R.drawable.fav)
    }

    /**
     * Stretches the visible page to the exact display size and installs it as the system
     * wallpaper.
     */
    fun setAsWallpaper() {
        viewPager.buildDrawingCache()
        var bitmap: Bitmap? = viewPager.drawingCache
        val wm = WallpaperManager.getInstance(applicationContext)
        val display = windowManager.defaultDisplay
        val displayme = DisplayMetrics()
        display.getMetrics(displayme)
        val imageHeight = displayme.heightPixels
        val imageWidth = displayme.widthPixels
        try {
            // The aspect ratio is not kept. For example, a 1080x1920 display gets a bitmap of
            // exactly 1080x1920, whatever the pager's shape.
            bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true)
            wm.setBitmap(bitmap)
            wm.suggestDesiredDimensions(imageWidth, imageHeight)
            Toast.makeText(this, "Fondo de Pantalla Activo", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            // Only IOException from the wallpaper calls is turned into the error toast here.
            Toast.makeText(this, "Error al poner el Fondo de Pantalla", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Declares Throwable for Java callers. Kotlin itself does not require it.
     */
    @Throws(Throwable::class)
    fun shareImage() {
        viewPager.buildDrawingCache()
        val file = File(Environment.getExternalStorageDirectory().toString(), "imagenes_para_whatsapp" + System.currentTimeMillis().toString() + ".jpg")
        val mdir = file.parentFile
        mdir.mkdirs()

        try {
            file.createNewFile()
        } catch (e: Exception) {
            Log.e("draw_save", e.toString())
        }

        // If opening the stream fails, Output stays null; compress below then throws, and the
        // error toasts are shown.
        var Output: OutputStream? = null
        try {
            Output = FileOutputStream(file)

        } catch (e: Exception) {
            Log.e("draw_save1", e.toString())
        }

        try {
            if (viewPager.drawingCache == null) {
                Log.e("lal", "tis null")
            }

            viewPager.drawingCache.compress(Bitmap.CompressFormat.JPEG, 99, Output)
            try {

                Output!!.flush()
                Output.close()

            } catch (e: IOException) {
                Log.e("draw_save1", e.toString())
            }

            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/jpeg"
            // nextInt(3) returns 0, 1 or 2, so the text is attached on about one share in three.
            val randomIndex4 = Random().nextInt(3)
            if (randomIndex4 == 2) {
                // Sometimes attach a predefined message downloaded from the server
                val request = RemoteTextFetcher()
                request.url = "http://messages.example/mensaje.txt"
                // fetch runs twice; only the second result is used as the message.
                request.fetch()
                val MensajePredefinido = request.fetch()
                // Turns each <br> tag into a space and a newline so the text reads as separate
                // lines.
                share.putExtra(Intent.EXTRA_TEXT, MensajePredefinido.replace("<br>", " \n"))
            }
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.absolutePath))
            startActivity(Intent.createChooser(share, "Compartir Imagen"))

            Toast.makeText(this, "Listo! \uD83D\uDC4C para Compartir solo falta que pulses Enviar.", Toast.LENGTH_SHORT).show()


        } catch (e: Exception) {

            Toast.makeText(applicationContext, "Ups! Error al Compartir.\n", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "¿Seguro que tienes una Micro SD instalada?", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si tu telefono tiene en los costados o al levantar la tapa de la bateria una ranura para MICRO SD\n",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, "Coloca una son baratas y te permitiran tener mas app, fotos y videos.",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si NO encuentras ranura para MICRO SD pasa el Clean Master o Ccleaner para que liberes espacio en Disco",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si aun no entiendes revisa el menu ayuda de esta app :)",
                    Toast.LENGTH_LONG).show()
            Log.e("error compartir ", e.toString())

        } finally {
            Output?.close()
        }

    }

    /**
     * Writes the visible page to a time-stamped JPEG in a cache folder and sends it with
     * ACTION_SEND to the one package set below.
     */
    fun decorateImage() {
        viewPager.buildDrawingCache()
        val file = File(Environment.getExternalStorageDirectory().toString(), "Android/data/com.example.actionbartest/cache/app_imagenes_para_whatsapp" + System.currentTimeMillis().toString() + ".jpg")
        val mdir = file.parentFile
        mdir.mkdirs()

        try {
            file.createNewFile()
        } catch (e: Exception) {
            Log.e("draw_save", e.toString())
        }

        var Output: OutputStream? = null
        try {
            Output = FileOutputStream(file)

        } catch (e: Exception) {
            Log.e("draw_save1", e.toString())
        }

        try {
            if (viewPager.drawingCache == null) {
                Log.e("lal", "tis null")
            }

            viewPager.drawingCache.compress(Bitmap.CompressFormat.JPEG, 99, Output)
            try {
                Output!!.flush()
                Output.close()
                // The activity is finished before the Intent is built, but the method continues
                // and startActivity below still runs.
                finish()

            } catch (e: IOException) {
                Log.e("draw_save1", e.toString())
            }

            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/jpeg"
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.absolutePath))
            // No chooser is used. If that package is not installed, startActivity throws, and the
            // catch shows the decorate error toasts.
            share.setPackage("com.editor.perfil")
            startActivity(share)

        } catch (e: Exception) {

            Toast.makeText(applicationContext, "Ups! Error al Decorar.\n", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "¿Seguro que tienes una Micro SD instalada?", Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si tu telefono tiene en los costados o al levantar la tapa de la bateria una ranura para MICRO SD\n",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, "Coloca una son baratas y te permitiran tener mas app, fotos y videos.",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si NO encuentras ranura para MICRO SD pasa el Clean Master o Ccleaner para que liberes espacio en Disco",
                    Toast.LENGTH_LONG).show()
            Toast.makeText(applicationContext, ".....",
                    Toast.LENGTH_SHORT).show()
            Toast.makeText(applicationContext, "Si aun no entiendes revisa el menu ayuda de esta app :)",
                    Toast.LENGTH_LONG).show()
            Log.e("error decorar", e.toString())

        } finally {
            Output?.close()
        }

    }


    /**
     * Only accelerometer events are handled; other sensor types are ignored.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val mySensor = event.sensor
        if (mySensor.type == Sensor.TYPE_ACCELEROMETER) {
            handleShake(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // do nothing
    }

    /**
     * Accepts a shake when the squared acceleration is at least twice the squared gravity and 200
     * ms have passed since the last one. It then moves one page, alternating direction.
     */
    private fun handleShake(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val now = System.currentTimeMillis()
        val SHAKE_THRESHOLD = 2.0f
        val SHAKE_WAIT_TIME_MS: Long = 200 // Prevents constant spinning
        // This is the squared magnitude divided by g squared. At rest (0, 0, 9.81) it is about
        // 1.0. A reading of (0, 0, 14) gives 196 / 96.2 ≈ 2.04, which passes the 2.0 threshold, so
        // the threshold equals about 1.41 g.
        val gForce = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH)
        if ((gForce >= SHAKE_THRESHOLD) && (now - lastShakeTime >= SHAKE_WAIT_TIME_MS)) {

            lastShakeTime = now

            // The move starts from the pager's item, not the stored position, and is clamped to
            // the range 0..lastIndex. For example, from page 3 the first shake goes to 4 and the
            // next back to 3. At page 0, a backward shake stays on 0 but still flips the
            // direction.
            if (isReversing) {
                currentPosition = viewPager.currentItem
                --currentPosition
                if (currentPosition < 0) {
                    currentPosition = 0
                }
                viewPager.currentItem = currentPosition
            } else {
                currentPosition = viewPager.currentItem
                ++currentPosition
                if (currentPosition > lastIndex) {
                    currentPosition = lastIndex
                }

                viewPager.currentItem = currentPosition
            }
            // The direction flips even when clamping kept the page where it was.
            isReversing = !isReversing

        }
    }
}
