/*
 * Shows a grid of launchable apps and either opens the chosen one or, for three fixed packages
 * that are not installed, downloads their APK and later opens the system installer. onCreate
 * builds the list from two fixed packages, then every non-system app with a MAIN activity, then
 * four more fixed packages. It removes this app's own package and any duplicates, then hands the
 * list to AppListFragment. The fragment's first callback gets a package name and launches or
 * downloads it; the second gets a package name, a position and a total and updates the header
 * text. The pick handler and onResume share AppState.pendingPackage and installAttempts: the
 * handler sets them when a download starts, and each later resume opens the installer until the
 * package can be launched.
 */
package com.android.tvshowsandmvies.ui.apps

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.android.trivisiontv.R

import common.AppState

import applist.AppListFragment

import download.ApkDownloader

import databinding.ActivityInstalledAppBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class InstalledAppActivity : FragmentActivity(){

    /**
     * Opened once in onCreate and committed there after the fragment is added.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    private var appListFragment : AppListFragment? = null
    /**
     * Counts how often onResume has opened the installer since the last download began; reset to 0
     * when a download starts and compared against 2 in onResume.
     */
    private var installAttempts = 0
    /**
     * Set in onCreate before the fragment exists; the callbacks and the list code read it with !!.
     */
    private var binding: ActivityInstalledAppBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstalledAppBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Clearing the pending package means onResume does nothing until a download is started
        // from this screen.
        AppState.pendingPackage = ""
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment gets two callbacks and must exist before it is added to the transaction
        // below.
        appListFragment = AppListFragment( { packageName ->
            if(packageName == "com.platinum.fivek"){
                val platinumApp = packageManager.getLaunchIntentForPackage("com.platinum.fivek")
                if(platinumApp == null){
                    installAttempts = 0
                    AppState.pendingPackage = "com.platinum.fivek"
                    ApkDownloader(this).execute("https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/Apks%2F5K_Platinum.apk?alt=media&token=YOUR_STORAGE_TOKEN")
                }else {
                    platinumApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(platinumApp)
                }
            }else if (packageName == "com.livemagic.livemagiciptvbox"){
                val livemagicApp = packageManager.getLaunchIntentForPackage("com.livemagic.livemagiciptvbox")
                if(livemagicApp == null){
                    installAttempts = 0
                    AppState.pendingPackage = "com.livemagic.livemagiciptvbox"
                    ApkDownloader(this).execute("https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/Apks%2Flive_magic.apk?alt=media&token=YOUR_STORAGE_TOKEN")
                }else {
                    livemagicApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(livemagicApp)
                }
            }else if (packageName == "com.world.magic.mainplayer"){
                val livemagicApp = packageManager.getLaunchIntentForPackage("com.world.magic.mainplayer")
                if(livemagicApp == null){
                    installAttempts = 0
                    AppState.pendingPackage = "com.world.magic.mainplayer"
                    ApkDownloader(this).execute("https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/Apks%2FPurpleWORLDMAGICFlavour.apk?alt=media&token=YOUR_STORAGE_TOKEN")
                }else {
                    livemagicApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(livemagicApp)
                }
            }else {
                // Any other package is launched if it has a launch intent; otherwise it goes to
                // AppState.handleMissingApp with this activity.
                val launchIntent = this.packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.startActivity(launchIntent)//null pointer check in case package name was not found
                } else {
                    AppState.handleMissingApp(packageName, this)
                }
            }

        }, { packageName, selectedPosition, totalItems ->
            val packageManager: PackageManager = this.packageManager
            // A package that is not installed throws NameNotFoundException, which is printed and
            // leaves appName empty.
            var appName = ""
            try {
                val applicationInfo: ApplicationInfo =
                    packageManager.getApplicationInfo(packageName, 0)
                appName = packageManager.getApplicationLabel(applicationInfo) as String
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // These fixed names replace the looked-up label, so these packages show a name even
            // when they are not installed.
            if (packageName == "com.netflix.ninja" || packageName == "com.netflix.mediaclient") appName = "Netflix"
            if (packageName == "com.ted.android.tv") appName = "TED"
            if (packageName == "com.nst.iptvsmarterstvbox") appName = "IPTV Smarters Pro"
            if (packageName == "org.xbmc.kodi") appName = "Kodi"
            if (packageName == "com.platinum.fivek") appName = "5K Platinum"
            if (packageName == "com.livemagic.livemagiciptvbox") appName = "LIVE MAGIC"
            if (packageName == "com.world.magic.mainplayer") appName = "WORLD MAGIC"


            binding!!.appSelectedItem.text = appName
            // Shown 1-based: selectedPosition 2 with 10 items gives 3/10.
            binding!!.gridsize.text = "${selectedPosition+1}/${totalItems}"

        }).also { appListFragment = it }
        fragmentTransaction?.add(R.id.dataFragment, appListFragment!!, null)
        fragmentTransaction?.commit()

        // These two go first so they lead the grid; the dedup below keeps each item at its
        // earliest position.
        var displayList = ArrayList<String>()
        displayList.add("com.world.magic.mainplayer")
        displayList.add("com.livemagic.livemagiciptvbox")
        val packageManager: PackageManager = this.packageManager
        // An ACTION_MAIN query with no category; an app with several MAIN activities adds its
        // package several times, and the dedup below removes the repeats.
        val nonSystemAppIntent = Intent(Intent.ACTION_MAIN, null)
        nonSystemAppIntent.flags = ((Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED))
        val nonSystemAppList: List<ResolveInfo> = packageManager.queryIntentActivities(nonSystemAppIntent, 0)

        for (resolveInfo in nonSystemAppList) {
            // Only apps without FLAG_SYSTEM are added.
            if((resolveInfo.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                val packageName: String = resolveInfo.activityInfo.applicationInfo.packageName
                displayList.add(packageName)
            }
        }
        // remove drops only the first matching entry.
        displayList.remove("com.android.trivisiontv")
        // Added whether or not they are installed; if the query already listed one, its earlier
        // position wins after dedup.
        displayList.add("com.android.vending")
        displayList.add("com.netflix.ninja")
        displayList.add("com.nst.iptvsmarterstvbox")
        displayList.add("org.xbmc.kodi")

        try {
            // Removes this app's own package name from the list.
            displayList.remove(packageName)
        } catch (e:java.lang.Exception) {
            Log.e("APKINFO", "Error: ${e.message}")
        }
        // toSet keeps insertion order, so [A, B, A, C] becomes [A, B, C].
        val result = displayList.toSet().toList()
        // With items, the fragment is shown and given the list; otherwise the empty-state view
        // replaces it.
        if(result.isNotEmpty()){
            binding!!.noItemMovieMain.visibility = View.GONE
            binding!!.dataFragment.visibility = View.VISIBLE
            appListFragment?.appList = result
        }else{
            binding!!.noItemMovieMain.visibility = View.VISIBLE
            binding!!.dataFragment.visibility = View.GONE
        }


    }

    override fun onResume() {
        super.onResume()
        val platinumApp = packageManager.getLaunchIntentForPackage(AppState.pendingPackage)
        // The installer opens only when a package is pending, it still has no launch intent and
        // fewer than two installers have been opened. For example, after a download the first
        // resume opens it (attempts 0 to 1), a second resume opens it again (1 to 2), and later
        // resumes do nothing.
        if (AppState.pendingPackage.isNotEmpty() && platinumApp == null && installAttempts < 2) {
            // The file name comes from the current date and not from pendingPackage, so all three
            // packages look for the same platinum_ file, and the name changes from day to day.
            val date = SimpleDateFormat("ddMyyyy").format(Date())
            val apkStorage = File(filesDir, "TrivisionTV")
            apkStorage.mkdirs()
            val fileName = "platinum_${date.trim()}.apk"
            val outputFile = File(apkStorage, fileName)
            // If the file is not there yet, nothing happens and the next resume checks again.
            if (outputFile.exists()){
                var intent: Intent
                installAttempts++
                val date = SimpleDateFormat("ddMyyyy").format(Date())
                val apkStorage = File(filesDir, "TrivisionTV")
                apkStorage.mkdirs()
                val fileName = "platinum_${date.trim()}.apk"
                val outputFile = File(apkStorage, fileName)

                // This authority must match a FileProvider declared for the app, and the file must
                // lie under a path it shares, or getUriForFile throws IllegalArgumentException.
                val url = "com.android.trivisiontv.provider"
                val uri = FileProvider.getUriForFile(this@InstalledAppActivity, url, outputFile)
                // Both branches build an ACTION_VIEW intent with the APK MIME type, the content
                // URI, read permission and NEW_TASK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        uri,
                        "application/vnd.android.package-archive"
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Assigning flags replaces everything set so far; NEW_TASK is added
                    // afterwards, so the result is read permission plus new task.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    val promptInstall: Intent
                    promptInstall = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    promptInstall.setDataAndType(uri, "application/vnd.android.package-archive")
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent = promptInstall
                }

                // Opens the installer; when the user returns, onResume runs again and the attempt
                // limit applies.
                startActivity(intent)
            }

        }
    }
}
