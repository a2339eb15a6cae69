/*
 * Stand-in for Aliyun push's PushServiceFactory: a push service whose device id is made once per
 * process, since no push server is reached.
 */
package com.alibaba.sdk.android.push.noonesdk;

import java.util.UUID;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    public static class CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        public String getDeviceId() {
            return deviceId;
        }
    }
}
