/*
 * Hook that a loader instantiates by class name and runs when the application is created.
 */
package com.misavel.racing.car.free.gm.common;

import android.app.Application;

public interface IPluginInstaller {
	void OnApplicationCreate(Application app);
}
