/*
 * Reacts to a package broadcast by taking the package name from the intent data, for example
 * "package:com.x" becomes "com.x". If that package is really installed, it reports it on a new
 * thread through InstallsCallbackTask. Intents without data throw, and the catch block swallows
 * that exception.
 */
package ir.pelravik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class PackageInstallReceiver extends BroadcastReceiver {
    final AdBanner owner;

    PackageInstallReceiver(AdBanner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String packageName = intent.getData().toString().replace("package:", "");
            // The check guards against broadcasts for packages that are not present, so only
            // installed names are reported.
            if (owner.isAppInstalled(packageName)) {
                final ArrayList packages = new ArrayList();
                packages.add(packageName);
                new Thread(new InstallsCallbackTask(this, packages, context)).start();
            }
        }
        catch (Exception e) 
        {}
    }
}
