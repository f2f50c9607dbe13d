/*
 * Models the token response for the Xiaoya SDK: a code and message, plus a data entity with a
 * credential and two forms of product settings, the older config and the newer v2. DataEntity
 * turns either form into an XiaoyaSDK.Config. Both conversions fill the device id from the Android
 * secure setting ANDROID_ID. The nested types are inner, not static, classes, so each instance is
 * tied to an enclosing outer instance.
 */
package com.miroria.xiaoyasdk.bean;

import android.content.Context;
import android.provider.Settings;

import com.ximalaya.xiaoya.XiaoyaSDK;

public class XiaoyaosToken {

    /**
     * code : 0
     * msg : success
     * data : {"credential":"xxx","config":{"productSecret":"ss","productId":"id","osClientId":"cid","osClientSecret":"cs","ptfId":"pid"}}
     */

    public int code;
    public String msg;
    public DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {
        /**
         * credential : xxx
         * config : {"productSecret":"ss","productId":"id","osClientId":"cid","osClientSecret":"cs","ptfId":"pid"}
         *
         * 新授权
         * v2: {
         *       xmAppKey: 'string',
         *       xmAppSecret: 'string',
         *       credential: 'string',
         *       access_token:'string'
         *     },
         */

        public String credential;
        public ConfigEntity config;
        /**
         * v2 is read by transformationNewConfig, while config is read by both transformation
         * methods and overwritten by the new one.
         */
        public NewConfig v2;

        public class NewConfig{
            public String xmAppKey;
            public String xmAppSecret;
            public String credential;
            public String access_token;

            public String getCredential() {
                return credential;
            }
        }

        public String getCredential() {
            return credential;
        }

        public void setCredential(String credential) {
            this.credential = credential;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public void setConfig(ConfigEntity config) {
            this.config = config;
        }

        public NewConfig getV2() {
            return v2;
        }

        public void setV2(NewConfig v2) {
            this.v2 = v2;
        }

        public class ConfigEntity {
            /**
             * productSecret : ss
             * productId : id
             * osClientId : cid
             * osClientSecret : cs
             * ptfId : pid
             */

            public String productSecret;
            public String productId;
            public String osClientId;
            public String osClientSecret;
            public String ptfId;

            public String getProductSecret() {
                return productSecret;
            }

            public void setProductSecret(String productSecret) {
                this.productSecret = productSecret;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getOsClientId() {
                return osClientId;
            }

            public void setOsClientId(String osClientId) {
                this.osClientId = osClientId;
            }

            public String getOsClientSecret() {
                return osClientSecret;
            }

            public void setOsClientSecret(String osClientSecret) {
                this.osClientSecret = osClientSecret;
            }

            public String getPtfId() {
                return ptfId;
            }

            public void setPtfId(String ptfId) {
                this.ptfId = ptfId;
            }
        }


        /**
         * Both v2 and config must be non-null, since they are dereferenced unchecked. The v2 app
         * key fills both the product id and the platform id, and unlike transformationOSConfig no
         * license package is set.
         */
        public XiaoyaSDK.Config transformationNewConfig(Context context){
            // ANDROID_ID is read through the app's content resolver on each call.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            XiaoyaSDK.Config config=new XiaoyaSDK.Config();
            config.setProductSecret(v2.xmAppSecret);
            config.setProductID(v2.xmAppKey);
            config.setPlatformID(v2.xmAppKey);
            config.setDeviceId(deviceId);

            // The stored config entity is changed in place with the v2 key and secret. A later
            // transformationOSConfig call on this entity would then use the v2 product id and
            // secret but keep the old ptfId.
            ConfigEntity configEntity=getConfig();
            configEntity.setProductId(v2.xmAppKey);
            configEntity.setProductSecret(v2.xmAppSecret);
            setConfig(configEntity);
            return config;
        }

        /**
         * 旧授权
         */
        public XiaoyaSDK.Config transformationOSConfig(Context context){
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            XiaoyaSDK.Config config=new XiaoyaSDK.Config();
            // Requires config to be non-null. Here ptfId becomes the platform id, and the app's
            // package name is passed to the license setting.
            config.setProductSecret(getConfig().getProductSecret());
            config.setProductID(getConfig().getProductId());
            config.setPlatformID(getConfig().getPtfId());
            config.setPackageForLicense(context.getPackageName());
            config.setDeviceId(deviceId);
            return config;
        }
    }
}
