/*
 * Starts external activities: opening a link, showing a package's store page, or launching an
 * installed app. When the app is not installed, it opens the store page instead.
 */
package com.example.store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

object AppLauncher {

    fun openLink(context: Context, link: String) {
        // Does nothing for an empty link. If no activity can handle the link, the error is only
        // printed and the caller is not told.
        if (!TextUtils.isEmpty(link)) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }
    }

    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        // Flags of 0 ask for no extra package info; only whether NameNotFoundException is thrown
        // matters.
        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return true
    }

    fun openStoreListing(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    fun launchApp(
            context: Context,
            extraExtras: Bundle?,
            packageName: String,
            extraFlags: Int
    ) {
        val packageManager = context.packageManager

        if (isPackageInstalled(packageName, packageManager)) {
            // Returns without doing anything when the installed package has no launch intent, such
            // as an app with no launcher activity.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
            if (extraExtras != null) {
                launchIntent.putExtras(extraExtras)
            }
            launchIntent.addFlags(extraFlags)
            context.startActivity(launchIntent)
        } else {
            openStoreListing(context, packageName)
        }
    }
}
