/*
 * Unity host activity that passes each lifecycle step and activity result on to UDK after the base
 * class handles it, and asks for the manifest's runtime permissions on creation. onCreate stores
 * this instance in a static field, starts the permission request, then hands the activity to
 * UDK.onActivityCreate. Permission results for request code 1 are only logged; other codes go to
 * the superclass. Activity results reach UDK alone, without a call to the superclass.
 */
package com.misavel.racing.car.free.gm.support.unity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.misavel.racing.car.free.UDK;
import com.misavel.racing.car.free.gm.support.unity.runtimepermissions.PermissionsManager;
import com.misavel.racing.car.free.gm.support.unity.runtimepermissions.PermissionsResultAction;
import com.unity3d.player.UnityPlayerActivity;

public class Unity3DMainActivity extends UnityPlayerActivity
{
    private static final String TAG = "Unity3DMainActivity";
    private static String funcName;
    private static boolean isRewarded = false;
    private static Unity3DMainActivity mainActivity;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        mainActivity  = this;

        requestPermissions();
        UDK.onActivityCreate(this);

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Both callbacks only log, so startup continues the same way whether permissions are
        // granted or denied.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Log.i(TAG, "onGranted");
            }

            @Override
            public void onDenied(String permission) {
                Log.i(TAG, "onDenied");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // permissions and grantResults are parallel arrays, so index i pairs a permission
                // with its own result.
                for (int i = 0; i < grantResults.length; i++)
                    Log.i(TAG, "onRequestPermissionsResult:" + permissions[i] + " = " + grantResults[i]);
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UDK.onActivityPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        UDK.onActivityResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        UDK.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UDK.onActivityStop();
    }

    @Override
    protected void onDestroy()
    {
        // The base class tears down first and UDK is told afterwards, matching the order used for
        // the other lifecycle steps.
        super.onDestroy();
        UDK.onActivityDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        UDK.onActivityResult(requestCode, resultCode, data);
    }
}
