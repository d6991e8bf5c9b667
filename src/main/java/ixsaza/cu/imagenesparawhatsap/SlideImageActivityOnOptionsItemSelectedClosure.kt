/*
 * Carries out one options-menu selection when invoked, reading and writing the slide activity's
 * pager position, auto-slide flags and favourites store directly. Next and back keep the position
 * within 0..lastIndex. Play switches auto-sliding on or off, swapping the item's icon and showing
 * or hiding the other menu items. Share requests storage-write permission and leaves the sharing
 * itself to MenuItemPermissionListener. When a required helper app is missing, a confirmation
 * dialog is built into the shared builder reference and shown, with its buttons wired to the
 * activity's click listeners.
 */
package ixsaza.cu.imagenesparawhatsap

import android.Manifest
import android.app.AlertDialog
import android.view.MenuItem
import android.widget.Toast
import com.fondesa.kpermissions.extension.permissionsBuilder
import java.util.concurrent.atomic.AtomicReference

internal class SlideImageActivityOnOptionsItemSelectedClosure(
    val activity: SlideImageActivity,
    private val menuItem: MenuItem,
    private val builder: AtomicReference<AlertDialog.Builder?>
) : Function0<Unit> {
    override fun invoke() {
        when(menuItem.itemId){
            android.R.id.home -> activity.onBackPressed()
            R.id.menu_save -> {
                activity.saveCurrentImage()
            }
            R.id.menu_next ->{
                // Starts from the pager's live item rather than the stored position, so swipes
                // made since the last button press are counted.
                activity.currentPosition = activity.viewPager.currentItem
                activity.currentPosition += 1
                // With lastIndex 9 and current item 9, the step to 10 is pulled back to 9, so the
                // pager stays on the last image.
                if (   activity.currentPosition > activity.lastIndex){
                    activity.currentPosition =    activity.lastIndex
                }
                activity.viewPager.currentItem = activity.currentPosition
                // shakeCount only grows on next presses while autoSlideMode is 1.
                if (activity.autoSlideMode == 1) {
                    activity.shakeCount++
                }

            }
            R.id.menu_setaswallaper -> {
                activity.setAsWallpaper()
            }
            R.id.menu_perfil -> {
                try {
                    // The profile-picture flow needs the WhatsApp package. Without it, a yes/no
                    // dialog hands the choice to SlideProfileClickListener or
                    // SlideExitClickListener.
                    if(activity.isPackageInstalled("com.whatsapp")){
                        activity.saveProfilePicture()
                        Toast.makeText(activity.applicationContext,"Seleciona la porción de la imagen y dale Aceptar OK :)",Toast.LENGTH_SHORT).show()
                    }else{
                        builder.set(AlertDialog.Builder(activity))

                        builder.get()!!.setTitle("Informacion:")

                        builder.get()!!.setIcon(R.drawable.icon)

                        builder.get()!!.setMessage("Veo que no tenemos Whatsapp instalado!, si estas de acuerto presiona SI, de lo contrario NO.\nWhatsapp es un programa que permite chatear y estar en contacto con tus amigos.\nESTA APP DE IMAGENES NO tiene afiliacion alguna con ella solo presta una herramienta adicional.\n!Aceptas!")
                        builder.get()!!.setPositiveButton("Si",SlideProfileClickListener(activity))
                        builder.get()!!.setNegativeButton("No",SlideExitClickListener(activity))
                        builder.get()!!.show()
                    }
                }catch (e:Exception){
                    // Any exception in this branch, including one raised while building the
                    // dialog, is printed and the selection is otherwise dropped.
                    e.printStackTrace()
                }


            }
            R.id.menu_back ->{
                activity.currentPosition = activity.viewPager.currentItem
                activity.currentPosition -=1
                // From item 0 the step to -1 is raised back to 0, so back on the first image
                // leaves the pager where it is.
                if ( activity.currentPosition <0){
                                activity.currentPosition = 0
                    }
                activity.viewPager.currentItem = activity.currentPosition
            }
            R.id.menu_share -> {
                // Only an accepted listener is registered, so sharing happens solely in
                // MenuItemPermissionListener after the grant.
                activity.permissionsBuilder(Manifest.permission.WRITE_EXTERNAL_STORAGE).build().apply {
                    acceptedListener(MenuItemPermissionListener(this@SlideImageActivityOnOptionsItemSelectedClosure))
                }.send()
            }
            R.id.menu_play -> {
                if (activity.isAutoSliding) {
                    // Detener el deslizamiento automático
                    activity.handler?.removeCallbacks(activity.slideRunnable)
                    menuItem.icon = activity.resources.getDrawable(R.drawable.play) // Cambiar al ícono de "Play"
                    activity.isAutoSliding = false
                    // Mostrar los elementos del menú cuando se detiene el deslizamiento automático
                    activity.showMenuItems()
                } else {
                    // Auto-sliding is not started from the last image because there is no page
                    // left to advance to. The toast is shown and all state stays unchanged.
                    if (activity.viewPager.currentItem == activity.lastIndex) {
                        Toast.makeText(activity.applicationContext, "Estas en la ultima imagen!!", Toast.LENGTH_SHORT).show()
                    } else {
                        activity.scheduleAutoSlide()

                                        menuItem.icon = activity.resources.getDrawable(R.drawable.stop) // Cambiar al ícono de "Stop"
                        activity.isAutoSliding = true
                                        // Ocultar los elementos del menú cuando se inicia el deslizamiento automático
                        activity.hideMenuItems()
                    }
                }
            }
            R.id.menu_zoom ->{
                // Zoom only records the current pager position for later use by the activity.
                activity.currentPosition = activity.viewPager.currentItem
            }
            R.id.menu_fav ->{

                activity.currentPosition = activity.viewPager.currentItem
                // imageIds is indexed by pager position, so this picks the image id of the visible
                // page.
                activity.currentImageId = activity.imageIds[activity.currentPosition]
                val favorites= activity.favoritesDb.findByImageId(activity.currentImageId)
                // An image with no favourite record is added. Otherwise it is removed, which makes
                // this item a toggle.
                if(favorites.size ==0){
                    activity.addToFavorites(activity.currentPosition)

                }else{
                    // Solo se compara el primer favorito encontrado
                    if(favorites[0].imageId==activity.currentImageId){
                        activity.removeFromFavorites(activity.currentPosition)
                    }
                }

            }
            R.id.menu_decorar ->{
                // Decorating needs the com.editor.perfil package. Without it, the dialog's buttons
                // go to SlideDecorateClickListener and SlideFinishClickListener.
                if(activity.isPackageInstalled("com.editor.perfil")){
                    activity.decorateImage()
                }else{
                    builder.set(AlertDialog.Builder(activity))

                    builder.get()!!.setTitle("Informacion:")

                    builder.get()!!.setIcon(R.drawable.icon)

                    builder.get()!!.setMessage("Para realizar la funcion de Decorar necesitas tener instalado mi otra app EDITOR DE PERFIl, es GRATIS y te permite decorar tus imagenes y arreglar tu perfil.\nSi estas de acuerto y deseas instalarla esta pesa 10 Megas aprx solo presiona SI, de lo contrario No.")
                    builder.get()!!.setPositiveButton("Si",SlideDecorateClickListener(activity))
                    builder.get()!!.setNegativeButton("No",SlideFinishClickListener(activity))
                    builder.get()!!.show()
                }
            }
        }
    }
}
