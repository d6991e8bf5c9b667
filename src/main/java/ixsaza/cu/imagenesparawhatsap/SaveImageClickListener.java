/*
 * Reads a name from the dialog's text field and decides how to save the current image. An empty
 * name gets a toast, and a name whose file already exists goes to showOverwriteDialog. Any other
 * name goes straight to saveImage.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;
    private final EditText nameInput;

    SaveImageClickListener(SlideImageActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String fileName = nameInput.getText().toString();

        // Only an exactly empty string is refused; a name made only of spaces passes.
        if (fileName.equalsIgnoreCase("")) {
            Toast.makeText(activity.getApplicationContext(), "Por favor ingresa un Nombre", Toast.LENGTH_SHORT).show();
            return;
        }

        // The name goes between a fixed prefix and ".jpg" in a fixed folder under external
        // storage, so the name "gato" yields a file ending in "_gato.jpg".
        File file = new File(Environment.getExternalStorageDirectory().toString(), "/imagenesparawhatsapp/app_imagenes_para_whatsapp_" + fileName + ".jpg");

        if (file.exists()) {
            activity.showOverwriteDialog(fileName);
        } else {
            activity.saveImage(fileName);
        }

    }
}
