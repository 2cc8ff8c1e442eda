package com.misavel.racing.car.free.gm.common;

import android.app.Application;

/**
 * One pay plugin. install is called for every loader before exists or getInstance are used.
 */
public interface IPluginLoader {
	int getPluginID();

	int getSupportedOperators();

	IPayPlugin getInstance();

	/**
	 * install plugins
	 */
	void install(Application app);

	/**
	 * if the plugin exists or not
	 */
	boolean exists();

}
