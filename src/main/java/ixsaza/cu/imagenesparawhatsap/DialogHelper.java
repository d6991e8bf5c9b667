package ixsaza.cu.imagenesparawhatsap;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    /**
     * Builds and shows a one-button alert; the context must be able to show a window, such as an
     * Activity.
     */
    public void showAlert(Context context, String title, String mensaje, Boolean cancelar) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(mensaje);
        // the icon is shown whenever a flag is passed, whatever its value
        if (cancelar != null) {
            alertDialog.setIcon(R.drawable.icon);
        }
        alertDialog.setButton("OK", new OkClickListener(this));
        alertDialog.show();

    }
}
