/*
 * Runs once storage-write permission for sharing is granted. It reads the image shown on the
 * pager's current page and, if that image has a drawable, passes its bitmap to the activity's
 * share routine.
 */
package ixsaza.cu.imagenesparawhatsap

import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.fondesa.kpermissions.request.PermissionRequest
import com.galdelin.bromas.shareBitMap

internal class MenuItemPermissionListener(private val action: SlideImageActivityOnOptionsItemSelectedClosure) : PermissionRequest.AcceptedListener {

    override fun onPermissionsAccepted(permissions: Array<out String>) {
        // Pages are looked up by a tag equal to their position, so the current item index finds
        // the visible page.
        val view: View? =  action.activity.viewPager.findViewWithTag<View>(action.activity.viewPager.currentItem).findViewById(R.id.imageView)
        val drawable = (view as ImageView).drawable
        if (drawable != null)
            action.activity.shareBitMap((drawable as BitmapDrawable).bitmap, "", "", "", null)
    }
}
