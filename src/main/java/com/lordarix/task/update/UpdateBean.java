/*
 * Read-only holder for the version check reply: a code, and a nested DataBean with the release
 * details. No constructor or setter assigns the fields, so each getter returns null unless the
 * fields are filled from outside.
 */
package com.lordarix.task.update;

/**
 * Reply of version/findVersionA:
 * {"code":"1","data":{"version":"2","versionName":"1.1","updateContent":"...","downloadLink":"http://..."}}.
 * version is the release's versionCode as text.
 */
public class UpdateBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, not a number, so callers must parse it before passing it to
         * UpdateManager.checkVersion, which takes an int.
         */
        private String version;
        private String updateContent;
        private String versionName;
        private String downloadLink;

        public String getVersion() {
            return version;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadLink() {
            return downloadLink;
        }
    }
}
