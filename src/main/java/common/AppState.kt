package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * What the apps screen remembers between its steps.
 */
object AppState {
    /** The package whose APK was downloaded and whose install is still to be prompted; "" for none. */
    var pendingPackage: String = ""

    /** Opens the store page of an app that isn't installed. */
    fun handleMissingApp(packageName: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
