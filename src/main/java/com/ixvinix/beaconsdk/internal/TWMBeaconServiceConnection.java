/*
 * Wraps a bind to TWMBeaconService in order to ask it for its beacon list. In auto mode,
 * getBeaconList only binds, and onServiceConnected then requests the list and unbinds at once.
 * Otherwise getBeaconList calls the held service directly, which does nothing until a connection
 * has delivered it.
 */
package com.ixvinix.beaconsdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixvinix.beaconsdk.service.TWMBeaconService;
import com.ixvinix.beaconsdk.util.Logger;

public class TWMBeaconServiceConnection {

    Context context;

    /**
     * Set only by onServiceConnected, so destroy calls unbindService only after a successful
     * connection.
     */
    boolean connected;

    TWMBeaconService service;

    private boolean autoBindAndDestroy;

    public TWMBeaconServiceConnection(Context context) {
        this.context = context;
    }

    public void setAutoBindAndDestroy(boolean autoBindAndDestroy){
        this.autoBindAndDestroy = autoBindAndDestroy;
    }

    public void bindService(){
        Intent mIntent = new Intent(context, TWMBeaconService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void destroy() {
        if (this.connected) {
            context.unbindService(serviceConnection);
            connected = false;
        }
    }

    public void getBeaconList(){
        Logger.debug("TWMBeaconServiceConnection", "getBeaconList invoked!");
        if(this.autoBindAndDestroy){
            bindService();
        }else{
            requestBeaconList();
        }
    }

    private void requestBeaconList(){
        if(this.service!=null){
            this.service.getBeaconList();
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            connected = true;
            // The cast assumes the service returns its own LocalBinder, which holds only for a
            // local, same-process binding.
            TWMBeaconService.LocalBinder localBinder = (TWMBeaconService.LocalBinder) binder;
            service = localBinder.getServerInstance();
            if(autoBindAndDestroy){
                requestBeaconList();
                destroy();
            }
        }
    };
}
