/*
 * Small Android helpers shared across the app: inflating a layout, opening a URL, sending a bitmap
 * or file to other apps, looking up a MIME type and building a text input filter. shareBitMap
 * first writes the image as a JPEG to a fixed file under the public Downloads folder and then
 * hands that file's URI to a send chooser. shareFile skips the writing step and uses getFileType
 * to set the intent type. The filter from getEditTextFilter relies on isCharAllowed to decide, one
 * character at a time, what typed or pasted text is kept.
 */
package com.galdelin.bromas

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.vapps.wimages.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

fun ViewGroup.inflate(layoutRes: Int): View {
    // Passing the parent with attachToRoot false applies its layout params but leaves adding the
    // view to the caller.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun Context.launchUrl(url: String) {
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.shareBitMap(
        bmp: Bitmap,
        text: String,
        subject: String,
        title: String,
        target: String?
) {
    val bytes = ByteArrayOutputStream()
    // The bitmap is compressed into memory at quality 80 before any file is touched.
    bmp.compress(Bitmap.CompressFormat.JPEG, 80, bytes)

    // The target folder is Downloads/<app name>, and mkdirs creates any missing part of that path.
    val bmpName =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + this.getString(R.string.app_name)
    File(bmpName).mkdirs()
    val f = File(bmpName + File.separator + "share.jpg")

    try {
        // Every call reuses the name share.jpg, so the old copy is removed first and each share
        // replaces the previous image.
        f.delete()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    f.createNewFile()
    FileOutputStream(f).use { fo ->
        fo.write(bytes.toByteArray())
    }

    val share = Intent(Intent.ACTION_SEND)
    share.type = "image/*"

    // With a null target the chooser lists every app that accepts the intent; a package name
    // narrows it to that app.
    if (target != null)
        share.`package` = target

    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f))
    share.putExtra(Intent.EXTRA_TEXT, text)
    share.putExtra(Intent.EXTRA_SUBJECT, subject)
    share.putExtra(Intent.EXTRA_TITLE, title)

    this.startActivity(Intent.createChooser(share, "Send"))
}

fun Context.shareFile(file: File, text: String, subject: String, title: String, target: String?) {
    val share = Intent(Intent.ACTION_SEND)
    share.type = getFileType(file)

    if (target != null)
        share.`package` = target

    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    share.putExtra(Intent.EXTRA_TEXT, text)
    share.putExtra(Intent.EXTRA_SUBJECT, subject)
    share.putExtra(Intent.EXTRA_TITLE, title)

    try {
        this.startActivity(Intent.createChooser(share, "Send"))
    } catch (e: Exception) {
        // A launch failure is shown to the user as a toast instead of being thrown to the caller.
        Toast.makeText(this, "Ups! Error al Compartir.", Toast.LENGTH_LONG).show()
    }

}

/**
 * The extension comes from the path, e.g. "/sdcard/a.png" gives "png" and then "image/png"; it is
 * null when there is no extension or it is unknown.
 */
fun getFileType(f: File): String? {
    val type =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(f.absolutePath)
            )
    return type
}

fun getEditTextFilter(): Array<InputFilter?>? {
    // The array holds one slot, and the loop fills each slot with its own filter instance.
    return arrayOfNulls<InputFilter>(1).apply {
        var i = 0
        val size = this.size
        while (i < size) {
            // Returning null keeps the input as typed; otherwise only the allowed characters are
            // returned, e.g. typing "ab1" inserts "ab".
            this[i] = InputFilter { source, start, end, dest, dstart, dend ->
                var keepOriginal = true
                val sb = StringBuilder(end - start)
                for (index in start until end) {
                    val c = source[index]
                    if (isCharAllowed(c)) {
                        sb.append(c)
                    } else {
                        keepOriginal = false
                    }
                }
                if (keepOriginal) {
                    null
                } else {
                    // Styled input goes back as a SpannableString so that its spans are carried
                    // over to the filtered text.
                    if (source is Spanned) {
                        val sp = SpannableString(sb)
                        TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                        sp
                    } else {
                        sb
                    }
                }
            }
            i++
        }
    }
}

/**
 * Only an ASCII letter or a space matches, so digits, punctuation and letters such as "ñ" are
 * rejected.
 */
private fun isCharAllowed(c: Char): Boolean {
    val ps = Pattern.compile("^[a-zA-Z ]+$")
    val ms = ps.matcher(c.toString())
    return ms.matches()
}
