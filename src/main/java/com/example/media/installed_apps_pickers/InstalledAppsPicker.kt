/*
 * Lists the apps installed on the device that are neither system nor debuggable, leaving out the
 * host app, and publishes them as FileDetailsModel entries through LiveData. Constructing the
 * picker starts the scan on the IO dispatcher in the activity's lifecycle scope, and the scan
 * posts its list once. Observers of getAllInstalledApps therefore see null first and then the
 * whole list.
 */
package com.example.media.installed_apps_pickers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.example.media.file_details.FileDetailsModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstalledAppsPicker(private val mContext: ComponentActivity) {
    /**
     * Starts as null until the scan posts its list, so observers must handle a null value. Because
     * this is a public var, replacing it means the scan posts to the new instance and not to one
     * handed out earlier.
     */
    var dataList: MutableLiveData<ArrayList<FileDetailsModel>> = MutableLiveData(null)

    init {
        // The package scan and the APK size reads run off the main thread.
        mContext.lifecycleScope.launch(Dispatchers.IO) {
            getAllAllInstalledApps()
        }
    }

    private fun getAllAllInstalledApps() {
        val userApps = mutableListOf<PackageInfo>()
        val packageManager = mContext.packageManager
        // Flags 0 asks for no optional package details; only the basic fields read below are used.
        val allInstalledApps: MutableList<PackageInfo> = packageManager.getInstalledPackages(0)
        // An app is kept only when both FLAG_SYSTEM and FLAG_DEBUGGABLE are clear.
        val filteredApps = allInstalledApps.filter { packageInfo ->
            !isSystemApp(packageInfo) && !isDebuggable(packageInfo)
        }
        userApps.addAll(filteredApps)
        getAllUserApps(userApps)
    }

    fun getAllInstalledApps(): LiveData<ArrayList<FileDetailsModel>> {
        return dataList
    }

    private fun getAllUserApps(userApps: MutableList<PackageInfo>) {
        val list: ArrayList<FileDetailsModel> = arrayListOf()
        userApps.forEach { packageInfo ->
            if (packageInfo != null) {
                val appName = packageInfo.applicationInfo.loadLabel(mContext.packageManager).toString()
                val packageName = packageInfo.packageName
                val date = packageInfo.firstInstallTime
                val apkFile = File(packageInfo.applicationInfo.publicSourceDir)
                // Size in bytes of the APK at publicSourceDir; File.length returns 0 if that file
                // is missing or unreadable.
                val fileSize = apkFile.length()

                // Leaves out the app that is running this picker.
                if (mContext.packageName != packageName) {
                    list.add(
                        FileDetailsModel(
                            name = appName,
                            fileSize = fileSize.toString(),
                            installTime = date,
                            filePath = apkFile.path,
                            packageName = packageName
                        )
                    )
                }
            }
        }
        // Uses postValue because this runs on an IO thread. If no app passes the filters, an empty
        // list is posted, not null.
        dataList.postValue(list)
    }

    private fun isSystemApp(packageInfo: PackageInfo): Boolean {
        // Bit test, for example flags 0x81 and FLAG_SYSTEM 0x1 gives 1, so the app counts as a
        // system app.
        return (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

    private fun isDebuggable(packageInfo: PackageInfo): Boolean {
        return (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
