/*
 * AsyncTask: doInBackground downloads to a part file and renames it to a dated APK, and
 * onPostExecute, on the main thread, opens the installer through FileProvider.
 */
package download

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.widget.Toast

import androidx.core.content.FileProvider

import com.android.trivisiontv.R

import java.io.File
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Downloads an APK in the background into files/TrivisionTV/ under the name that
 * InstalledAppActivity.onResume looks for, then prompts its install. A failed download leaves no
 * file behind and is told in a Toast.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class ApkDownloader(private val activity: Activity) : AsyncTask<String, Void, File?>() {
    override fun doInBackground(vararg urls: String): File? {
        // M is unpadded, so months 1 to 9 give one digit; two downloads on the same day target the
        // same name.
        val date = SimpleDateFormat("ddMyyyy").format(Date())
        val apkStorage = File(activity.filesDir, "TrivisionTV")
        apkStorage.mkdirs()
        val outputFile = File(apkStorage, "platinum_${date.trim()}.apk")
        // Bytes go to the part file, and only a finished copy is renamed to the final name; after
        // a rename, the delete in finally finds nothing.
        val partFile = File(apkStorage, outputFile.name + ".part")
        return try {
            URL(urls[0]).openStream().use { input -> partFile.outputStream().use { input.copyTo(it) } }
            if (partFile.renameTo(outputFile)) outputFile else null
        } catch (e: IOException) {
            null
        } finally {
            partFile.delete()
        }
    }

    override fun onPostExecute(apk: File?) {
        if (apk == null) {
            Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_LONG).show()
            return
        }
        // The authority must match a FileProvider that the app declares, with paths that include
        // this folder, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, "com.android.trivisiontv.provider", apk)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
