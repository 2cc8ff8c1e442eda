/*
 * Loads a pay plugin by class name through reflection. install turns the stored relative path into
 * a full class name and runs an optional installer. exists tries Class.forName once and caches the
 * result, and getInstance creates the plugin through its no-argument constructor on first success
 * and reuses it.
 */
package com.misavel.racing.car.free.gm.common;

import android.app.Application;

import com.misavel.racing.car.free.gm.utils.LogUtils;

public class PluginLoaderNavtive implements IPluginLoader {

	private static final String TAG = "PluginLoaderNavtive";
	private Class<?> instanceClass;
	private IPayPlugin instanceObject;
	private int pluginID;
	/**
	 * Set after the first lookup so a missing class is not searched for again; instanceClass stays
	 * null in that case.
	 */
	private boolean hasChecked = false;
	private String path;
	private String installerPath;
	private int supportedOperators;

	public PluginLoaderNavtive(int pluginID, String path, int supportedOperators) {
		this(pluginID, path, null, supportedOperators);
	}

	public PluginLoaderNavtive(int pluginID, String path, String installer, int supportedOperators) {
		this.pluginID = pluginID;
		this.path = path;
		this.installerPath = installer;
		this.supportedOperators = supportedOperators;
	}

	public int getPluginID() {
		return pluginID;
	}

	public String getLoadPath() {
		return path;
	}

	@Override
	public boolean exists() {
		if (!hasChecked) {
			hasChecked = true;
			try {
				instanceClass = Class.forName(path);
			} catch (Exception err) {
				LogUtils.d(TAG, "class not found:" + path);
			}
		}

		return instanceClass != null;
	}

	/**
	 * Returns the operators supported by this plugin.
	 */
	public int getSupportedOperators() {
		return supportedOperators;
	}

	@Override
	public IPayPlugin getInstance() {

		if (exists()) {
			if (instanceObject == null) {
				try {
					// Needs an accessible no-argument constructor; on failure instanceObject stays
					// null and creation is tried again on the next call.
					instanceObject = (IPayPlugin) instanceClass.newInstance();
				} catch (Exception err) {
					LogUtils.d(TAG, "can not create pay instance:" + path);
				}
			}
		}
		return instanceObject;
	}

	@Override
	public void install(Application app) {
		// the stored path is relative to the application package
		this.path = app.getPackageName() + this.path;
		// The installer class name is used as given, without the package prefix, and a failure to
		// load or run it is only logged.
		if (installerPath != null) {
			try {
				LogUtils.d(TAG, "try to install :" + installerPath);
				IPluginInstaller install = (IPluginInstaller) Class.forName(installerPath).newInstance();
				install.OnApplicationCreate(app);
			} catch (Exception err) {
				LogUtils.d(TAG, "can not install :" + installerPath);
			}

		}
	}

}
