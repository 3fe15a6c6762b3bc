/*
 * Produces a device identifier: on Android 5.0 and later it starts MdidSdkHelper and uses the OAID
 * reported to its callback. It falls back to a dash-free random UUID when no supplier is given,
 * when the OAID is empty or equals the fixed literal it is compared with, when the init code is
 * one of four listed values, or when anything throws. The callback and a 300 ms timer both write
 * the deviceId field, and obtainDeviceId returns whatever that field holds at the moment it
 * returns.
 */
package com.fn.sdk.common.helper.deviceid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fn.sdk.library.AdLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DeviceIdHelper {

    /**
     * Written from the identifier callback and from the timer task, so its value may change after
     * obtainDeviceId has returned.
     */
    public String deviceId;
    /**
     * UUID.toString gives 36 characters with four dashes; removing them leaves 32 hex characters.
     */
    public String generateUuid(){
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getMacAddress2(Context context)
    {
        WifiManager wifiman = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiman.getConnectionInfo();

        // A null MAC is turned into an empty string, so callers never get null from here.
        String macAddress = wifiinfo.getMacAddress();
        if(macAddress==null)
            macAddress = "";
        return macAddress;
    }

    /**
     * @Description 通过OAID获取设备ID，获取不到时使用UUID
     */
    public String obtainDeviceId(Context context){
        try{
            // Below this SDK level the identifier SDK is not called and a UUID is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        if(idSupplier == null)
                        {
                            deviceId = generateUuid();
                        }else{
                            String oaId = idSupplier.getOAID();
                            String vaId = idSupplier.getVAID();
                            String aaId = idSupplier.getAAID();
                            StringBuilder builder = new StringBuilder();
                            builder.append("support: ").append(b ? "true" : "false").append("\n");
                            builder.append("OAID: ").append(oaId).append("\n");
                            builder.append("VAID: ").append(vaId).append("\n");
                            builder.append("AAID: ").append(aaId).append("\n");

                            String idSupplierString = builder.toString();

                            AdLog.debug("",idSupplier.toString());

                            AdLog.debug("",idSupplierString);
                            AdLog.debug("","get oaid, oaid = " + oaId);
                            if (oaId.length() == 0
                                    || oaId.equals("00000000-0000-0000-0000-000000000000")) {
                                deviceId = generateUuid();
                            } else {
                                deviceId = oaId;
                            }

                        }
                    }
                });

                AdLog.debug("",String.valueOf(code));

                // 300ms后按初始化结果码判断，初始化失败时改用UUID
                final Timer timer = new Timer();
                TimerTask task = new TimerTask(){
                    public void run(){
                        if (code == 1008611 || code == 1008613 || code == 1008612 || code == 1008615) {
                            deviceId = generateUuid();
                        }
                        // Cancelling the timer ends its background thread once the single check
                        // has run.
                        timer.cancel();
                    }
                };
                timer.schedule(task, 300);
            } else{
                deviceId = generateUuid();
            }
        }catch (Exception e){
            // Any exception, including one from the identifier SDK, leaves a fresh UUID as the
            // result.
            deviceId = generateUuid();
        }
        return deviceId;
    }


}
