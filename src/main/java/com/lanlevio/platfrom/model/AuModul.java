package com.lanlevio.platfrom.model;

/**
 * The platform server's answer with the channel user info: data.data is the URL-encoded info.
 */
public class AuModul {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String data;

        public String getData() {
            return data;
        }
    }
}
